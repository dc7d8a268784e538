package cn.torretia.newmymvpkotlin.tool

import android.util.Log

/**
 * Debug log of this text under tag; silent unless AppDisposition.debug.
 */
@JvmName("showLogText")
fun String.showLog(tag: String) {
    if (AppDisposition.debug) {
        Log.d(tag, this)
    }
}

/**
 * Same as msg.showLog(tag).
 */
fun showLog(msg: String, tag: String) {
    msg.showLog(tag)
}
