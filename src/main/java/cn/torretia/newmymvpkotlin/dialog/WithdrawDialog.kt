package cn.torretia.newmymvpkotlin.dialog

import android.content.Context
import android.view.View
import cn.torretia.newmymvpkotlin.databinding.DialogWithdrawBinding

/**
 * Asks whether to withdraw the agreement. Confirm reports true and cancel false through
 * tfInterface; both close the dialog.
 */
class WithdrawDialog(context: Context) : BaseDialog<DialogWithdrawBinding>(context) {

    override fun initDate() {
    }

    override fun initListener() {
        setOnClickListener(binding.tvOk, binding.tvBreak)
    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        tfInterface?.tfChoose(v.id == binding.tvOk.id)
        dismiss()
    }
}
