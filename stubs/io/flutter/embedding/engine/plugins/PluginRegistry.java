// Stand-in for the Flutter engine's plugin registry: it attaches each added plugin to the engine's
// messenger with the application context, and detaches them all when the engine is destroyed.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
  private final List<FlutterPlugin> plugins = new ArrayList<>();
  private final FlutterPlugin.FlutterPluginBinding binding;

  public PluginRegistry(Context applicationContext, BinaryMessenger binaryMessenger) {
    binding = new FlutterPlugin.FlutterPluginBinding(applicationContext, binaryMessenger);
  }

  public void add(FlutterPlugin plugin) {
    // Duplicates are attached again; Flutter's registry skips a plugin class already added.
    plugins.add(plugin);
    plugin.onAttachedToEngine(binding);
  }

  public void removeAll() {
    for (FlutterPlugin plugin : plugins) {
      plugin.onDetachedFromEngine(binding);
    }
    plugins.clear();
  }
}
