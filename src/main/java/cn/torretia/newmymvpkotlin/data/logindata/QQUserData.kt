package cn.torretia.newmymvpkotlin.data.logindata

/**
 * The QQ profile fields the app reads: avatar URL and nickname.
 */
data class QQUserData(
    val figureurl_qq_2: String,
    val nickname: String
)
