/*
 * Handles Flutter permission calls through XXPermissions. requestPermission asks for a list of
 * permissions, passes a rationale to PermissionInterceptor and replies with a Boolean.
 * isGrantedPermission checks the list without asking, and any other method gets notImplemented. A
 * per-call flag makes sure each call is replied to once.
 */
package com.selvoto.shunxi.flutter

import android.app.Activity

import com.selvoto.shunxi.utils.permission.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PermissionPlugin(private val activity: Activity) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result:MethodChannel.Result) {
        // 保证每次调用只回复一次
        var resultHandled = false
        if (call.method == "requestPermission") {
            val requestParams =
                call.arguments<Map<*, *>?>() //requestParams包含两个值：rationale:String , permissions: List<String>
            // Arguments must be a map with a String rationale and a List<String> of permission
            // names; a null map throws at the !!.
            val rationale = requestParams!!["rationale"] as String // 点击允许按钮后会显示
            val permissions =
                requestParams["permissions"] as List<String> // 请求权限列表，这里获取格式有待肯定是需要String的list 因为java和kotlin编译文件是一致的
            XXPermissions.with(activity)
                .permission(permissions)
                .interceptor(PermissionInterceptor(rationale))
                .request(object : OnPermissionCallback {
                    // all is true only when every requested permission was granted, so a partial
                    // grant replies false.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (!resultHandled) {
                            // 结果回调给flutter应用
                            result.success(all) // 全部权限被授予时回调true
                            resultHandled = true
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (!resultHandled) {
                            result.success(false) // 如果不是被授予的权限，则回调false
                            resultHandled = true
                        }
                    }
                })
            return
        } else if (call.method == "isGrantedPermission") {
            // 如果是查询是否被授予，则回调XXPermissions。isGranted()
            val requestParams =
                call.arguments<Map<*, *>?>() //requestParams包含permissions: List<String>
            val permissions =
                requestParams!!["permissions"] as List<String> // 请求权限列表
            result.success(XXPermissions.isGranted(activity, permissions))
            resultHandled = true
            return
        }
        if (!resultHandled) {
            result.notImplemented()
            resultHandled = true
        }
    }
}
