/*
 * Shows a String through CustomToastUtil, skipping null and empty strings.
 */
package com.selvoto.shunxi.extension

import android.content.Context

import com.selvoto.shunxi.utils.CustomToastUtil

fun String?.toast(context: Context){
    this?.let {
        if (it.isNotEmpty()){
            CustomToastUtil.showCustomToast(context, it)
        }
    }
}
