package cn.torretia.newmymvpkotlin.advermanager

import cn.torretia.newmymvpkotlin.data.davertdata.AdvertData

/**
 * The advert slots the splash screen loaded from the app config. Until then no slot is known.
 */
object AdvertDataType {
    private var adverts: List<AdvertData> = emptyList()

    fun setAdvertList(list: List<AdvertData>) {
        adverts = list
    }

    /**
     * The slot whose position equals slot, or null when the config has none.
     */
    fun getAdvertData(slot: String): AdvertData? {
        return adverts.firstOrNull { it.position == slot }
    }
}
