/*
 * Asks the user to confirm either logging out or cancelling the account, then sends the matching
 * request. setExit picks the mode and the backend, and onStart sets the title from that choice.
 * Confirming shows a loading dialog and calls LiyaoRefreshUserData or PublicUserHttpApiTool. Each
 * request gets a callback that reports true to tfInterface and dismisses the dialog.
 */
package com.syberel.basedemeo.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.torretia.newmymvpkotlin.dialog.BaseDialog
import cn.torretia.newmymvpkotlin.myinterface.TFInterfaceCustom
import cn.torretia.newmymvpkotlin.tool.DialogManagerTool
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.api.liyaoapi.LiyaoRefreshUserData
import com.syberel.basedemeo.api.publicapi.PublicUserHttpApiTool
import com.syberel.basedemeo.databinding.DialogCancelExitBinding

class CancelExitDialog constructor(context: Context) : BaseDialog<DialogCancelExitBinding>(context,R.style.Dialog_Fullscreen) {
    private var isExit=true//是否退出登录  不是注销账号就是，否则是注销账号
    private var isLiYao=false//是否是离妖
    /**
     * Call this before show, because onStart reads isExit for the title. It returns this so show
     * can be chained.
     */
    fun setExit(isExit:Boolean,isLiYao:Boolean):Dialog{
        this.isExit=isExit
        this.isLiYao=isLiYao
        return this
    }

    override fun initListener() {
        setOnClickListener(binding.tvCEBreak,binding.tvCEOk)
    }

    override fun initDate() {

       setWindowSize(Gravity.CENTER,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    override fun onStart() {
        super.onStart()
        binding.tvCETitle.text=context.getString(if(!isExit){
            R.string.iscancelToast
        }else{
           R.string.isexitToast
        })
    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        // Only tvCEOk and tvCEBreak have listeners, so the else branch handles tvCEBreak and just
        // closes.
        if(v.id==binding.tvCEOk.id){
            DialogManagerTool.openLoadingDialog(context,context.getString(R.string.dialogLoginToast))
            if(isExit){
                exitLogin()
            }else{
                cancelLogin()
            }
        }else{
            dismiss()
        }
    }

    private fun exitLogin(){
        if(isLiYao){
            LiyaoRefreshUserData.loginOut(getTFInterfaceCustom())
        }else{
            PublicUserHttpApiTool.quit(getTFInterfaceCustom())
        }
    }
    private fun cancelLogin(){
        if(isLiYao){
            LiyaoRefreshUserData.cancelLogin(getTFInterfaceCustom())
        }else{
            PublicUserHttpApiTool.cancel(getTFInterfaceCustom())
        }
    }

    private fun getTFInterfaceCustom():TFInterfaceCustom{

        // The result value is ignored: whatever the request returns, tfChoose(true) is sent and
        // the dialog closes.
        return TFInterfaceCustom { data ->tfInterface?.tfChoose(true);dismiss() }
    }
}
