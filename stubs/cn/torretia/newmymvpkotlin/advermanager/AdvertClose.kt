// Stand-in for the ad SDK's quit ad (AdvertClose): the ad SDK is not available to this build,
// so no ad is shown.
package cn.torretia.newmymvpkotlin.advermanager

import android.app.Activity

/** Ad shown when the user quits; without an ad the quit goes on: the activity finishes. */
class AdvertClose {

    fun showAdvertClose(activity: Activity, slot: String) {
        activity.finish()
    }
}
