package cn.torretia.newmymvpkotlin.data.davertdata

/**
 * One advert slot: position is the name the app asks for (e.g. "open"), type the ad kind and
 * codeId the ad network's code for it.
 */
data class AdvertData(
    val position: String,
    val type: String,
    val codeId: String
)
