/*
 * Shows the app version and, when the ad settings carry a filing code, a tappable filing-number
 * line. Tapping that line, the user-agreement link or the privacy link opens WebViewActivity with
 * the matching URL. initData fills the labels and registers the link views for clicks, and
 * onMyClick picks the URL by view id.
 */
package com.syberel.basedemeo.activity

import android.content.Intent
import android.view.View
import cn.torretia.newmymvpkotlin.base.BaseActivity
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import com.syberel.basedemeo.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun initData() {
        binding.tvServerCode.text = "版本号:${AppDisposition.versionName}"
        val beianCode = AppDisposition.dataAdvertAppSet?.f_BeianCode
        // A null or empty code leaves the label untouched and without a click listener.
        if (!beianCode.isNullOrEmpty()) {
            binding.tvBeiAnCode.text = "ICP备案号:$beianCode"
            binding.tvBeiAnCode.setOnClickListener {
                val intent = Intent(AppDisposition.appContext, WebViewActivity::class.java)
                    .putExtras(MyBundleData.setKeyData(AppDisposition.beiAnCodeUrl, "ICP备案号查询"))
                // The activity is started from the application context rather than an Activity, so
                // it needs FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppDisposition.appContext.startActivity(intent)
            }
        }
        setOnClickListener(binding.tvPrivateUrl, binding.tvUserUrl)
    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        // Only tvPrivateUrl and tvUserUrl are registered in initData, so any id other than
        // tvUserUrl opens the privacy URL.
        val url = if (v.id == binding.tvUserUrl.id) {
            AppDisposition.userUrl
        } else {
            AppDisposition.privateUrl
        }
        val intent = Intent(AppDisposition.appContext, WebViewActivity::class.java)
            .putExtras(MyBundleData.setKeyData(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppDisposition.appContext.startActivity(intent)
    }


}
