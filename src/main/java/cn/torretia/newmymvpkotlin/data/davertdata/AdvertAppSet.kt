package cn.torretia.newmymvpkotlin.data.davertdata

/**
 * App settings from the backend's app config: the customer-service identity and the ICP filing
 * number. Any field may be missing.
 */
data class AdvertAppSet(
    val custom_id: String?,
    val custom_nickname: String?,
    val custom_avatar: String?,
    val f_BeianCode: String?
)
