/*
 * Checks sign-in and sign-out against the test backend: QQ and WeChat login through results fed
 * back as those apps would send them, the tourist login and base-info refresh, and logging out or
 * cancelling the account from the settings rows or a CancelExitDialog on either backend. Most
 * scenarios reach MainActivity through SplashActivity with the agreement already saved, then open
 * the settings fragment and its controls as a user would. Every outcome is checked three ways: the
 * in-memory AppDisposition.userData, the copy saved in preferences, and the backend's own account
 * and session records. confirm listens to the JDK HTTP server's request log to prove which API
 * path a dialog called.
 */
package com.syberel.basedemeo

import android.app.Activity
import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import cn.torretia.newmymvpkotlin.data.logindata.BinderUserData
import cn.torretia.newmymvpkotlin.myinterface.TFInterfaceCustom
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.user.UserData
import com.google.gson.Gson
import com.nanjingwxiao.hmxq.R
import com.nanjingwxiao.hmxq.wxapi.WXEntryActivity
import com.syberel.basedemeo.activity.LoginActivity
import com.syberel.basedemeo.activity.MainActivity
import com.syberel.basedemeo.activity.SplashActivity
import com.syberel.basedemeo.api.liyaoapi.LiyaoRefreshUserData
import com.syberel.basedemeo.dialog.CancelExitDialog
import com.syberel.basedemeo.fragment.MyFragment
import com.syberel.basedemeo.presente.LoginPresenter
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/** QQ and WeChat login, log out and account cancel on both backends, the tourist login. */
class LoginTest : AppTest() {

    /**
     * Saving the agreement first makes the splash skip the agreement dialog and go on to
     * MainActivity.
     */
    private fun main(): MainActivity {
        AppDisposition.userData.isAgreement = true
        AppDisposition.saveUserData()
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        return follow(MainActivity::class.java)
    }

    /** The 设置 tab, selected as the user does. */
    private fun settings(main: MainActivity): MyFragment {
        main.binding.tabLayout.getTabAt(4)!!.view.performClick()
        var my: MyFragment? = null
        // The fragment and its view may appear only after the tab switch is processed, so this
        // polls until both exist.
        waitFor("the settings tab") {
            my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()
            my?.view != null
        }
        return my!!
    }

    /** 设置 tab → its login label, as the user opens the login screen. */
    private fun openLogin(): LoginActivity {
        // While nobody is signed in, the settings login label opens the login screen.
        settings(main()).binding.tvIsLogin.performClick()
        return follow(LoginActivity::class.java)
    }

    /**
     * Parses the saved JSON back into UserData, so its fields can be compared with the in-memory
     * user.
     */
    private fun savedUser(): UserData = Gson().fromJson(AppDisposition.mySharedPreferences.getDataString("userdata"), UserData::class.java)

    @Test
    fun qqLoginBindsTheAccountOrToastsTheCancel() {
        val login = openLogin()
        val phone = shadowOf(login)
        // Clicks the QQ button and checks that it started the QQ login for a result with request
        // code 11101. The started intent is returned because receiveResult matches the result to
        // the request it answers.
        fun tapQq(): Intent {
            login.binding.tvQqLogin.performClick()
            val started = phone.nextStartedActivityForResult
            assertEquals(11101, started.requestCode)
            assertEquals("com.tencent.open.LOGIN", started.intent.action)
            assertEquals("com.tencent.mobileqq", started.intent.`package`)
            return started.intent
        }

        // A cancelled result shows the CancelLogin toast and leaves the user signed out.
        phone.receiveResult(tapQq(), Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(app().getString(R.string.CancelLogin), toast())
        assertFalse(AppDisposition.userData.isLogin)

        val avatar = backend().baseUrl + "media/avatar.png"
        // The success result carries the account as JSON under key_response. Its avatar URL points
        // at the test backend, and that URL must end up on the user.
        val account = JSONObject().put("openid", "qq-open-7").put("access_token", "qq-token-7")
            .put("expires_time", 7776000L).put("nickname", "小桃").put("figureurl_qq_2", avatar)
        phone.receiveResult(tapQq(), Activity.RESULT_OK, Intent().putExtra("key_response", account.toString()))
        assertEquals("小桃", assertLoggedIn("qq", "qq-open-7", avatar, "小桃").nickname)
    }

    /** The login ends in the backend account of type + openid, and the saved user is that account's. */
    private fun assertLoggedIn(type: String, openid: String, avatar: String, name: String): BackendServer.Account {
        // Waits for the success toast. The backend must then hold an account for the type and
        // openid that is bound to this device's id.
        waitFor("the login answer") { toast() == "登录成功" }
        val bound = backend().account(type, openid)!!
        assertEquals(AppDisposition.userData.my_device_id, bound.deviceId)
        // Both the in-memory and the saved user must be signed in, with the account's userid, a
        // token the backend maps to that userid, and the avatar and name from the provider.
        for (user in listOf(AppDisposition.userData, savedUser())) {
            assertTrue(user.isLogin)
            assertEquals(bound.userid, user.userid)
            assertEquals(bound.userid, backend().sessionUser(user.token))
            assertEquals(avatar, user.avatar)
            assertEquals(name, user.userName)
        }
        return bound
    }

    @Test
    fun weChatLoginNeedsWeChatThenSendsTheAuthRequest() {
        val login = openLogin()
        // Without the WeChat package installed, the button only shows a toast and starts nothing.
        login.binding.tvWxLogin.performClick()
        idle()
        assertEquals("您没有安装微信", toast())
        assertNull(shadowOf(app()).nextStartedActivity)

        // Once a package with WeChat's name is installed, the click registers the app by broadcast
        // and then starts WeChat's entry activity with the auth request.
        shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        login.binding.tvWxLogin.performClick()
        idle()
        val register = shadowOf(app()).broadcastIntents.last()
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", register.action)
        assertEquals("weixin://registerapp?appid=" + AppDisposition.WxAPP_ID, register.getStringExtra("_mmessage_content"))
        val auth = shadowOf(app()).nextStartedActivity
        assertEquals("com.tencent.mm", auth.component!!.packageName)
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", auth.component!!.className)
        assertEquals("weixin://sendreq?appid=" + AppDisposition.WxAPP_ID, auth.getStringExtra("_mmessage_content"))
        // The scope and state are part of the request; the same state has to come back in WeChat's
        // answer.
        assertEquals("snsapi_userinfo", auth.getStringExtra("_wxapi_sendauth_req_scope"))
        assertEquals("diandi_wx_login", auth.getStringExtra("_wxapi_sendauth_req_state"))
    }

    /** WeChat's answer to the auth request, sent the way WeChat's open SDK channel sends it. */
    private fun weChatAnswers(errCode: Int, code: String?, state: String): WXEntryActivity {
        // The response carries the given error code, auth code and state. The ContextWrapper
        // reports WeChat's package name as the sender, and the bundle holds the response plus the
        // token key that the channel adds.
        val resp = SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = state }
        val weChat = object : ContextWrapper(app()) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app().packageName
            content = "weixin://sendresp?appid=" + AppDisposition.WxAPP_ID
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        // The entry activity must finish itself once it has handled the answer.
        return follow(WXEntryActivity::class.java).also { assertTrue(it.isFinishing) }
    }

    @Test
    fun weChatAnswerBindsTheAccountOrToastsTheCancel() {
        val login = openLogin()
        shadowOf(app().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        login.binding.tvWxLogin.performClick()
        // The state the app sent is reused in every answer, so each one matches its request.
        val state = shadowOf(app()).nextStartedActivity.getStringExtra("_wxapi_sendauth_req_state")!!

        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null, state)
        idle()
        assertEquals(app().getString(R.string.CancelLogin), toast())
        assertFalse(AppDisposition.userData.isLogin)

        // The first answer with wx-code-1 binds the WeChat account that the backend links to that
        // code, with its unionid.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1", state)
        assertEquals("wx-union-1", assertLoggedIn("wx", "wx-open-1", backend().baseUrl + "media/avatar.png", "梅香").unionid)
        // A code that WeChat's API refuses (each serves once): its error message.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1", state)
        waitFor("the refused code") { toast() == "invalid code" }
    }

    private fun signIn(liyao: Boolean) {
        if (liyao) {
            // The liyao route signs in as a tourist. The other route posts a WeChat binder for
            // wx-open-3 with this device's id through LoginPresenter. Either way the test waits
            // until userData reports a login.
            LiyaoRefreshUserData.loginTourFirst(TFInterfaceCustom { })
        } else {
            LoginPresenter().startGetData(BinderUserData("wx", "wx-open-3", null, "阿梅", null, null,
                AppDisposition.userData.my_device_id), false)
        }
        waitFor("the sign-in") { AppDisposition.userData.isLogin }
    }

    /**
     * Runs the dialog's 确定 for the signed-in user (opened by open) and checks what each side keeps:
     * only path was asked, the session (and for a cancel the account) is gone at the backend, the
     * local user is cleared but keeps the agreement and device id, both dialogs are closed.
     */
    private fun confirm(exit: Boolean, path: String, open: () -> CancelExitDialog, answered: () -> Boolean) {
        // Read before the dialog runs, because success resets both to "0".
        val (userid, token) = AppDisposition.userData.let { it.userid to it.token }
        val device = AppDisposition.userData.my_device_id
        // The server's log calls arrive on its own threads, so every access to paths is
        // synchronized.
        val paths = mutableListOf<String>()
        // The JDK HTTP server's own request log tells which backend path was asked.
        val log = Logger.getLogger("com.sun.net.httpserver")
        val level = log.level
        val requests = object : Handler() {
            override fun publish(r: LogRecord) {
                // Records only POST request lines, taking the path between the method and the HTTP
                // version, e.g. "/api/user/quit".
                Regex("^POST (/\\S+) HTTP").find(r.message ?: "")?.let { synchronized(paths) { paths += it.groupValues[1] } }
            }
            override fun flush() {}
            override fun close() {}
        }
        // The level is lowered to FINE so the request lines are published. The finally restores it
        // and removes the handler, so other tests are left with the logger as it was.
        log.level = Level.FINE
        log.addHandler(requests)
        try {
            // open builds the dialog, so the same checks serve both a settings row and a dialog
            // built by hand.
            val dialog = open()
            // The title depends on exit: the log-out text for true, the cancel text for false.
            assertEquals(app().getString(if (exit) R.string.isexitToast else R.string.iscancelToast),
                dialog.binding.tvCETitle.text.toString())
            click(dialog.binding.root, "确定")
            // After 确定, the newest dialog must be the loading AlertDialog with the waiting
            // message.
            val loading = latestDialog() as AlertDialog
            assertEquals(app().getString(R.string.dialogLoginToast), shadowOf(loading).message)
            waitFor("the dialog's answer", answered)
            // Exactly one request, to path: any other path, or a second call, fails here.
            assertEquals(listOf(path), synchronized(paths) { paths.toList() })
            assertFalse(dialog.isShowing)
            assertFalse(loading.isShowing)
        } finally {
            log.removeHandler(requests)
            log.level = level
        }
        // The old token no longer opens a session. On exit the account is kept; on cancel it is
        // gone.
        assertNull(backend().sessionUser(token))
        assertEquals(exit, backend().account(userid) != null)
        // Both copies are reset to userid and token "0", yet keep the agreement and the device id.
        for (user in listOf(AppDisposition.userData, savedUser())) {
            assertFalse(user.isLogin)
            assertEquals("0", user.userid)
            assertEquals("0", user.token)
            assertTrue(user.isAgreement)
            assertEquals(device, user.my_device_id)
        }
    }

    @Test
    fun settingsRowsLogOutOrCancelTheAccount() {
        // The log-out pass runs first and the cancel pass second, each signing in again before it
        // starts.
        for (exit in listOf(true, false)) {
            signIn(false)
            val my = settings(main())
            // The list must show exactly the two rows. Later, an adapter count of 0 is the sign
            // that the dialog's action has ended.
            val rv = list(my.requireView(), R.id.rvList)
            val rows = listOf("退出登录", "注销账号")
            assertEquals(rows.size, rv.adapter!!.itemCount)
            // The list scrolls within the page's room, as the user scrolls it to a row.
            val row = { text: String ->
                val at = rows.indexOf(text)
                rv.scrollToPosition(at)
                var view: View? = null
                waitFor("row $text") { view = rv.findViewHolderForAdapterPosition(at)?.itemView; view != null }
                view!!.also { assertEquals(listOf(text), texts(it)) }
            }
            // In the log-out pass only, 取消 is tried first: the dialog closes and both the session
            // and the login stay.
            if (exit) {
                row("退出登录").performClick()
                click(latestDialog().window!!.decorView, "取消")
                assertFalse(latestDialog().isShowing)
                assertNotNull(backend().sessionUser(AppDisposition.userData.token))
                assertTrue(AppDisposition.userData.isLogin)
            }
            // The whole exchange goes through confirm: the row's click opens the CancelExitDialog,
            // and an empty list marks the end.
            confirm(exit, if (exit) "/api/user/quit" else "/api/user/cancel", {
                row(if (exit) "退出登录" else "注销账号").performClick()
                idle()
                latestDialog() as CancelExitDialog
            }, { rv.adapter!!.itemCount == 0 })
        }
    }

    @Test
    fun cancelExitDialogOfALiyaoUserUsesTheLiyaoBackend() {
        // The main screen is opened once and serves as the dialog's context in both passes.
        val main = main()
        for (exit in listOf(true, false)) {
            signIn(true)
            var answer: Boolean? = null
            confirm(exit, if (exit) "/liyao/user/logout" else "/liyao/user/cancel", {
                // The dialog is built directly instead of from a settings row, and its callback
                // records the answer.
                CancelExitDialog(main).also {
                    it.setMyCall(TFInterfaceCustom { answer = it })
                    it.setExit(exit, true).show()
                    idle()
                }
            }, { answer != null })
            // The callback must report true after both a log-out and a cancel.
            assertEquals(true, answer)
        }
    }

    @Test
    fun touristLoginAndBaseInfoKeepTheDevicesAccount() {
        // Collects every callback result in order, so the count shows how many calls have
        // answered.
        val answers = mutableListOf<Boolean>()
        val tf = TFInterfaceCustom { answers += it }
        LiyaoRefreshUserData.loginTourFirst(tf)
        waitFor("the tourist login") { answers.size == 1 }
        // The tourist account is keyed by the device id.
        val tourist = backend().account("tourist", AppDisposition.userData.my_device_id)!!
        val first = AppDisposition.userData.token
        for (user in listOf(AppDisposition.userData, savedUser())) {
            assertTrue(user.isLogin)
            assertEquals(tourist.userid, user.userid)
            assertEquals(tourist.userid, backend().sessionUser(user.token))
            assertEquals(tourist.nickname, user.userName)
            assertEquals(tourist.avatar, user.avatar)
        }

        // A second tourist login on the same device reuses the account but gets a new token.
        LiyaoRefreshUserData.loginTourFirst(tf)
        waitFor("the second tourist login") { answers.size == 2 }
        assertEquals(tourist.userid, AppDisposition.userData.userid)
        assertNotEquals(first, AppDisposition.userData.token)

        // Refreshing the base info keeps the same user.
        LiyaoRefreshUserData.baseInfo(tf)
        waitFor("the base info") { answers.size == 3 }
        assertEquals(tourist.userid, AppDisposition.userData.userid)

        // A session the backend no longer knows: false, and the saved user stays as it was.
        AppDisposition.userData.token = "ended"
        LiyaoRefreshUserData.baseInfo(tf)
        waitFor("the refused base info") { answers.size == 4 }
        // Only the refresh with the unknown token reports false. The token stays as set, and the
        // saved user keeps the tourist's userid.
        assertEquals(listOf(true, true, true, false), answers)
        assertEquals("ended", AppDisposition.userData.token)
        assertEquals(tourist.userid, savedUser().userid)
    }
}
