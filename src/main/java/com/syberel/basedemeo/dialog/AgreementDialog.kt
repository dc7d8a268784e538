/*
 * Shows the agreement text with tappable phrases and steps the user through agreeing or refusing,
 * reporting each outcome through dataCall. initDate builds the text and hides llTwo, and onMyClick
 * uses intType to decide whether tvNo moves to the llTwo panel or closes. Agreeing sets
 * isAgreement on AppDisposition.userData and saves it before closing.
 */
package com.syberel.basedemeo.dialog

import android.content.Context
import android.view.View
import cn.torretia.newmymvpkotlin.dialog.BaseDialog
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.SpannableStringTool
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.databinding.DialogAgreementBinding

class AgreementDialog constructor(content: Context) : BaseDialog<DialogAgreementBinding>(content) {
    private var intType:Int=1
    override fun initDate() {
        // appName is passed twice, once for each placeholder in the agreement template.
        val strText=String.format(context.getString(R.string.agreement),AppDisposition.appName,AppDisposition.appName)
        // Each value the span tool hands to this lambda goes unchanged to dataCall. The four
        // phrases below are the parts of the text that become spans.
        SpannableStringTool{ data -> dataCall?.postData(data)}
            .setText(strText)
            .setTextStringSpan(context.getString(R.string.userText2))
            .setTextStringSpan(context.getString(R.string.privateText2))
            .setTextStringSpan("《个人信息清单》")
            .setTextStringSpan("《第三方共享个人信息清单》")
            .setMovementMethod(binding.tvAgreementContent)
        if(intType==1){
            binding.llTwo.visibility=View.GONE
        }

    }

    override fun initListener() {
        setOnClickListener(binding.tvNo,binding.tvYes,
            binding.tvSee,binding.tvExit)
    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        // The first refusal (intType 1) swaps to llTwo and sets intType to 2. Any later tvNo posts
        // "退出" and dismisses. After tvSee, intType is at least 3, so tvNo then exits at once.
        if(v.id==binding.tvNo.id){
            if(intType==1){
                binding.llOne.visibility=View.GONE
                binding.llTwo.visibility=View.VISIBLE
                intType+=1
            }else{

                dataCall?.postData("退出")
                dismiss()
            }
        }else if(v.id==binding.tvYes.id){
            dataCall?.postData("同意")
            AppDisposition.userData.isAgreement = true
            AppDisposition.saveUserData()
            dismiss()

        }else if(v.id==binding.tvSee.id){
            binding.llTwo.visibility=View.GONE
            binding.llOne.visibility=View.VISIBLE
            intType+=1
        }else if(v.id==binding.tvExit.id){
            //退出
            dataCall?.postData("退出")
            dismiss()
        }
    }


}
