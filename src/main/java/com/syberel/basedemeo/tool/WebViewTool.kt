/*
 * Configures a WebView and loads a url. A WebViewClient keeps navigation inside the view, and a
 * WebChromeClient drives the optional progress bar and answers page file inputs with an image
 * chooser. setProgressBar returns this so it can be chained before setUrl. Without it, progress
 * updates go nowhere. The file-chooser callback is parked in WebViewActivity's static field for
 * that activity to complete.
 */
package com.syberel.basedemeo.tool

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.syberel.basedemeo.activity.WebViewActivity

/**
 * Sets up a WebView: links open inside it, the progress bar follows loading, and file inputs open
 * a chooser whose result WebViewActivity hands back (request code 1).
 */
class WebViewTool {
    private var progressBar: ProgressBar? = null

    fun setProgressBar(pb: ProgressBar): WebViewTool {
        progressBar = pb
        return this
    }

    fun setUrl(url: String, webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            // false: the WebView loads the link itself instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                false
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
                // At 100 the bar hides; any lower value shows it again, for example 40 while the
                // next page loads.
                progressBar?.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning false when the context is not an Activity tells the WebView that this
                // client will not call filePathCallback.
                val activity = webView.context as? Activity ?: return false
                // Stored before the chooser starts so the result can reach it; the true returned
                // below promises the WebView that the callback will be invoked.
                WebViewActivity.mUploadCallbackAboveL = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1)
                return true
            }
        }
        webView.loadUrl(url)
    }
}
