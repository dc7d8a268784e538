/*
 * Shares one image file through the system chooser. The file must sit in a folder that the
 * FileProvider registered under packageName + ".fileprovider" serves, or getUriForFile throws
 * IllegalArgumentException.
 */
package com.syberel.basedemeo.tool

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareUtil {

    /**
     * Offers the picture at path to other apps through the app's FileProvider.
     */
    fun shareFile(activity: Activity, path: String) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "image/*"
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "分享到"))
    }
}
