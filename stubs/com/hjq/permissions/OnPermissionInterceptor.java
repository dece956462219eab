// Stand-in for the permission library's interceptor: the steps of a request that the app decides.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {
  void launchPermissionRequest(Activity activity, List<String> allPermissions,
      OnPermissionCallback callback);

  void grantedPermissionRequest(Activity activity, List<String> allPermissions,
      List<String> grantedPermissions, boolean allGranted, OnPermissionCallback callback);

  void deniedPermissionRequest(Activity activity, List<String> allPermissions,
      List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback);

  void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest,
      OnPermissionCallback callback);
}
