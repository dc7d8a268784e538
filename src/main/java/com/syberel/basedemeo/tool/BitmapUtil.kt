/*
 * Turns a view or a picture file into a new image file on disk. Each file is named by the current
 * time in milliseconds, so repeated calls write separate files. Both methods recycle their
 * in-memory bitmap after writing and return the new file's absolute path.
 */
package com.syberel.basedemeo.tool

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {

    /**
     * Draws the view as it is now into a PNG in the picture folder and returns its path. The view
     * must have been laid out (non-zero size).
     */
    fun saveViewToFile(activity: Activity, view: View): String {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(FileUtils.getCachePicPath(activity) + "view_" + System.currentTimeMillis() + ".png")
        // use closes the stream even if compress throws; for PNG the quality value 100 has no
        // effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        return file.absolutePath
    }

    /**
     * Writes a JPEG copy (quality 80) of the picture at path next to it and returns the copy's
     * path.
     */
    fun compressFile(path: String): String {
        val source = File(path)
        val bitmap = BitmapFactory.decodeFile(path)
        // parentFile of the source puts the copy in the same folder; the timestamp keeps it from
        // overwriting earlier copies.
        val file = File(source.parentFile, "compress_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return file.absolutePath
    }
}
