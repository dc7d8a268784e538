package cn.torretia.newmymvpkotlin.data.davertdata

/**
 * Payload of api/app/config: the app settings and the advert slot list.
 */
data class AppConfigData(
    val appSet: AdvertAppSet?,
    val adverts: List<AdvertData>?
)
