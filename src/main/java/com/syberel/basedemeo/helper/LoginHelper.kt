/*
 * Starts a WeChat or QQ login for the given activity and reports outcomes through the shared
 * static LoginCall view. loginWx checks that WeChat is installed, registers the app id and sends
 * an auth request, but the reply is not handled in this class. loginQQ creates a Tencent instance
 * and registers this helper as its listener. onComplete then parses the login response, sets the
 * openId and token on that instance, and fetches user info to build the BinderUserData passed to
 * getSuccessful. Errors, cancels and warnings from both steps are sent as messages, and LoginCall
 * must be set beforehand or both login methods return without acting.
 */
package com.syberel.basedemeo.helper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import cn.torretia.newmymvpkotlin.data.logindata.BinderUserData
import cn.torretia.newmymvpkotlin.data.logindata.QQUserData
import cn.torretia.newmymvpkotlin.data.logindata.QqLoginUserData
import cn.torretia.newmymvpkotlin.myinterface.BaseView
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import com.google.gson.Gson
import com.nanjingwxiao.hmxq.R
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class LoginHelper(private val activity: Activity): IUiListener {
    /**
     * Set only by loginQQ; onComplete ignores responses while this is still null.
     */
    private var instance: Tencent? = null

    fun loginWx(){
        LoginCall?: return
        if (!isInstallWeChart(activity)){
            LoginCall?.getMessage("您没有安装微信")
            return
        }
        val wxapi = WXAPIFactory.createWXAPI(activity, AppDisposition.WxAPP_ID, false)
        wxapi.registerApp(AppDisposition.WxAPP_ID)
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = AppDisposition.WxState
        }
        wxapi.sendReq(req)
    }
    fun loginQQ(){
        LoginCall?: return
        instance = Tencent.createInstance(AppDisposition.QqAPP_ID, AppDisposition.appContext)
        instance?.run {
            login(activity,"all",getIUiListener(),true)
        }
    }
    /**
     * Returns this helper, so the same object receives the QQ login callbacks.
     */
    fun getIUiListener(): IUiListener = this
    override fun onComplete(response: Any) {
        instance ?: return
        val result = Gson().fromJson<QqLoginUserData>(response.toString(), QqLoginUserData::class.java)
        instance!!.openId=result.openid
        instance!!.setAccessToken(result.access_token,result.expires_time.toString())
        val info = UserInfo(activity, instance!!.qqToken)
        info.getUserInfo(object : IUiListener{
            override fun onComplete(p0: Any) {
                val qqUserData =  Gson().fromJson<QQUserData>(p0.toString(), QQUserData::class.java)
                // Builds the bound-user record from the login openid plus the avatar and nickname
                // from the profile; the two nulls fill fields that QQ does not supply here.
                val channel = BinderUserData("qq",result.openid,qqUserData.figureurl_qq_2,qqUserData.nickname,null,null, AppDisposition.userData.my_device_id)
                LoginCall?.getSuccessful(channel)
            }

            override fun onError(p0: UiError) {
                LoginCall?.getMessage(p0.errorMessage)
            }

            override fun onCancel() {
                LoginCall?.getMessage( AppDisposition.appContext.getString(R.string.CancelLogin))
            }

            override fun onWarning(p0: Int) {
                LoginCall?.getMessage("警告："+p0)

            }
        })
    }

    override fun onError(p0: UiError) {
        LoginCall?.getMessage(p0.errorMessage)
    }
    override fun onCancel() {
        LoginCall?.getMessage( AppDisposition.appContext.getString(R.string.CancelLogin))
    }
    override fun onWarning(p0: Int) {
        LoginCall?.getMessage("警告==$p0")
    }
    companion object{
        /**
         * JvmStatic exposes the accessors as static methods to Java callers.
         */
        @JvmStatic
        var LoginCall: BaseView<BinderUserData>?=null
    }

    /**
     * Returns true only when the package manager finds the WeChat package; a lookup exception is
     * printed and leaves packageInfo null, so the result is false.
     */
    private fun isInstallWeChart(context: Context): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo("com.tencent.mm", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (packageInfo == null) false else true
    }
}
