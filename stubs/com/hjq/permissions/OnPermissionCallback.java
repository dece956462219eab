// Stand-in for the permission library's request callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
  void onGranted(List<String> permissions, boolean allGranted);

  void onDenied(List<String> permissions, boolean doNotAskAgain);
}
