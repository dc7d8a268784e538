// Stand-in for the ad SDK's splash ad (AdvertOpen): the ad SDK is not available to this build,
// so no ad is shown.
package cn.torretia.newmymvpkotlin.advermanager

import android.app.Activity
import android.view.ViewGroup
import cn.torretia.newmymvpkotlin.myinterface.TFInterface

/**
 * Splash ad for a slot. Without an ad SDK nothing is put into the container and the caller
 * goes on at once, as after a finished ad: tfi.tfChoose(true).
 */
class AdvertOpen(private val tfi: TFInterface, activity: Activity, container: ViewGroup) {

    fun showAdvertOpen(slot: String) {
        tfi.tfChoose(true)
    }
}
