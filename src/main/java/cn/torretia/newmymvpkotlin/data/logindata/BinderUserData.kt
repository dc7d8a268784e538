package cn.torretia.newmymvpkotlin.data.logindata

/**
 * A third-party sign-in to bind at the backend: type is the channel ("qq", "wx"), openid the
 * account at that channel.
 */
data class BinderUserData(
    val type: String,
    val openid: String,
    val avatar: String?,
    val nickname: String?,
    val unionid: String?,
    val access_token: String?,
    val device_id: String
)
