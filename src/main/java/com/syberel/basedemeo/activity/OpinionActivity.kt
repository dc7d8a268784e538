/*
 * Feedback screen. A tap on the submit view checks the content, then posts the content and phone
 * together with the common fields. The screen waits for the backend answer before closing.
 */
package com.syberel.basedemeo.activity

import android.view.View
import cn.torretia.newmymvpkotlin.base.BaseActivity
import cn.torretia.newmymvpkotlin.tool.showToast
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager
import com.syberel.basedemeo.databinding.ActivityOpinionBinding

/**
 * Sends the typed opinion and the optional phone number to the backend; closes once it is kept.
 */
class OpinionActivity : BaseActivity<ActivityOpinionBinding>() {

    override fun initData() {
        // Routes taps on the submit view to onMyClick through the base activity.
        setOnClickListener(binding.tvPostOk)
    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        if (v.id == binding.tvPostOk.id) {
            val content = binding.tvOpinionContent.text.toString().trim()
            // Whitespace-only content counts as empty, so nothing is sent.
            if (content.isEmpty()) {
                showToast(getString(R.string.pleaseEnterIdea))
                return
            }
            val map = PublicApiConst.getBaseHaMap()
            map["content"] = content
            // Phone is always sent, as an empty string when left blank.
            map["phone"] = binding.tvOpinionPhone.text.toString().trim()
            PublicRetrofitManager.getApiRequest().feedback(PublicApiConst.getRequestBody(map))
                .enqueue(PublicRequsetCallBack({
                    // The screen closes only on success. On failure the backend or HTTP message is
                    // toasted and the typed text stays for another try.
                    showToast("提交成功")
                    finish()
                }, { msg ->
                    msg.showToast()
                }))
        }
    }
}
