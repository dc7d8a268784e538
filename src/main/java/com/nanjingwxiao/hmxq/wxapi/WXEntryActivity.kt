/*
 * Receives the intent WeChat sends back and always finishes. onCreate hands the intent to the SDK,
 * which calls onReq or onResp on this activity, and both end with finish. For a valid auth answer,
 * login chains two HTTP calls: code to token, then token to profile. Their JSON answers are merged
 * into one BinderUserData. Every outcome, including network failures and WeChat error answers, is
 * reported through LoginHelper.LoginCall; nothing returns to this activity.
 */
package com.nanjingwxiao.hmxq.wxapi

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import cn.torretia.newmymvpkotlin.data.logindata.BinderUserData
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import com.google.gson.JsonObject
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.helper.LoginHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * WeChat starts this activity with its answer to LoginHelper.loginWx's SendAuth request. An
 * authorised answer is traded for the account at WeChat's OAuth web API and handed to
 * LoginHelper.LoginCall, as the QQ login does; any other answer reports a message there.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /** WeChat's OAuth web API; its answers are JSON, errors carry errcode and errmsg. */
    interface WxApiRequest {
        /**
         * Exchanges the one-time code from SendAuth.Resp for access_token and openid; the answer
         * may also carry unionid.
         */
        @GET("sns/oauth2/access_token")
        fun getAccessToken(@Query("appid") appid: String, @Query("secret") secret: String,
                           @Query("code") code: String, @Query("grant_type") grantType: String): Call<JsonObject>

        /**
         * Needs both the token and the openid from the first call. headimgurl and nickname come
         * from this answer.
         */
        @GET("sns/userinfo")
        fun getUserInfo(@Query("access_token") accessToken: String, @Query("openid") openid: String): Call<JsonObject>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With false no handler callback follows, so the activity closes itself.
        if (!WXAPIFactory.createWXAPI(this, AppDisposition.WxAPP_ID, false).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        // Requests started by WeChat are not handled; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only auth answers are handled; any other response type just closes the activity.
        if (resp is SendAuth.Resp) {
            when {
                // The state must equal AppDisposition.WxState. A success carrying any other state
                // does not log in.
                resp.errCode == BaseResp.ErrCode.ERR_OK && resp.state == AppDisposition.WxState -> login(resp.code)
                // Reached by ERR_OK with a foreign state as well as by a user cancel, and both
                // show the cancel message. Every other error code shows the failure message.
                resp.errCode == BaseResp.ErrCode.ERR_OK || resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ->
                    LoginHelper.LoginCall?.getMessage(getString(R.string.CancelLogin))
                else -> LoginHelper.LoginCall?.getMessage(getString(R.string.LoginFailure))
            }
        }
        // Runs for every response, so this activity never stays on screen.
        finish()
    }

    /** Code → access token → profile; the answers arrive on the main thread, after this activity ends. */
    private fun login(code: String) {
        // A new Retrofit is built for each login, with its base URL taken from the wx_api_base_url
        // resource.
        val mainHandler = Handler(Looper.getMainLooper())
        val api = Retrofit.Builder()
            .baseUrl(getString(R.string.wx_api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(WxApiRequest::class.java)
        // grant_type authorization_code plus the app id, secret and code is the fixed form of this
        // exchange.
        api.getAccessToken(AppDisposition.WxAPP_ID, AppDisposition.WxAPP_SECRET, code, "authorization_code")
            .enqueue(WxCallBack { token ->
                val openid = token.get("openid").asString
                val accessToken = token.get("access_token").asString
                // The token JSON stays captured, so unionid is read from the first answer while
                // avatar and nickname come from the second. Those three may be null. The device id
                // comes from the stored user.
                api.getUserInfo(accessToken, openid).enqueue(WxCallBack { info ->
                    LoginHelper.LoginCall?.getSuccessful(BinderUserData("wx", openid, info.get("headimgurl")?.asString,
                        info.get("nickname")?.asString, token.get("unionid")?.asString, accessToken,
                        AppDisposition.userData.my_device_id))
                })
            })
    }

    /** Hands an answer without errcode on; an error answer or a failed call reports its message. */
    private class WxCallBack(private val onSuccess: (JsonObject) -> Unit) : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            // A null body covers both non-2xx answers and empty bodies, and only the status code
            // is reported then.
            val body = response.body()
            when {
                body == null -> fail("HTTP ${response.code()}")
                // WeChat can answer HTTP 200 with an errcode. A missing errcode, or errcode 0,
                // counts as success.
                body.has("errcode") && body.get("errcode").asInt != 0 -> fail(body.get("errmsg").asString)
                else -> onSuccess(body)
            }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            // Network or parse failures report their message, or the exception's text when there
            // is none.
            fail(t.message ?: t.toString())
        }

        /**
         * Every failure path ends here. With no LoginCall set, the failure is dropped.
         */
        private fun fail(message: String) {
            LoginHelper.LoginCall?.getMessage(message)
        }
    }
}
