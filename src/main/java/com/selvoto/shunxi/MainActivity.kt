package com.selvoto.shunxi

import android.graphics.Color
import android.os.Bundle

import com.selvoto.shunxi.flutter.DeviceIdPlugin
import com.selvoto.shunxi.flutter.HttpProxyPlugin
import com.selvoto.shunxi.flutter.InstallPlugin
import com.selvoto.shunxi.flutter.PermissionPlugin
import com.selvoto.shunxi.flutter.ToastPlugin

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Every plugin gets this activity, so dialogs, settings screens and permission requests
        // open on top of it.
        // Each channel name must match the string the Dart side uses, or its calls never reach the
        // handler.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "permissions")
            .setMethodCallHandler(PermissionPlugin(this))
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "device_id")
            .setMethodCallHandler(DeviceIdPlugin(this))
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "install_apk")
            .setMethodCallHandler(InstallPlugin(this))
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "http_proxy")
            .setMethodCallHandler(HttpProxyPlugin(this))
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "toast")
            .setMethodCallHandler(ToastPlugin(this))
    }

    /**
     * This runs with each activity creation, while the channels above are set up whenever the
     * engine is configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
//将原生窗口的状态栏颜色设为透明
        window.statusBarColor= Color.TRANSPARENT;
    }
}
