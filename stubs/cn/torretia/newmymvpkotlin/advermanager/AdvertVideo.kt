// Stand-in for the ad SDK's rewarded video (AdvertVideo): the ad SDK is not available to this
// build, so no video is shown.
package cn.torretia.newmymvpkotlin.advermanager

import android.app.Activity
import cn.torretia.newmymvpkotlin.myinterface.TFInterface

/**
 * Rewarded video for a slot. Without an ad SDK the video counts as watched to the end:
 * tfi.tfChoose(true) at once.
 */
class AdvertVideo(activity: Activity, private val tfi: TFInterface) {

    fun showAdvertVideo(slot: String) {
        tfi.tfChoose(true)
    }
}
