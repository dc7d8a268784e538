package com.syberel.basedemeo.data.userdata

/**
 * Account answered by the login and Liyao user calls.
 */
data class LoginUserData(
    val userid: String,
    val token: String,
    val avatar: String?,
    val nickname: String?
)
