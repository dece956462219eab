/*
 * Installs an APK from a path sent by Flutter. onMethodCall checks the path, and installApk checks
 * the unknown-sources permission on Android 8.0 and later. It then either installs or shows a
 * PermissionDialog that leads to the system settings page. install builds the view intent through
 * getInstallApkIntent and starts it when some activity can handle it. Flutter gets true when
 * installation was launched or attempted, and false when the dialog was shown instead.
 */
package com.selvoto.shunxi.flutter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.content.FileProvider

import com.selvoto.shunxi.R
import com.selvoto.shunxi.utils.permission.PermissionDialog
import com.hjq.toast.Toaster

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

class InstallPlugin(private val activity: Activity):MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val data: String? = call.arguments() //获取传值
        when(call.method){
            "install" -> {
                // A non-empty path gets a success reply with installApk's Boolean, and a null or
                // empty path gets the error below, so each call is answered once.
                data?.let {
                    if (it.isNotEmpty()){
                        result.success(installApk(activity,it))
                    }
                }
                if (data.isNullOrEmpty()) result.error("install", "no apk path", null)
            }
            else -> result.notImplemented()
        }

    }

    private fun installApk(activity: Activity,downloadApkPath:String):Boolean{
        //兼容8.0安装位置来源的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall = activity.packageManager.canRequestPackageInstalls()
            return if (canInstall) {
              install(
                    activity,
                    downloadApkPath
                )
              true
            } else {

                //检查权限提交
                val dialog = PermissionDialog(activity, activity.getString(R.string.install_apk_hint))
                dialog.setAgreeCallBack(object : PermissionDialog.OnAgreeCallBack {
                    override fun onAgree() { //跳转到允许安装应用的页面
                        try {
                            val packageURI = Uri.parse("package:" + activity.packageName)
                            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                            // 2019 is the request code sent with the settings intent; if no
                            // activity handles that action, the hint is shown as a toast instead.
                            activity.startActivityForResult(intent, 2019)
                        } catch (ex: ActivityNotFoundException) {
                            Toaster.show(activity.getString(R.string.install_apk_hint))
                        }
                    }

                    override fun disAgree() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
              // false tells Flutter the APK was not opened while the user deals with the
              // permission dialog.
              false
            }
        } else {
            install(
                activity,
                downloadApkPath
            )
          return true
        }
    }

    private fun install(context: Context, filePath: String) {
        try {
            Log.e("installapk","filepath: $filePath")
            // 打开APK文件进行安装
            val intent = getInstallApkIntent(context,filePath)
            if (intent != null) {
                val resolveActivity =
                    context.packageManager.queryIntentActivities(intent, 0)
                // The intent is started only when queryIntentActivities finds a handler; otherwise
                // the call returns quietly and installApk still reports true.
                if (resolveActivity.size > 0) {
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getInstallApkIntent(context:Context,downloadApk:String):Intent? {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val file = File(downloadApk)
            // From Android 7.0 a file URI cannot be handed to another app, so the APK goes through
            // a FileProvider content URI with read permission; the authority must match the
            // provider declared as packageName plus ".fileprovider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                intent.flags =
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                val apkUri = FileProvider.getUriForFile(context,context.packageName+".fileprovider", file)
                Log.e("installapk","apkUri: $apkUri")
                intent.setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive"
                )
            } else {
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
            }
            return intent
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
