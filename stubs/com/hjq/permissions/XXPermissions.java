// Stand-in for the permission library's entry point, written from its callers: it checks
// permissions (the special ones through their own system checks), starts a request through the
// interceptor, and opens the settings page for permissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
  /**
   * This stub treats only these four as special. The library also handles others, such as
   * SYSTEM_ALERT_WINDOW and WRITE_SETTINGS, through settings pages; here those would go to the
   * system dialog like ordinary ones.
   */
  private static final List<String> SPECIAL = Arrays.asList(
      "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.MANAGE_EXTERNAL_STORAGE",
      "android.permission.NOTIFICATION_SERVICE",
      "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");

  private final Activity activity;
  private final List<String> permissions = new ArrayList<>();
  private OnPermissionInterceptor interceptor;

  private XXPermissions(Activity activity) {
    this.activity = activity;
  }

  public static XXPermissions with(Activity activity) {
    return new XXPermissions(activity);
  }

  public XXPermissions permission(List<String> permissions) {
    this.permissions.addAll(permissions);
    return this;
  }

  public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
    this.interceptor = interceptor;
    return this;
  }

  /** With every permission granted already, no request is made. */
  public void request(OnPermissionCallback callback) {
    if (isGranted(activity, permissions)) {
      interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
      interceptor.finishPermissionRequest(activity, permissions, true, callback);
    } else {
      interceptor.launchPermissionRequest(activity, permissions, callback);
    }
  }

  public static boolean isSpecial(String permission) {
    return SPECIAL.contains(permission);
  }

  public static boolean isGranted(Context context, String permission) {
    switch (permission) {
      case "android.permission.REQUEST_INSTALL_PACKAGES":
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
      case "android.permission.MANAGE_EXTERNAL_STORAGE":
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
      case "android.permission.NOTIFICATION_SERVICE":
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
      case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
        String listeners = Settings.Secure.getString(context.getContentResolver(),
            "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName() + "/");
      default:
        // Every other permission is a plain checkSelfPermission here, whereas the library also
        // adapts permissions that are newer than the device's Android version.
        return ContextCompat.checkSelfPermission(context, permission)
            == PackageManager.PERMISSION_GRANTED;
    }
  }

  public static boolean isGranted(Context context, List<String> permissions) {
    return getDenied(context, permissions).isEmpty();
  }

  public static List<String> getDenied(Context context, List<String> permissions) {
    List<String> denied = new ArrayList<>();
    for (String permission : permissions) {
      if (!isGranted(context, permission)) {
        denied.add(permission);
      }
    }
    return denied;
  }

  /** Opens the settings page for the permissions; the callback is told the outcome on return. */
  public static void startPermissionActivity(Activity activity, List<String> permissions,
      OnPermissionPageCallback callback) {
    PermissionFragment.launchPage(activity, permissions, callback);
  }

  /** A lone special permission has a page of its own; anything else opens the app's details. */
  static Intent settingsIntent(Context context, List<String> permissions) {
    Uri packageUri = Uri.parse("package:" + context.getPackageName());
    String permission = permissions.size() == 1 ? permissions.get(0) : "";
    switch (permission) {
      case "android.permission.REQUEST_INSTALL_PACKAGES":
        return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
      case "android.permission.MANAGE_EXTERNAL_STORAGE":
        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
      case "android.permission.NOTIFICATION_SERVICE":
        return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
      case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
        return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
      default:
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }
  }
}
