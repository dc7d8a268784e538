/*
 * Sends the Liyao calls through the shared Retrofit API and turns every outcome into exactly one
 * tfChoose call. Login and info share saveUser on success. Logout and cancel use
 * PublicUserHttpApiTool.clearUser on both paths. All calls except the tourist login add the stored
 * userId and token to the common fields.
 */
package com.syberel.basedemeo.api.liyaoapi

import cn.torretia.newmymvpkotlin.myinterface.TFInterface
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager
import com.syberel.basedemeo.api.publicapi.PublicUserHttpApiTool
import com.syberel.basedemeo.data.userdata.LoginUserData

/**
 * The Liyao user calls. A tourist login or info refresh saves the account and reports true, or
 * reports false when the call fails, so the caller goes on either way. Logout and cancel clear
 * the local user like PublicUserHttpApiTool, whatever the answer.
 */
object LiyaoRefreshUserData {

    /**
     * Sends only the common fields, so it needs no stored user. The account it answers becomes the
     * logged-in user.
     */
    fun loginTourFirst(tf: TFInterface) {
        PublicRetrofitManager.getApiRequest()
            .liyaoTouristLogin(PublicApiConst.getRequestBody(PublicApiConst.getBaseHaMap()))
            .enqueue(PublicRequsetCallBack({ saveUser(it, tf) }, { tf.tfChoose(false) }))
    }

    /**
     * Uses the stored userId and token. On success, the answer overwrites the local account
     * fields.
     */
    fun baseInfo(tf: TFInterface) {
        PublicRetrofitManager.getApiRequest().liyaoUserInfo(PublicApiConst.getRequestBody(getUserMap()))
            .enqueue(PublicRequsetCallBack({ saveUser(it, tf) }, { tf.tfChoose(false) }))
    }

    /**
     * Failure is handled like success, so tf gets true even when the server call fails.
     */
    fun loginOut(tf: TFInterface) {
        PublicRetrofitManager.getApiRequest().liyaoLogout(PublicApiConst.getRequestBody(getUserMap()))
            .enqueue(PublicRequsetCallBack({ PublicUserHttpApiTool.clearUser(tf) },
                { PublicUserHttpApiTool.clearUser(tf) }))
    }

    fun cancelLogin(tf: TFInterface) {
        PublicRetrofitManager.getApiRequest().liyaoCancel(PublicApiConst.getRequestBody(getUserMap()))
            .enqueue(PublicRequsetCallBack({ PublicUserHttpApiTool.clearUser(tf) },
                { PublicUserHttpApiTool.clearUser(tf) }))
    }

    /**
     * Same fields as PublicUserHttpApiTool.getUserMap. With nobody logged in, userId and token are
     * UserData's "0" defaults.
     */
    private fun getUserMap(): HashMap<String, Any> {
        val map = PublicApiConst.getBaseHaMap()
        map["userId"] = AppDisposition.userData.userid
        map["token"] = AppDisposition.userData.token
        return map
    }

    /**
     * The user is saved before tf runs, so the callback already sees the new account.
     */
    private fun saveUser(data: LoginUserData, tf: TFInterface) {
        PublicUserHttpApiTool.saveUser(data)
        tf.tfChoose(true)
    }
}
