/*
 * Sets up the process-wide AppDisposition state in onCreate, which runs before any activity, so
 * screens can read it without doing their own setup. The order matters: preferences are created
 * before the saved user and app set are read from them, and the user is loaded before its device
 * id is checked and saved. Saved JSON under the keys "userdata" and "AdvertAppSet" is parsed with
 * Gson; when an entry is empty, a fresh UserData or a null app set is used instead.
 */
package com.syberel.basedemeo.tool

import android.app.Application
import cn.torretia.newmymvpkotlin.data.davertdata.AdvertAppSet
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.user.MySharedPreferences
import cn.torretia.newmymvpkotlin.user.UserData
import com.google.gson.Gson
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.BuildConfig
import java.util.UUID

/**
 * Fills AppDisposition before any screen starts: context, preferences, the saved user and app
 * set, build values, page URLs and sign-in app ids.
 */
class MyApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var application: MyApplication
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        AppDisposition.appContext = this
        AppDisposition.mySharedPreferences = MySharedPreferences(this)

        val userJson = AppDisposition.mySharedPreferences.getDataString("userdata")
        // An empty saved string gives a default UserData, whose empty device id is then filled in
        // below.
        AppDisposition.userData =
            if (userJson.isNotEmpty()) Gson().fromJson(userJson, UserData::class.java) else UserData()
        val appSetJson = AppDisposition.mySharedPreferences.getDataString("AdvertAppSet")
        AppDisposition.dataAdvertAppSet =
            if (appSetJson.isNotEmpty()) Gson().fromJson(appSetJson, AdvertAppSet::class.java) else null
        // The device id is made once and kept with the user data, which logout keeps too.
        if (AppDisposition.userData.my_device_id.isNullOrEmpty()) {
            // saveUserData writes the new id straight away, so a later start reads the same id
            // back from preferences.
            AppDisposition.userData.my_device_id = UUID.randomUUID().toString()
            AppDisposition.saveUserData()
        }

        // BuildConfig values are compile-time constants of this module's build.
        AppDisposition.applicationId = BuildConfig.APPLICATION_ID
        AppDisposition.buildType = BuildConfig.BUILD_TYPE
        AppDisposition.FLAVOR = BuildConfig.FLAVOR
        AppDisposition.versionCode = BuildConfig.VERSION_CODE
        AppDisposition.versionName = BuildConfig.VERSION_NAME
        AppDisposition.debug = BuildConfig.DEBUG

        AppDisposition.appName = getString(R.string.app_name)
        AppDisposition.privateUrl = getString(R.string.PrivateUrl)
        AppDisposition.userUrl = getString(R.string.UserUrl)
        AppDisposition.userManifestUrl = getString(R.string.userManifestUrl)
        AppDisposition.userManifestShareUrl = getString(R.string.userManifestShareUrl)
        AppDisposition.vipurl = getString(R.string.vipUrl)
        AppDisposition.QqAPP_ID = getString(R.string.TencentAppId)
        AppDisposition.QqAPP_SECRET = getString(R.string.TencentSecret)
        AppDisposition.WxAPP_ID = getString(R.string.WxAppId)
        AppDisposition.WxAPP_SECRET = getString(R.string.WxAppSecret)
    }
}
