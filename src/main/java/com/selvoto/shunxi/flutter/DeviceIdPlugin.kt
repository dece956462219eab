/*
 * Flutter method-call handler that answers getDeviceId with the device's ANDROID_ID setting and
 * replies notImplemented to every other method name.
 */
package com.selvoto.shunxi.flutter

import android.app.Activity
import android.provider.Settings

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeviceIdPlugin(private val activity: Activity) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getDeviceId" -> result.success(getDeviceId())
            else -> result.notImplemented()
        }
    }

    /**
     * Settings.Secure.getString gives null when the setting is absent, hence String?; success then
     * passes that null on to Dart.
     */
    private fun getDeviceId(): String? {
        // 设备的 ANDROID_ID
        return Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
