/*
 * Shows or hides a dialog only when that changes its state, and keeps at most one loading dialog.
 * Opening a new loading dialog first dismisses and drops the previous one, so each
 * openLoadingDialog should be paired with dismissLoadingDialog.
 */
package cn.torretia.newmymvpkotlin.tool

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

object DialogManagerTool {
    private  var  loadingDialog: AlertDialog?=null

    fun  openDialog(dialog: Dialog?){
        if (dialog == null||dialog.isShowing ) return
        dialog.show()
    }

    fun  dismissDialog(dialog: Dialog?){
        if (dialog == null||!dialog.isShowing ) return
        dialog.dismiss()
    }



    fun openLoadingDialog(
        activity: Context,
        message: String,
        isCancelable:Boolean=false
    ) {
        // Dismissing first means an earlier loading dialog is not left on screen after its
        // reference is overwritten.
        dismissLoadingDialog()
        loadingDialog = AlertDialog.Builder(activity).create()
        loadingDialog?.setMessage(message.ifEmpty { "正在处理中，请稍后。。。" })
        loadingDialog?.setCancelable(isCancelable)
        loadingDialog?.setCanceledOnTouchOutside(isCancelable)
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
