// Stand-in for the permission library's callback on coming back from a settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
  void onGranted();

  void onDenied();
}
