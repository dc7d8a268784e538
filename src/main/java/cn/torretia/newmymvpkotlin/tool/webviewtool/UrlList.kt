/*
 * Picks the URIs to hand back to a WebView file chooser, preferring items in the result intent
 * over the camera URI.
 */
package cn.torretia.newmymvpkotlin.tool.webviewtool

import android.content.Intent
import android.net.Uri

/**
 * Turns a file-chooser result into the URI array a WebView file callback takes.
 */
class UrlList {

    /**
     * The picked URIs (clipData for several, data for one); with no pick the camera uri, if
     * given; else null.
     */
    fun getList(intent: Intent?, uri: Uri?): Array<Uri>? {
        if (intent != null) {
            val clipData = intent.clipData
            if (clipData != null && clipData.itemCount > 0) {
                // Clip items without a URI are dropped. If none remain, the single data URI is
                // tried next, then the camera uri.
                val uris = (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
                if (uris.isNotEmpty()) return uris.toTypedArray()
            }
            intent.data?.let { return arrayOf(it) }
        }
        return uri?.let { arrayOf(it) }
    }
}
