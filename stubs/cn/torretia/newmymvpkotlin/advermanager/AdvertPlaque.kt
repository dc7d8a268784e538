// Stand-in for the ad SDK's interstitial ad (AdvertPlaque): the ad SDK is not available to this
// build, so no ad is shown.
package cn.torretia.newmymvpkotlin.advermanager

import android.app.Activity

/** Interstitial ad for a slot; shows nothing. */
class AdvertPlaque {

    fun advertPlaqueShow(activity: Activity, slot: String) {
    }
}
