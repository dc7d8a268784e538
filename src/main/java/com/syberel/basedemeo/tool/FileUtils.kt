/*
 * Storage helpers. One finds or creates the picture folder that BitmapUtil writes into. The other
 * copies a single file, with guards for a missing source and an existing target.
 */
package com.syberel.basedemeo.tool

import android.content.Context
import com.syberel.basedemeo.cuotom.MyConstant
import java.io.File

object FileUtils {

    /**
     * The app's picture folder (app-specific external files, else the cache dir), created if
     * missing; the returned path ends with '/'.
     */
    fun getCachePicPath(context: Context): String {
        val base = context.getExternalFilesDir(null) ?: context.cacheDir
        val dir = File(base.absolutePath + MyConstant.CACH_PATH)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath + "/"
    }

    /**
     * Copies from to to; a missing source is skipped, and an existing target is kept unless
     * overwrite is true.
     */
    fun copyFiles(from: File?, to: File, overwrite: Boolean) {
        if (from == null || !from.isFile) return
        if (to.exists() && !overwrite) return
        to.parentFile?.mkdirs()
        // copyTo is told to overwrite because the guards above have already settled the
        // existing-target case.
        from.copyTo(to, true)
    }
}
