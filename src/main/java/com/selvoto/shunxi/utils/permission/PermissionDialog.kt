/*
 * Centred, full-width confirmation dialog that shows a hint text with agree and cancel buttons and
 * reports the choice through mCallBack. Each button calls the callback before dismissing, and a
 * Back cancel reaches disAgree through the cancel listener. The callback must be set before the
 * user acts, or the choice is dropped.
 */
package com.selvoto.shunxi.utils.permission

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.selvoto.shunxi.R
import com.selvoto.shunxi.databinding.DialogPermissionBinding

class PermissionDialog(
    context: Context,
    private val hint: String
) : Dialog(context, R.style.popup_dialog_style),
    View.OnClickListener {

    private lateinit var binding: DialogPermissionBinding

    var mCallBack: OnAgreeCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // binding is only assigned here, so initView must run after this line.
        binding = DialogPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //宽度铺满，居中显示
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }

        // Touching outside does not close it. Back can still cancel it, and that counts as
        // declining.
        setCanceledOnTouchOutside(false)
        // dismiss() from the buttons does not fire this cancel listener, so disAgree runs once per
        // choice.
        setOnCancelListener { mCallBack?.disAgree() }

        initView()
    }

    private fun initView() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnAgree.setOnClickListener(this)

        binding.tvPermissionName.text = hint
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_cancel -> {
                // 放弃
                mCallBack?.disAgree()
                dismiss()
            }

            R.id.btn_agree -> {
                // 同意
                mCallBack?.onAgree()
                dismiss()
            }
        }
    }

    /**
     * Replaces any earlier callback; only the latest one is called.
     */
    fun setAgreeCallBack(callback: OnAgreeCallBack) {
        mCallBack = callback
    }

    interface OnAgreeCallBack {
        fun disAgree()
        fun onAgree()
    }
}
