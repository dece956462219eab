/*
 * Every Dart instance builds its own MainActivity, while the static helpers read application-wide
 * shadows and so see the latest toast, dialog or popup from any activity. send, answer and click
 * each idle the main looper afterwards, so posted work has run before the test looks.
 */
package com.selvoto.shunxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Plays the Dart side: starts MainActivity, sends method calls to its channels, reads the screen. */
final class Dart {
  /**
   * Marker strings that stand apart from any null, boolean or ordinary reply a handler sends.
   */
  static final String NOT_IMPLEMENTED = "<not implemented>", NO_REPLY = "<no reply>";

  {
    // The shadow keeps this across tests; a device starts without it.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
  }

  /**
   * Declared after the initializer block, which runs first, so the install flag is already false
   * when setup() takes the activity through create, start, resume and visible.
   */
  final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
  final MainActivity activity = controller.get();

  /** Delivers the call as the engine would; the reply lands in the result, NO_REPLY until it comes. */
  AtomicReference<Object> send(String channel, String method, Object arguments) {
    // Starts as NO_REPLY so a test can tell a pending reply from a reply of null.
    AtomicReference<Object> reply = new AtomicReference<>(NO_REPLY);
    activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(channel,
        new MethodCall(method, arguments), new MethodChannel.Result() {
          @Override
          public void success(Object result) {
            reply.set(result);
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.set("<error " + errorCode + ": " + errorMessage + ">");
          }

          @Override
          public void notImplemented() {
            reply.set(NOT_IMPLEMENTED);
          }
        });
    // Runs main-looper work that is already due, so a handler replying from a posted task has
    // answered; one waiting on an activity result still reads NO_REPLY.
    idle(0);
    return reply;
  }

  Object call(String channel, String method, Object arguments) {
    return send(channel, method, arguments).get();
  }

  /** The user comes back from the activity started last (a settings page or the system request). */
  void answer() {
    // Consumes one started-for-result record, so each is answered once; with none queued this is
    // null and the next line throws.
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    // Always RESULT_OK with an empty intent; the tests steer grant or denial by changing
    // permissions and flags before calling answer.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
    idle(0);
  }

  /** Puts a package installer on the device. */
  static void addInstaller() throws Exception {
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addDataType("application/vnd.android.package-archive");
    // The activity and its filter must both be registered for an ACTION_VIEW intent of the APK
    // type to resolve to the installer.
    packages.addActivityIfNotPresent(installer);
    packages.addIntentFilterForActivity(installer, filter);
  }

  /** Taps a button of the dialog on top. */
  static void click(int id) {
    // Throws when no dialog is showing, since dialog() then gives null.
    dialog().findViewById(id).performClick();
    idle(0);
  }

  static void idle(long millis) {
    // With zero the clock stays put and only tasks already due run; a larger value also runs tasks
    // posted with up to that much delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** The texts of every TextView in the tree, joined by " | ". */
  static String texts(View view) {
    // Buttons extend TextView, so their labels are collected too.
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    StringBuilder texts = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        String text = texts(((ViewGroup) view).getChildAt(i));
        if (!text.isEmpty()) {
          // Empty texts are skipped above, so a title "A", an empty view and a button "OK" give "A
          // | OK" with no doubled separator.
          texts.append(texts.length() > 0 ? " | " : "").append(text);
        }
      }
    }
    return texts.toString();
  }

  static String toast() {
    Toast toast = ShadowToast.getLatestToast();
    // A latest toast that was cancelled reads as no toast.
    if (toast == null || shadowOf(toast).isCancelled()) {
      return null;
    }
    // A toast with a custom view is read from that view's TextViews; a plain one from its text.
    return toast.getView() != null ? texts(toast.getView()) : ShadowToast.getTextOfLatestToast();
  }

  static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Only a dialog still showing counts, so a dismissed one reads as null.
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  static String dialogText() {
    Dialog dialog = dialog();
    return dialog == null ? null : texts(dialog.getWindow().getDecorView());
  }

  static String popupText() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return popup != null && popup.isShowing() ? texts(popup.getContentView()) : null;
  }
}
