/*
 * Hooks into XXPermissions requests to explain why permissions are needed, and reports denials
 * with toasts or a settings dialog. launchPermissionRequest either starts the request at once and
 * shows an explanation popup at the top 300 ms later, or first asks through PermissionDialog.
 * mRequestFlag is set there and cleared in finishPermissionRequest, which stops a late popup from
 * appearing after the request is over. The grant and deny hooks forward results to the caller's
 * callback before showing any hint, and one instance holds one popup that is reused across
 * requests.
 */
package com.selvoto.shunxi.utils.permission

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.selvoto.shunxi.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster

class PermissionInterceptor(
    private val functionDescription: String = ""
) : OnPermissionInterceptor {
    companion object {
        /**
         * One main-thread handler shared by all instances, used to delay showing the popup.
         */
        val HANDLER = Handler(Looper.getMainLooper())
    }

    /**
     * Created lazily on first show, then only re-texted and re-shown.
     */
    private var mPermissionPopup: PopupWindow? = null

    /**
     * True from launch until finishPermissionRequest; the delayed popup checks it so it does not
     * show after the request has ended.
     */
    private var mRequestFlag = false

    override fun launchPermissionRequest(
        activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?
    ) {
        mRequestFlag = true
        // 没有授予的权限
        val deniedPermissions: List<String> = XXPermissions.getDenied(activity, allPermissions)

        // The message names only permissions not yet granted; an empty functionDescription is
        // replaced by a fixed word.
        val msg = activity.getString(
            R.string.common_permission_message, functionDescription.ifEmpty { "此" }, PermissionNameConvert.getPermissionString(
                activity,
                deniedPermissions
            )
        )

        val decorView = activity.window.decorView as ViewGroup
        // Starts from the screen orientation and is forced false by the loop below, so it ends
        // true only in portrait with no pending special permission.
        var isPortrait = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Looks for a special permission that is still denied, skipping MANAGE_EXTERNAL_STORAGE
        // below Android 11. E.g. for [CAMERA, MANAGE_EXTERNAL_STORAGE] on API 29 in portrait,
        // CAMERA is not special and storage is skipped, so the request starts directly.
        for (permission in allPermissions) {
            if (!XXPermissions.isSpecial(permission)) {
                // 普通权限可以直接申请
                continue
            }
            // 如果已经授予了就不需要弹出权限申请了
            if (XXPermissions.isGranted(activity, permission)) {
                continue
            }

            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R && TextUtils.equals(
                    permission, "android.permission.MANAGE_EXTERNAL_STORAGE"
                ))
            ) {
                continue
            }
            isPortrait = false
            break
        }
        // Direct path: the system prompt appears at once, and the explanation popup is posted 300
        // ms later unless by then the request has finished or the activity is going away.
        if (isPortrait) {
            PermissionFragment.launch(
                activity,
                ArrayList(allPermissions),
                this@PermissionInterceptor,
                callback
            )
            HANDLER.postDelayed({
                if (mRequestFlag && !activity.isFinishing && !activity.isDestroyed) {
                    showPopupWindowWithMsg(activity, decorView, msg)
                }
            }, 300)
        } else {
            // Confirm path: nothing is requested until the user agrees; declining reports the
            // not-yet-granted permissions as denied, without the do-not-ask-again flag.
            PermissionDialog(activity, msg).apply {
                setAgreeCallBack(object : PermissionDialog.OnAgreeCallBack {
                    override fun onAgree() {
                        PermissionFragment.launch(
                            activity,
                            ArrayList(allPermissions),
                            this@PermissionInterceptor,
                            callback
                        )
                    }

                    override fun disAgree() {
                        callback?.onDenied(deniedPermissions, false)
                    }
                })
            }.show()
        }
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        if (callback == null) {
            return
        }
        callback.onGranted(grantedPermissions, allGranted)
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
 		// The caller hears of the denial first; the toasts and dialog below are only extra hints.
 		callback?.onDenied(deniedPermissions, doNotAskAgain)
        if (doNotAskAgain) { // 这里已经被永久拒绝，用户已经在拒绝后的选择中，选择了 “不再询问”
            // ACCESS_MEDIA_LOCATION on its own gets a toast instead of the settings dialog.
            if (deniedPermissions.size == 1 && "android.permission.ACCESS_MEDIA_LOCATION" == deniedPermissions[0]) {
                Toaster.show(R.string.common_permission_media_location_hint_fail)
                return
            }
            showPermissionSettingDialog(
                activity, allPermissions, deniedPermissions, callback
            )
        } else {
            // 单个权限被拒绝了
            if (deniedPermissions.size == 1) {
                val deniedPermission = deniedPermissions[0]
                val optionLabel = getBackgroundPermissionOptionLabel(activity)


                // 如果是后台定位权限被拒绝了
                if ("android.permission.ACCESS_BACKGROUND_LOCATION" == deniedPermission) {
                    val text = activity.getString(R.string.common_permission_background_location_fail_hint, optionLabel)
                    Toaster.show(text)
                    return
                }

                // 如果是后台传感器权限被拒绝了
                if ("android.permission.BODY_SENSORS_BACKGROUND" == deniedPermission) {
                    val text = activity.getString(R.string.common_permission_background_sensors_fail_hint, optionLabel)
                    Toaster.show(text)
                    return
                }
            }

            val permissionNames = PermissionNameConvert.permissionsToNames(activity, deniedPermissions)
            val text: String
            // Names the denied permissions when they can be converted to names; otherwise shows a
            // generic failure text.
            if (permissionNames.isNotEmpty()) {
                val listToString = PermissionNameConvert.listToString(activity, permissionNames)
                text = activity.getString(R.string.common_permission_fail_assign_hint, listToString)
            } else {
                text = activity.getString(R.string.common_permission_fail_hint)
            }
            Toaster.show(text)
        }
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Clearing the flag first means a popup post that has not run yet will do nothing.
        mRequestFlag = false
        dismissPopupWindow()
    }

    /**
     * 显示权限说明悬浮窗
     */
    private fun showPopupWindowWithMsg(activity: Activity, decorView: ViewGroup, message: String) {
        if (mPermissionPopup == null) {
            // Inflated against decorView for its layout params but not attached; the PopupWindow
            // holds it as content.
            val view =
                LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false)
            mPermissionPopup = PopupWindow(activity).apply {
                contentView = view
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                animationStyle = android.R.style.Animation_Dialog
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isTouchable = true
                isOutsideTouchable = true
            }
        }

        val popupWindow = mPermissionPopup!!
        val contentView = popupWindow.contentView
        val text = contentView.findViewById<TextView>(R.id.tv_permission_description_message)
        text.text = message
        // Anchored at the top of the window, full width.
        popupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0)
    }

    /**
     * 关闭权限说明悬浮窗
     */
    private fun dismissPopupWindow() {
        val popupWindow = mPermissionPopup
        // Keeps the popup instance so the next request reuses it.
        if (popupWindow?.isShowing == true) {
            popupWindow.dismiss()
        }
    }

    /**
     * 显示授权失败对话框
     */
    private fun showPermissionSettingDialog(
        activity: Activity?, allPermissions: List<String>, deniedPermissions: List<String>, callback: OnPermissionCallback?
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            // 如果外部 Activity 已经销毁，那么就不要再弹出授权对话框了
            return
        }
        val permissionNames = PermissionNameConvert.permissionsToNames(activity, deniedPermissions)
        val content: String
        if (permissionNames.isNotEmpty()) {
            // Set only for a single background location or body-sensor permission; otherwise the
            // generic manual-grant text with the list of names is used.
            var backgroundPermission: String? = null
            if (deniedPermissions.size == 1) {
                val permission = deniedPermissions[0]
                if ("android.permission.ACCESS_BACKGROUND_LOCATION" == permission) {
                    backgroundPermission = activity.getString(
                        R.string.common_permission_manual_assign_fail_background_location_hint,
                        getBackgroundPermissionOptionLabel(activity)
                    )
                } else if ("android.permission.BODY_SENSORS_BACKGROUND" == permission) {
                    backgroundPermission = activity.getString(
                        R.string.common_permission_manual_assign_fail_background_sensors_hint,
                        getBackgroundPermissionOptionLabel(activity)
                    )
                }
            }
            if (TextUtils.isEmpty(backgroundPermission)) {
                content = activity.getString(
                    R.string.common_permission_manual_assign_fail_hint,
                    PermissionNameConvert.listToString(activity, permissionNames)
                )
            } else {
                content = backgroundPermission!!
            }
        } else {
            // Used when none of the denied permissions can be converted to names.
            content = activity.getString(R.string.common_permission_manual_fail_hint)
        }

        // PermissionDialog dismisses itself after either button, so onAgree needs no dismiss.
        val dialog = PermissionDialog(activity, content)
        dialog.setAgreeCallBack(object : PermissionDialog.OnAgreeCallBack {
            override fun onAgree() {
                // Opens the settings page for the denied permissions. A return with them granted
                // reports every requested permission as granted; otherwise it reports the same
                // denied list without do-not-ask-again.
                XXPermissions.startPermissionActivity(activity, deniedPermissions,
                    object : OnPermissionPageCallback {
                        override fun onGranted() {
                            callback?.onGranted(allPermissions, true)
                        }

                        override fun onDenied() {
                            callback?.onDenied(deniedPermissions, false)
                        }
                    }
                )
            }

            // Only closes the dialog; the caller already got onDenied before this dialog was
            // shown.
            override fun disAgree() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }


    /**
     * 适配 Android 11 获取后台权限选项的名称
     */
    private fun getBackgroundPermissionOptionLabel(context: Context): String {
        var backgroundPermissionOptionLabel = ""
        // API 30 and later read the system label; older versions, or an empty label, fall back to
        // the app string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            backgroundPermissionOptionLabel =
                context.packageManager.backgroundPermissionOptionLabel.toString()
        }
        if (TextUtils.isEmpty(backgroundPermissionOptionLabel)) {
            backgroundPermissionOptionLabel =
                context.getString(R.string.common_permission_background_default_option_label)
        }
        return backgroundPermissionOptionLabel
    }
}
