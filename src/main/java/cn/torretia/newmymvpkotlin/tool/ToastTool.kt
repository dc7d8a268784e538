/*
 * Toast helpers for plain text. Both the extension and the plain function go through the shared
 * application context, so callers need no Context of their own.
 */
package cn.torretia.newmymvpkotlin.tool

import android.widget.Toast

/**
 * Short toast of this text through the application context. Call it on the main thread.
 */
@JvmName("showToastText")
fun String.showToast() {
    // LENGTH_SHORT is fixed, so every toast from here lasts the same time.
    Toast.makeText(AppDisposition.appContext, this, Toast.LENGTH_SHORT).show()
}

/**
 * Same as msg.showToast().
 */
fun showToast(msg: String) {
    msg.showToast()
}
