/*
 * Shows a toast for showToast calls from Flutter and replies with null; other methods get
 * notImplemented.
 */
package com.selvoto.shunxi.flutter

import android.app.Activity

import com.selvoto.shunxi.extension.toast

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ToastPlugin(private val activity: Activity):MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "showToast"){
            val requestParams =
                call.arguments<Map<*, *>?>() //requestParams包含message:String
            val message = requestParams?.get("message") as String
            // The toast extension skips empty messages, but the reply is still success.
            message.toast(activity)
            result.success(null)
        }else{
            result.notImplemented()
        }
    }
}
