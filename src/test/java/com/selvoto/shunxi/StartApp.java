/*
 * Sets up the device from system properties, sends one call through Dart and lets a second of
 * looper time pass. It then prints the reply, toast, dialog and popup, followed by each activity
 * started for a result.
 */
package com.selvoto.shunxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (see README): launches MainActivity on a device played by Robolectric, sends
 * one method call as the Dart side would, and prints the reply and what the screen then shows.
 * Properties: channel, method, args (JSON, or a plain string; a relative .apk path lies in the
 * app's files folder), granted (comma-separated permissions the user has granted), qualifiers
 * (such as land).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Set before Dart builds the activity, so the activity starts with these resource qualifiers.
    RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", ""));
    Dart dart = new Dart();
    // A fixed ANDROID_ID, so getDeviceId always has a value to print.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e7b21d468");
    Dart.addInstaller();
    for (String permission : System.getProperty("granted", "").split(",")) {
      // This permission is granted through the install flag, which is what XXPermissions.isGranted
      // checks for it, not through grantPermissions.
      if (permission.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
      } else if (!permission.isEmpty()) {
        shadowOf(app).grantPermissions(permission);
      }
    }

    String args = System.getProperty("args", "").trim();
    // JSON when the text starts like an array, object or string, or is a bare literal or number:
    // {"permissions":["android.permission.CAMERA"]} becomes a Map holding a List, 42 an Integer,
    // and hello stays the string hello.
    Object arguments = args.matches("[\\[{\"].*|true|false|null|-?[0-9.]+")
        ? fromJson(new JSONTokener(args).nextValue()) : args;
    // update.apk becomes <files dir>/update.apk; an absolute path is passed as given.
    if (args.endsWith(".apk") && !new File(args).isAbsolute()) {
      arguments = new File(dart.activity.getFilesDir(), args).getPath();
    }
    AtomicReference<Object> reply = dart.send(System.getProperty("channel"), System.getProperty("method"), arguments);
    // A full second lets delayed work, such as a popup shown after 300 ms, appear before printing.
    Dart.idle(1000);
    System.out.println("reply: " + reply.get());
    System.out.println("toast: " + Dart.toast());
    System.out.println("dialog: " + Dart.dialogText());
    System.out.println("popup: " + Dart.popupText());
    ShadowActivity activity = shadowOf(dart.activity);
    // Drains every started-for-result record; a system permission request also prints the names it
    // asks for.
    for (ShadowActivity.IntentForResult started; (started = activity.getNextStartedActivityForResult()) != null; ) {
      String[] names = started.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
      System.out.println("started: " + started.intent.toUri(0) + (names == null ? "" : " " + Arrays.toString(names)));
    }
  }

  private static Object fromJson(Object value) throws Exception {
    if (value instanceof JSONObject) {
      Map<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, fromJson(((JSONObject) value).get(key)));
      }
      return map;
    }
    if (value instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) value).length(); i++) {
        list.add(fromJson(((JSONArray) value).get(i)));
      }
      return list;
    }
    // JSON null becomes Java null, which HashMap and ArrayList accept: {"a":null} gives a map with
    // key a mapped to null.
    return value == JSONObject.NULL ? null : value;
  }
}
