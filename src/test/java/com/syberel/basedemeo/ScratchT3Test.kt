package com.syberel.basedemeo

import android.content.pm.PackageInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class ScratchT3Test : AppTest() {
    @Test
    fun wx() {
        ShadowLog.stream = System.out
        val pi = PackageInfo().apply { packageName = "com.tencent.mm" }
        shadowOf(app().packageManager).installPackage(pi)
        val api = WXAPIFactory.createWXAPI(app(), AppDisposition.WxAPP_ID, false)
        println("installed=" + api.isWXAppInstalled)
        println("register=" + api.registerApp(AppDisposition.WxAPP_ID))
        val r = api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; state = "diandi_wx_login" })
        println("sendReq=$r")
        val sa = shadowOf(app())
        while (true) { val i = sa.nextStartedActivity ?: break; println("ACT $i ${i.extras?.keySet()?.map { it + "=" + i.extras!!.get(it) }}") }
        sa.broadcastIntents.forEach { println("BC $it ${it.extras?.keySet()?.map { k -> k + "=" + it.extras!!.get(k) }}") }
    }
}
