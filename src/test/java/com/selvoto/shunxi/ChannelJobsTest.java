/*
 * Drives the toast, http_proxy, device_id, install_apk and permissions channels of MainActivity
 * through Dart, checking each reply together with what the device then shows or starts. Tests
 * grant REQUEST_INSTALL_PACKAGES through the package-manager shadow's install flag, which Dart
 * resets for every new activity.
 */
package com.selvoto.shunxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
  /**
   * JUnit makes a new instance for every test, so each test gets its own freshly set-up
   * MainActivity.
   */
  private final Dart dart = new Dart();
  private final ShadowPackageManager packages = shadowOf(dart.activity.getPackageManager());

  @Test
  public void toastShowsAtTheBottomAndReplacesTheLastOne() {
    assertNull(dart.call("toast", "showToast", Map.of("message", "first")));
    Toast first = ShadowToast.getLatestToast();
    dart.call("toast", "showToast", Map.of("message", "second"));
    assertEquals("second", Dart.toast());
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
    // Showing the second toast cancelled the first instead of queueing behind it.
    assertTrue(shadowOf(first).isCancelled());
    // An empty message shows nothing: the count stays at the two toasts shown above.
    dart.call("toast", "showToast", Map.of("message", ""));
    assertEquals(2, ShadowToast.shownToastCount());
  }

  @Test
  public void httpProxyReadsThePropertiesAndTheGlobalSetting() {
    // With http.proxyHost unset, the host reply is null and the proxy counts as off.
    assertNull(dart.call("http_proxy", "getProxyHost", null));
    assertEquals(false, dart.call("http_proxy", "isProxyEnabled", null));
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", "8888");
    try {
      assertEquals("127.0.0.1", dart.call("http_proxy", "getProxyHost", null));
      // The port comes back as the property's string, not as a number.
      assertEquals("8888", dart.call("http_proxy", "getProxyPort", null));
      assertEquals(true, dart.call("http_proxy", "isProxyEnabled", null));
    } finally {
      System.clearProperty("http.proxyHost");
      System.clearProperty("http.proxyPort");
    }
    // The properties are gone now, so the global http_proxy setting alone makes isProxyEnabled
    // true.
    Settings.Global.putString(dart.activity.getContentResolver(), "http_proxy", "127.0.0.1:8888");
    assertEquals(true, dart.call("http_proxy", "isProxyEnabled", null));
    assertEquals(Dart.NOT_IMPLEMENTED, dart.call("http_proxy", "other", null));
  }

  @Test
  public void deviceIdIsTheAndroidId() {
    Settings.Secure.putString(dart.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    assertEquals("a1b2c3", dart.call("device_id", "getDeviceId", null));
    assertEquals(Dart.NOT_IMPLEMENTED, dart.call("device_id", "other", null));
  }

  @Test
  public void installStartsTheInstallerWithAFileProviderUri() throws Exception {
    packages.setCanRequestPackageInstalls(true);
    String apk = new File(dart.activity.getCacheDir(), "update.apk").getPath();
    // With the install flag set, the reply is true even though nothing can take the intent, so no
    // activity starts.
    assertEquals(true, dart.call("install_apk", "install", apk));
    assertNull("no installer, nothing started", shadowOf(dart.activity).getNextStartedActivity());

    Dart.addInstaller();
    assertEquals(true, dart.call("install_apk", "install", apk));
    Intent started = shadowOf(dart.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("application/vnd.android.package-archive", started.getType());
    // The cache file goes out as a content URI of the app's fileprovider authority under its cache
    // path, not as a file path.
    assertEquals("content://com.selvoto.shunxi.fileprovider/cache/update.apk", started.getDataString());
  }

  @Test
  public void installWithoutPermissionAsksToAllowUnknownSources() {
    // Without the install flag, the reply is false at once and a dialog shows the install hint.
    assertEquals(false, dart.call("install_apk", "install", "/data/update.apk"));
    assertTrue(Dart.dialogText().contains(dart.activity.getString(R.string.install_apk_hint)));
    Dart.click(R.id.btn_cancel);
    assertNull(Dart.dialog());
    assertNull(shadowOf(dart.activity).getNextStartedActivity());

    // A second call shows the dialog again; agreeing this time opens this package's
    // unknown-sources page.
    dart.call("install_apk", "install", "/data/update.apk");
    Dart.click(R.id.btn_agree);
    assertNull(Dart.dialog());
    Intent started = shadowOf(dart.activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started.getAction());
    assertEquals("package:com.selvoto.shunxi", started.getDataString());
  }

  @Test
  public void isGrantedPermissionNeedsEveryPermission() {
    Map<String, List<String>> both = Map.of("permissions",
        List.of("android.permission.CAMERA", "android.permission.REQUEST_INSTALL_PACKAGES"));
    shadowOf(dart.activity.getApplication()).grantPermissions("android.permission.CAMERA");
    // Only CAMERA is granted, so the pair is not all granted yet.
    assertEquals(false, dart.call("permissions", "isGrantedPermission", both));
    // REQUEST_INSTALL_PACKAGES counts as granted through the install flag, not through
    // grantPermissions.
    packages.setCanRequestPackageInstalls(true);
    assertEquals(true, dart.call("permissions", "isGrantedPermission", both));
  }
}
