/*
 * Shows a text page whose title and body come from a SinceData in the launch bundle, with a back
 * icon that closes the screen. Clicks reach only the base handler.
 */
package com.syberel.basedemeo.activity

import android.view.View
import cn.torretia.newmymvpkotlin.base.BaseActivity
import com.syberel.basedemeo.cuotom.MyConstant
import com.syberel.basedemeo.data.publicdata.SinceData
import com.syberel.basedemeo.databinding.ActivitySinceInfoBinding
import com.syberel.basedemeo.helper.ShareHelper

class SinceInfoActivity : BaseActivity<ActivitySinceInfoBinding>() {

    var shareHelper:ShareHelper?=null
    private var img_path: String? = null
    var sincedata: SinceData?=null
    override fun initData() {
        binding.asCtbTitle.setTitle("中国五大剧种之京剧")
        binding.asCtbTitle.setLeftIconOnClickListener{
            finish()
        }
        // If the bundle is missing or is not a SinceData, the exception is swallowed, so the fixed
        // title set above stays and the content is left empty.
        try {
            sincedata=getBundleData() as SinceData
            binding.asCtbTitle.setTitle(sincedata!!.title)
            binding.tvContent.text= sincedata!!.content
        }catch (e:Exception){
        }
        img_path= MyConstant.IMG_PATH

    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        when(v.id){
            else -> {}
        }
    }

}
