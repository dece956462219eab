/*
 * Converts Android permission strings into localized display names joined with "、".
 * permissionsToNames maps each known permission to a string resource, merging related permissions
 * onto one name and skipping nulls, duplicates and unlisted permissions. listToString joins those
 * names, or returns the unknown-permission text when there are none. getPermissionString chains
 * the two steps.
 */
package com.selvoto.shunxi.utils.permission

import android.content.Context
import android.os.Build
import com.selvoto.shunxi.R

/**
 * 将权限名转换为可显示的名称
 */
object PermissionNameConvert {

    /**
     * Example: READ_EXTERNAL_STORAGE plus CAMERA yields the storage name, "、", then the camera
     * name; a list with only unlisted permissions yields the unknown-permission text.
     */
    fun getPermissionString(context: Context, permissions: List<String>?): String {
        return listToString(context, permissionsToNames(context, permissions))
    }

    /**
     * Null and empty lists both give the common_permission_unknown string rather than an empty
     * string.
     */
    fun listToString(context: Context, hints: List<String>?): String {
        return if (hints.isNullOrEmpty()) {
            context.getString(R.string.common_permission_unknown)
        } else {
            val builder = StringBuilder()
            var i = 0
            val len = hints.size
            while (i < len) {
                val name = hints[i]
                // The separator goes before every name except the first, so a, b, c become "a、b、c"
                // with no trailing separator; an empty first name leaves the builder empty, so the
                // next name gets no separator.
                if (builder.isEmpty()) {
                    builder.append(name)
                } else {
                    builder.append("、")
                    builder.append(name)
                }
                ++i
            }
            builder.toString()
        }
    }

    /**
     * A null context or null list returns an empty list; names appear in the order their first
     * permission occurs.
     */
    fun permissionsToNames(context: Context?, permissions: List<String?>?): List<String> {
        val list: MutableList<String> = ArrayList()
        if (context != null && permissions != null) {
            for (permission in permissions) {
                // 跳过空的权限名
                var name: String = permission ?: continue
                // Permissions with no branch here fall through without adding anything, so they
                // never reach the output text.
                when (name) {
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                        name = context.getString(R.string.common_permission_storage)
                        // Checking before adding keeps one entry when READ and WRITE storage both
                        // appear; the same pattern repeats in each branch.
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                    "android.permission.REQUEST_INSTALL_PACKAGES" -> {
                        name = context.getString(R.string.common_permission_install_unknown_apps)
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                    "android.permission.NOTIFICATION_SERVICE" -> {
                        name = context.getString(R.string.common_permission_allow_notifications)
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                    "android.permission.RECORD_AUDIO" -> {
                        name = context.getString(R.string.common_permission_record_audio)
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                    "android.permission.CAMERA" -> {
                        name = context.getString(R.string.common_permission_camera)
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" -> {
                        name = context.getString(R.string.common_permission_allow_notifications_access)
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                    "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS", "android.permission.USE_SIP", "android.permission.ANSWER_PHONE_CALLS", "com.android.voicemail.permission.ADD_VOICEMAIL" -> {
                        // All six phone and voicemail permissions collapse into this single phone
                        // name.
                        name = context.getString(R.string.common_permission_phone)
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO" -> {
                        // Below API 33 (TIRAMISU) these media permissions add nothing; the
                        // POST_NOTIFICATIONS branch below follows the same rule.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            name = context.getString(R.string.common_permission_image)
                            if (!list.contains(name)) {
                                list.add(name)
                            }
                        }
                    }
                    "android.permission.POST_NOTIFICATIONS" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        name = context.getString(R.string.common_permission_post_notifications)
                        if (!list.contains(name)) {
                            list.add(name)
                        }
                    }
                }
            }
        }
        // The list is always non-null, possibly empty, which listToString turns into the
        // unknown-permission text.
        return list
    }
}
