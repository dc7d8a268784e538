/*
 * Shows a web page in a WebView, with the URL taken from bundle slot 0 and the header title from
 * slot 1. WebViewTool ties the progress bar to the page load. Both the header back icon and the
 * system back key go back through the page history first and close the activity only when there is
 * none left. JavaScript is on only between onResume and onPause. A file-chooser callback kept in
 * the companion object gets the picked URIs in onActivityResult, and onDestroy clears it.
 */
package com.syberel.basedemeo.activity

import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.LinearLayout
import cn.torretia.newmymvpkotlin.base.BaseActivity
import cn.torretia.newmymvpkotlin.databinding.ActivityWebViewBinding
import cn.torretia.newmymvpkotlin.tool.webviewtool.UrlList
import com.syberel.basedemeo.tool.WebViewTool

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {


    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val url:String=getBundleData(0).toString()
        // A missing title becomes an empty string, so the header text is blank.
        val title: Any = getBundleData(1)?:""
        binding.tvTitle.text=title.toString()
        WebViewTool().setProgressBar(binding.pbNumber).setUrl(url,binding.wvAgreement)
        binding.ivBreak.setOnClickListener {
            if (binding.wvAgreement.canGoBack()) {
                binding.wvAgreement.goBack()
            } else {
                finish()
            }
        }
        // Only this exact title clears the header text and gives the WebView a 20-pixel top margin
        // in a full-size LinearLayout slot.
        if (title=="联系客服"){
            binding.tvTitle.text=""
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            layoutParams.setMargins(0, 20, 0, 0)
            binding.wvAgreement.layoutParams = layoutParams
        }
    }
    override fun onBackPressed() {
        if (binding.wvAgreement.canGoBack()) {
            binding.wvAgreement.goBack()
        } else {
            super.onBackPressed()
        }
    }
    override fun onResume() {
        super.onResume()
        binding.wvAgreement.settings.javaScriptEnabled = true;
    }

    override fun onPause() {
        super.onPause()
        binding.wvAgreement.settings.javaScriptEnabled = false;
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding still holds it.
        binding.wvAgreement.destroy()
        mUploadCallbackAboveL = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a cancel or a failure sends null, so a pending chooser callback
        // still gets an answer.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mUploadCallbackAboveL?.onReceiveValue(UrlList().getList(data, imageUri))
        } else {
            mUploadCallbackAboveL?.onReceiveValue(null)
        }
    }



    /**
     * These fields are shared by every instance of this activity; onDestroy lets go of the
     * callback.
     */
    companion object{
        var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
        var imageUri: Uri? = null
    }

}
