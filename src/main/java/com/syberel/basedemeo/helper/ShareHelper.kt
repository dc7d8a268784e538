/*
 * Stores a share target for one activity; each setBitMapInfo call replaces the flag and the path
 * together.
 */
package com.syberel.basedemeo.helper

import android.app.Activity

/**
 * Keeps what a screen is to share: a picture file (isBitmap) at path.
 */
class ShareHelper(private val activity: Activity) {
    private var isBitmap = false
    private var path = ""

    fun setBitMapInfo(isBitmap: Boolean, path: String) {
        this.isBitmap = isBitmap
        this.path = path
    }
}
