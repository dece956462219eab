/*
 * Starts MainActivity and checks the application singleton, the transparent status bar and that
 * each channel has a handler. The second test shows the analytics plugin answering preInit until
 * the activity is destroyed.
 */
package com.selvoto.shunxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startsWithEachChannelAnswering() {
    Dart dart = new Dart();
    assertSame(dart.activity.getApplication(), App.Companion.get());
    assertEquals(Color.TRANSPARENT, dart.activity.getWindow().getStatusBarColor());

    assertEquals(false, dart.call("permissions", "isGrantedPermission",
        Map.of("permissions", java.util.List.of("android.permission.CAMERA"))));
    // Only checks that a handler exists; ANDROID_ID is not set here.
    assertNotEquals(Dart.NOT_IMPLEMENTED, dart.call("device_id", "getDeviceId", null));
    // Dart resets the install flag, so install replies false.
    assertEquals(false, dart.call("install_apk", "install", "/data/update.apk"));
    assertEquals(false, dart.call("http_proxy", "isProxyEnabled", null));
    assertEquals(Dart.NOT_IMPLEMENTED, dart.call("toast", "other", null));
    dart.call("toast", "showToast", Map.of("message", "hello"));
    assertEquals("hello", Dart.toast());
    // A toast alone brings no popup.
    assertNull(Dart.popupText());
  }

  @Test
  public void analyticsPluginAnswersUntilTheEngineGoes() {
    Dart dart = new Dart();
    assertEquals(1, dart.call("flutter_plugin_umeng", "preInit",
        Map.of("appKey", "k1", "channel", "c1", "isDebug", true)));
    assertEquals(Dart.NOT_IMPLEMENTED, dart.call("flutter_plugin_umeng", "init", null));
    // After destroy the channel has no handler left, so the same call replies as not implemented.
    dart.controller.destroy();
    assertEquals(Dart.NOT_IMPLEMENTED, dart.call("flutter_plugin_umeng", "preInit",
        Map.of("appKey", "k1", "channel", "c1", "isDebug", false)));
  }
}
