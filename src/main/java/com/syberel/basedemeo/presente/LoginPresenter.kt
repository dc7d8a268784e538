/*
 * Sends a third-party sign-in's details to the backend login endpoint and reports the outcome to
 * the attached view. startGetData may open a loading dialog, builds the request map from the
 * shared base map, and enqueues the call. On success it saves the returned user through
 * PublicUserHttpApiTool and reports success; otherwise it reports the error message. The view is
 * read again inside the callbacks, so if it is null by then nothing is reported.
 */
package com.syberel.basedemeo.presente

import android.content.Context
import cn.torretia.newmymvpkotlin.data.logindata.BinderUserData
import cn.torretia.newmymvpkotlin.presenter.BasePresenter
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.DialogManagerTool
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager
import com.syberel.basedemeo.api.publicapi.PublicUserHttpApiTool

/**
 * Binds a third-party sign-in at the backend and keeps the account it answers as the logged-in
 * user.
 */
class LoginPresenter : BasePresenter<String>() {

    /**
     * showLoading opens the loading dialog over the view (when the view is a Context) until the
     * answer arrives.
     */
    fun startGetData(data: BinderUserData, showLoading: Boolean) {
        // Strings come from the application context, so the callbacks don't need the view to be a
        // Context.
        val context = AppDisposition.appContext
        if (showLoading) {
            (view as? Context)?.let {
                DialogManagerTool.openLoadingDialog(it, context.getString(R.string.dialogLoginToast))
            }
        }
        val map = PublicApiConst.getBaseHaMap()
        map["type"] = data.type
        map["openid"] = data.openid
        // Optional fields go into the map only when non-null, while type, openid and device_id are
        // always sent.
        data.avatar?.let { map["avatar"] = it }
        data.nickname?.let { map["nickname"] = it }
        data.unionid?.let { map["unionid"] = it }
        data.access_token?.let { map["access_token"] = it }
        map["device_id"] = data.device_id
        PublicRetrofitManager.getApiRequest().login(PublicApiConst.getRequestBody(map))
            .enqueue(PublicRequsetCallBack({ user ->
                PublicUserHttpApiTool.saveUser(user)
                // Closed under the same showLoading flag that opened it, before the view hears of
                // the result.
                if (showLoading) DialogManagerTool.dismissLoadingDialog()
                view?.getSuccessful(context.getString(R.string.LoginSuccessful))
            }, { msg ->
                if (showLoading) DialogManagerTool.dismissLoadingDialog()
                // An empty error message falls back to the generic login-failure string.
                view?.getMessage(msg.ifEmpty { context.getString(R.string.LoginFailure) })
            }))
    }
}
