/*
 * Answers Flutter calls on the proxy channel by reading proxy details from JVM system properties
 * and the global device setting, replying with null when a property is unset.
 */
package com.selvoto.shunxi.flutter

import android.app.Activity
import android.provider.Settings

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class HttpProxyPlugin(private val activity: Activity) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getProxyHost" -> result.success(getProxyHost())
            "getProxyPort" -> result.success(getProxyPort())
            "isProxyEnabled" -> result.success(isProxyEnabled())
            else -> result.notImplemented()
        }
    }

    private fun getProxyHost(): String? {
        // 使用系统属性获取代理主机
        return System.getProperty("http.proxyHost")
    }

    private fun getProxyPort(): String? {
        // 使用系统属性获取代理端口
        return System.getProperty("http.proxyPort")
    }

    /**
     * Reports true when either source has any value, so an unset system property with a global
     * setting present still gives true; the setting's content is not parsed.
     */
    private fun isProxyEnabled(): Boolean {
        // 检查是否设置了代理主机或系统全局代理
        val proxyHost = System.getProperty("http.proxyHost")
        // 系统全局代理设置
        val proxyDefault = Settings.Global.getString(activity.contentResolver, "http_proxy")
        return proxyHost != null || proxyDefault != null
    }
}
