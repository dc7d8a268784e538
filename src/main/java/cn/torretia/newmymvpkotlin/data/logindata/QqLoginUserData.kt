package cn.torretia.newmymvpkotlin.data.logindata

/**
 * Result of the QQ login step; expires_time is handed to the SDK as text.
 */
data class QqLoginUserData(
    val openid: String,
    val access_token: String,
    val expires_time: Long
)
