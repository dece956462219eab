/*
 * Shows one toast at a time, built from a custom layout. Each show call cancels the toast stored
 * in currentToast, builds a new one from the inflated layout and stores it, so a later call or
 * cancelCurrentToast can cancel it.
 */
package com.selvoto.shunxi.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.selvoto.shunxi.R

object CustomToastUtil {
    
    /**
     * Last toast shown; null before the first call and after cancelCurrentToast.
     */
    private var currentToast: Toast? = null
    
    /**
     * 显示自定义Toast
     * @param context 上下文
     * @param message 消息内容
     * @param duration Toast显示时长，默认为SHORT
     */
    fun showCustomToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        // 取消之前的Toast
        currentToast?.cancel()
        
        // 加载自定义布局
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null)
        
        // 设置文本内容
        val textView = layout.findViewById<TextView>(R.id.tv_toast_message)
        textView.text = message

        // The toast is built on the application context, while the layout is inflated from the
        // caller's context.
        val toast = Toast(context.applicationContext).apply {
            this.duration = duration
            view = layout
            // 设置显示位置（底部居中，向上偏移160）
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 160)
        }
        
        currentToast = toast
        toast.show()
    }
    
    /**
     * 显示长时长的自定义Toast
     * @param context 上下文
     * @param message 消息内容
     */
    fun showLongToast(context: Context, message: String) {
        showCustomToast(context, message, Toast.LENGTH_LONG)
    }
    
    /**
     * 取消当前显示的Toast
     */
    fun cancelCurrentToast() {
        currentToast?.cancel()
        currentToast = null
    }
}
