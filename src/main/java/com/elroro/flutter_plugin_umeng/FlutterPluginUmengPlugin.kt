/*
 * Connects a Flutter method channel to the Umeng common SDK. On engine attach, the plugin opens
 * the "flutter_plugin_umeng" channel, registers itself as handler and keeps the application
 * context that onMethodCall later passes to UMConfigure. The only method handled is "preInit";
 * detaching removes the handler.
 */
package com.elroro.flutter_plugin_umeng

import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterPluginUmengPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel : MethodChannel
  private lateinit var context: Context

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_plugin_umeng")
    channel.setMethodCallHandler(this)
    this.context = flutterPluginBinding.applicationContext
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "preInit") {
      // Missing arguments end the call with an error, but the casts below throw if any of the
      // three keys is absent or holds another type.
      val arguments = call.arguments<Map<String, Any>>() ?: return result.error("preInit", "no arguments", null)
      val appKey = arguments["appKey"] as String
      val channel = arguments["channel"] as String
      val isDebug = arguments["isDebug"] as Boolean
      if (isDebug) {
        Log.e("友盟","appkey:${appKey}; channel:${channel}; isDebug:${isDebug}")
      }
      UMConfigure.setLogEnabled(isDebug)
      UMConfigure.preInit(this.context, appKey, channel)
      // The policy result is submitted as granted on every preInit call, and Dart then receives 1
      // as success.
      UMConfigure.submitPolicyGrantResult(this.context, true)
      result.success(1)
    } else{
      result.notImplemented()
    }

  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }
}
