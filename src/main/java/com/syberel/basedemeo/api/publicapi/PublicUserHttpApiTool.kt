/*
 * Owns the local side of the account. saveUser copies a backend answer into
 * AppDisposition.userData, and clearUser resets it; clearUser is used here and by
 * LiyaoRefreshUserData. quit and cancel send the stored userId and token, then clear the user on
 * any outcome.
 */
package com.syberel.basedemeo.api.publicapi

import cn.torretia.newmymvpkotlin.myinterface.TFInterface
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.DialogManagerTool
import cn.torretia.newmymvpkotlin.user.UserData
import com.syberel.basedemeo.data.userdata.LoginUserData

/**
 * Log out (quit) and account cancel at the backend. The local user is cleared whether or not the
 * request succeeds, and tf always gets true.
 */
object PublicUserHttpApiTool {

    fun quit(tf: TFInterface) {
        // The map is built before the request goes out, so it carries the token of the user being
        // logged out.
        PublicRetrofitManager.getApiRequest().quit(PublicApiConst.getRequestBody(getUserMap()))
            .enqueue(PublicRequsetCallBack({ clearUser(tf) }, { clearUser(tf) }))
    }

    fun cancel(tf: TFInterface) {
        PublicRetrofitManager.getApiRequest().cancel(PublicApiConst.getRequestBody(getUserMap()))
            .enqueue(PublicRequsetCallBack({ clearUser(tf) }, { clearUser(tf) }))
    }

    private fun getUserMap(): HashMap<String, Any> {
        val map = PublicApiConst.getBaseHaMap()
        map["token"] = AppDisposition.userData.token
        map["userId"] = AppDisposition.userData.userid
        return map
    }

    /**
     * Keeps the account the backend answered as the logged-in user and saves it.
     */
    fun saveUser(data: LoginUserData) {
        // userid and token are copied as answered, while my_device_id and isAgreement keep their
        // values.
        AppDisposition.userData.userid = data.userid
        AppDisposition.userData.token = data.token
        // A missing avatar or nickname becomes "", matching UserData's defaults.
        AppDisposition.userData.avatar = data.avatar ?: ""
        AppDisposition.userData.userName = data.nickname ?: ""
        AppDisposition.userData.isLogin = true
        // Saved only after every field is set, so the stored JSON holds the whole new account.
        AppDisposition.saveUserData()
    }

    /**
     * Replaces the user with a logged-out one that keeps the agreement flag and the device id,
     * saves it, closes the loading dialog and reports true.
     */
    fun clearUser(tf: TFInterface) {
        // A fresh UserData resets userid and token to "0" and isLogin to false.
        val user = UserData()
        user.isAgreement = AppDisposition.userData.isAgreement
        user.my_device_id = AppDisposition.userData.my_device_id
        // The object is replaced, not changed in place. Code still holding the old instance keeps
        // seeing the old account.
        AppDisposition.userData = user
        AppDisposition.saveUserData()
        // The loading dialog is closed here because both outcomes of quit and cancel end in this
        // method.
        DialogManagerTool.dismissLoadingDialog()
        tf.tfChoose(true)
    }
}
