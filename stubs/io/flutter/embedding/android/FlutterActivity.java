// Stand-in for the Flutter embedding's FlutterActivity (the engine host is not rebuilt here): it makes
// an engine in onCreate, lets the subclass configure it, and destroys it with the activity.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
  private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Always a fresh engine and no view, unlike Flutter's cached-engine option.
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
  }

  /** Registers the app's generated plugins, as Flutter does, when the app has them. */
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    try {
      Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
          .getMethod("registerWith", FlutterEngine.class)
          .invoke(null, flutterEngine);
    } catch (ReflectiveOperationException e) {
      android.util.Log.w("FlutterActivity", "No plugins registered", e);
    }
  }

  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  @Override
  protected void onDestroy() {
    // Flutter keeps a cached engine alive here.
    flutterEngine.destroy();
    super.onDestroy();
  }
}
