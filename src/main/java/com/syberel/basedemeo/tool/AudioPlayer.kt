/*
 * Extends MediaPlayer with prepareSong, which resets the player, sets the url as its data source
 * and prepares it on the calling thread.
 */
package com.syberel.basedemeo.tool

import android.media.MediaPlayer
import java.io.IOException

/**
 * A MediaPlayer that loads one url at a time.
 */
class AudioPlayer : MediaPlayer() {

    /**
     * Prepares synchronously, so the duration can be read as soon as this returns. A source that
     * can't be read leaves the player unprepared.
     */
    fun prepareSong(url: String) {
        try {
            // reset returns the player to the idle state, which setDataSource requires when a
            // source was already loaded.
            reset()
            setDataSource(url)
            prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
