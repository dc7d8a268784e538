package cn.torretia.newmymvpkotlin.presenter

import cn.torretia.newmymvpkotlin.data.davertdata.AdvertData
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager

/**
 * Loads the app config for the splash screen and hands its advert slot list to the view.
 */
open class BaseSplashPresenter : BasePresenter<List<AdvertData>>() {

    /**
     * The app settings, when the config has them, are stored before the view hears of the result.
     * A config without adverts gives an empty list.
     */
    fun getAppConfig() {
        PublicRetrofitManager.getApiRequest()
            .getAppConfig(PublicApiConst.getRequestBody(PublicApiConst.getBaseHaMap()))
            .enqueue(PublicRequsetCallBack({ data ->
                data.appSet?.let { AppDisposition.setAdvertAppSet(it) }
                view?.getSuccessful(data.adverts ?: emptyList())
            }, { msg ->
                view?.getMessage(msg)
            }))
    }
}
