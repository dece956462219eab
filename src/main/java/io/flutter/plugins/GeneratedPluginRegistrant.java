/*
 * Adds the one listed plugin to the engine's plugin registry. An exception while constructing or
 * adding it is only logged under TAG, so engine startup goes on without that plugin.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new com.elroro.flutter_plugin_umeng.FlutterPluginUmengPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_plugin_umeng", e);
    }
  }
}
