// Stand-in for the ad SDK's banner ad (AdvertBanner): the ad SDK is not available to this build,
// so no ad is shown.
package cn.torretia.newmymvpkotlin.advermanager

import android.view.ViewGroup

/** Banner ad of the given width for a slot; leaves the container empty. */
class AdvertBanner(container: ViewGroup, width: Int) {

    fun showAdvertBanner(slot: String) {
    }
}
