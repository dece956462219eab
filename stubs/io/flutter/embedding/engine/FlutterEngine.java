// Stand-in for the Flutter engine: no Dart runs here; it holds the messenger that the Dart side's
// method calls arrive through, and the plugins attached to it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final PluginRegistry plugins;

  public FlutterEngine(Context context) {
    plugins = new PluginRegistry(context.getApplicationContext(), dartExecutor.getBinaryMessenger());
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  /**
   * Only detaches plugins; the real engine also shuts down its native runtime.
   */
  public void destroy() {
    plugins.removeAll();
  }
}
