/*
 * Follows a requestPermission call through its stages: an explaining popup or dialog, then system
 * requests and settings pages, then a toast or dialog after a denial. Replies stay pending until
 * Dart.answer completes the started request, so tests keep the AtomicReference from send and read
 * it afterwards.
 */
package com.selvoto.shunxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.selvoto.shunxi.utils.permission.PermissionInterceptor;
import com.selvoto.shunxi.utils.permission.PermissionNameConvert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
  private static final String CAMERA = "android.permission.CAMERA";
  private static final String AUDIO = "android.permission.RECORD_AUDIO";
  private static final String INSTALL = "android.permission.REQUEST_INSTALL_PACKAGES";

  private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
  private final Dart dart = new Dart();

  /**
   * The reply stays NO_REPLY while a system request or settings page is outstanding.
   */
  private AtomicReference<Object> request(String rationale, String... permissions) {
    return dart.send("permissions", "requestPermission",
        Map.of("rationale", rationale, "permissions", Arrays.asList(permissions)));
  }

  private String[] systemRequest() {
    // peek leaves the request queued, so Dart.answer can still complete it afterwards.
    Intent request = shadowOf(dart.activity).peekNextStartedActivityForResult().intent;
    return request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
  }

  @Test
  public void portraitRequestsAtOnceWithThePopupOnTop() {
    AtomicReference<Object> reply = request("拍照", CAMERA, AUDIO);
    // In portrait, ordinary permissions go to the system at once, in the order given.
    assertEquals(List.of(CAMERA, AUDIO), Arrays.asList(systemRequest()));
    assertNull(Dart.popupText());
    // The popup is absent at first and shows once 300 ms of looper time have passed.
    Dart.idle(300);
    // The text is the rationale, a fixed phrase, the names joined with 、, then the word for
    // permission; the names follow the request order.
    assertEquals("拍照功能需要获取相机、麦克风权限", Dart.popupText());
    app.grantPermissions(CAMERA, AUDIO);
    dart.answer();
    assertEquals(true, reply.get());
    assertNull(Dart.popupText());
  }

  @Test
  @Config(qualifiers = "land")
  public void landscapeExplainsFirstAndCancelDenies() {
    // An empty rationale falls back to a generic "this feature" phrase in the text.
    AtomicReference<Object> reply = request("", CAMERA);
    assertTrue(Dart.dialogText().contains("此功能需要获取相机权限"));
    // In landscape nothing is requested until the dialog is agreed to.
    assertNull(shadowOf(dart.activity).peekNextStartedActivityForResult());
    Dart.click(R.id.btn_cancel);
    assertEquals(false, reply.get());
    assertNull(shadowOf(dart.activity).peekNextStartedActivityForResult());
  }

  @Test
  public void specialPermissionExplainsFirstThenOpensItsPage() {
    AtomicReference<Object> reply = request("更新", INSTALL, CAMERA);
    // A special permission in the list brings the explaining dialog even in portrait, and it names
    // both permissions in request order.
    assertTrue(Dart.dialogText().contains("更新功能需要获取安装应用、相机权限"));
    Dart.click(R.id.btn_agree);
    Intent page = shadowOf(dart.activity).peekNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, page.getAction());
    // The user has allowed installs on that page; answering returns to the request, which then
    // asks the system only for CAMERA.
    shadowOf(dart.activity.getPackageManager()).setCanRequestPackageInstalls(true);
    dart.answer();
    assertEquals(List.of(CAMERA), Arrays.asList(systemRequest()));
    app.grantPermissions(CAMERA);
    dart.answer();
    assertEquals(true, reply.get());
  }

  @Test
  public void deniedWhileTheSystemMayAskAgainToastsTheNames() {
    request("", CAMERA, AUDIO);
    // Both flags true mean the system may still ask, so the denial gives a toast rather than the
    // settings dialog.
    shadowOf(dart.activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
    shadowOf(dart.activity.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
    app.grantPermissions(AUDIO);
    dart.answer();
    // Only CAMERA, the one still denied, is named.
    assertEquals("授权失败，请允许相机权限", Dart.toast());
    assertNull(Dart.dialog());

    String background = "android.permission.ACCESS_BACKGROUND_LOCATION";
    shadowOf(dart.activity.getPackageManager()).setShouldShowRequestPermissionRationale(background, true);
    AtomicReference<Object> reply = request("", background);
    dart.answer();
    assertEquals(false, reply.get());
    // Background location gets a denial message of its own instead of the general one.
    assertTrue(Dart.toast().startsWith("获取后台定位权限失败，请选择"));
  }

  @Test
  public void deniedForGoodOpensTheSettingsDialog() {
    AtomicReference<Object> reply = request("", CAMERA);
    // With no grant and no rationale flag, the denial counts as final: the reply is false and the
    // settings dialog opens.
    dart.answer();
    assertEquals(false, reply.get());
    assertTrue(Dart.dialogText().contains("获取权限失败，请在设置页中手动授予相机权限"));
    Dart.click(R.id.btn_agree);
    Intent page = shadowOf(dart.activity).peekNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
    assertEquals("package:com.selvoto.shunxi", page.getDataString());

    request("", "android.permission.ACCESS_MEDIA_LOCATION");
    dart.answer();
    // Media location denied for good gets a toast instead of the dialog.
    assertEquals("获取媒体位置权限失败，请在设置页中手动授予", Dart.toast());
    assertNull(Dart.dialog());
  }

  @Test
  public void comingBackFromSettingsWithAllGrantedReachesOnGranted() {
    List<String> calls = new ArrayList<>();
    OnPermissionCallback callback = new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean allGranted) {
        calls.add("granted " + permissions + " " + allGranted);
      }

      @Override
      public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        calls.add("denied " + permissions + " " + doNotAskAgain);
      }
    };
    // Calls the interceptor directly, as PermissionFragment's finish does after CAMERA is denied
    // for good out of CAMERA and AUDIO; the callback hears onDenied before the dialog is answered.
    new PermissionInterceptor("").deniedPermissionRequest(dart.activity, List.of(CAMERA, AUDIO),
        List.of(CAMERA), true, callback);
    Dart.click(R.id.btn_agree);
    app.grantPermissions(CAMERA, AUDIO);
    // Coming back from settings with both granted reports onGranted for the full list, with
    // allGranted true.
    dart.answer();
    assertEquals(List.of("denied [" + CAMERA + "] true", "granted [" + CAMERA + ", " + AUDIO + "] true"), calls);
  }

  @Test
  public void allGrantedRepliesAtOnce() {
    app.grantPermissions(CAMERA);
    // Already granted, the reply is there right after send, with no popup, dialog or request
    // following.
    assertEquals(true, request("", CAMERA).get());
    Dart.idle(300);
    assertNull(Dart.popupText());
    assertNull(Dart.dialog());
    assertNull(shadowOf(dart.activity).peekNextStartedActivityForResult());
  }

  @Test
  public void permissionNamesAreSharedKeptInOrderAndSkipUnknownOnes() {
    android.content.Context context = RuntimeEnvironment.getApplication();
    List<String> names = PermissionNameConvert.INSTANCE.permissionsToNames(context, Arrays.asList(
        "android.permission.CALL_PHONE", "android.permission.WRITE_EXTERNAL_STORAGE", null,
        "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.INTERNET", "android.permission.READ_MEDIA_IMAGES"));
    // CALL_PHONE and READ_PHONE_STATE share 电话 and both storage permissions share 存储, each named
    // once at its first place; null and INTERNET have no name and drop out.
    assertEquals(List.of("电话", "存储", "照片和视频"), names);
    assertEquals("电话、存储、照片和视频", PermissionNameConvert.INSTANCE.listToString(context, names));
    // A list with no known name gives 未知.
    assertEquals("未知", PermissionNameConvert.INSTANCE.getPermissionString(context,
        List.of("android.permission.INTERNET")));
  }
}
