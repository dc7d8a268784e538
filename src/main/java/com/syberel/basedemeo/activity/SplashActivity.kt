/*
 * Runs the splash screen: gets the privacy agreement accepted, then shows an opening ad and moves
 * on to MainActivity. initData calls agreement() right away once isAgreement is stored; otherwise
 * it shows AgreementDialog and reacts to the label the user taps. openAdvert(isOpen) picks between
 * refreshing the user first and going straight to the ad. Because backgroundLiYao returns false
 * here, it always takes the direct route. The ad's callback starts MainActivity in a new task and
 * finishes the splash.
 */
package com.syberel.basedemeo.activity

import android.content.Intent
import cn.torretia.newmymvpkotlin.advermanager.AdvertOpen
import cn.torretia.newmymvpkotlin.base.BaseSplashActivity
import cn.torretia.newmymvpkotlin.data.davertdata.AdvertData
import cn.torretia.newmymvpkotlin.myinterface.DataCallCustom
import cn.torretia.newmymvpkotlin.myinterface.TFInterfaceCustom
import cn.torretia.newmymvpkotlin.presenter.BaseSplashPresenter
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import com.syberel.basedemeo.api.liyaoapi.LiyaoRefreshUserData
import com.syberel.basedemeo.databinding.ActivitySplashBinding
import com.syberel.basedemeo.dialog.AgreementDialog

class SplashActivity : BaseSplashActivity<ActivitySplashBinding,List<AdvertData>, BaseSplashPresenter>(){
    /**
     * Returning true would send openAdvert through isLiYao, so a login or user refresh would
     * finish before the ad is shown.
     */
    override fun backgroundLiYao(): Boolean {
        return false
    }
    /**
     * isOpen is not read; only backgroundLiYao decides the route.
     */
    override fun openAdvert(isOpen: Boolean) {
        if (backgroundLiYao()){
            isLiYao()
        }else {
            openAdvert()
        }
    }
    private fun isLiYao(){
        // A userid or token of "0" is treated as no account, so a tourist login runs first;
        // otherwise baseInfo refreshes the user. Both callbacks then open the ad.
        if (AppDisposition.userData.userid=="0"||AppDisposition.userData.token=="0"){
           LiyaoRefreshUserData.loginTourFirst(TFInterfaceCustom { openAdvert() })
            return
        }
        LiyaoRefreshUserData.baseInfo(TFInterfaceCustom { openAdvert() })
    }
    private fun openAdvert() {
        val tfi = TFInterfaceCustom {
            var intent = Intent(AppDisposition.appContext, MainActivity::class.java)
            // NEW_TASK is needed because the start goes through the application context, not an
            // activity.
            intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
            AppDisposition.appContext.startActivity(intent)
            finish()
        }
        AdvertOpen(tfi, this, binding.root).showAdvertOpen("open")
    }
    override fun initData() {
        if (AppDisposition.userData.isAgreement){
            //已经同意过
            agreement()
        }else {
            // The callback switches on the tapped label: "同意" runs agreement(), "退出" closes the
            // splash, and each of the four bracketed link labels opens WebViewActivity with its
            // own AppDisposition URL in the bundle. Any other label does nothing, and the dialog
            // stays the only way forward.
            var agreementDialog=AgreementDialog(activity!!).setMyCall(DataCallCustom { any ->//协议
                when(any.toString()){
                    "同意"-> agreement()
                    "退出"-> finish()
                    "《用户协议》"->{
                        val intent = Intent(AppDisposition.appContext, WebViewActivity::class.java)
                            .putExtras(MyBundleData.setKeyData(AppDisposition.userUrl))
                        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                        AppDisposition.appContext.startActivity(intent)
                    }
                    "《隐私政策》"->{
                        val intent = Intent(AppDisposition.appContext, WebViewActivity::class.java)
                            .putExtras(MyBundleData.setKeyData(AppDisposition.privateUrl))
                        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                        AppDisposition.appContext.startActivity(intent)
                    }
                    "《个人信息清单》"->{
                        val intent = Intent(AppDisposition.appContext, WebViewActivity::class.java)
                            .putExtras(MyBundleData.setKeyData(AppDisposition.userManifestUrl))
                        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                        AppDisposition.appContext.startActivity(intent)
                    }
                    "《第三方共享个人信息清单》"->{
                        val intent = Intent(AppDisposition.appContext, WebViewActivity::class.java)
                            .putExtras(MyBundleData.setKeyData(AppDisposition.userManifestShareUrl))
                        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                        AppDisposition.appContext.startActivity(intent)
                    }
                }
            })
            // activity!! above throws if the base has no activity yet, so this dialog needs
            // initData to run after the activity is attached.
            agreementDialog.show()
        }
    }
}
