package cn.torretia.newmymvpkotlin.base

import androidx.viewbinding.ViewBinding
import cn.torretia.newmymvpkotlin.advermanager.AdvertDataType
import cn.torretia.newmymvpkotlin.data.davertdata.AdvertData
import cn.torretia.newmymvpkotlin.presenter.BaseSplashPresenter

/**
 * Splash screen base. agreement() loads the app config; the loaded advert slots are kept for
 * AdvertDataType and openAdvert(true) follows, a failure gives openAdvert(false). T only mirrors the
 * view data type callers write (List<AdvertData>).
 */
abstract class BaseSplashActivity<VB : ViewBinding, T, P : BaseSplashPresenter> :
    BaseMVPActivity<VB, List<AdvertData>, P>() {

    /**
     * true when the app signs in at the Liyao backend before the advert.
     */
    abstract fun backgroundLiYao(): Boolean

    abstract fun openAdvert(isOpen: Boolean)

    /**
     * Called once the user has accepted the agreement.
     */
    protected fun agreement() {
        presenter.getAppConfig()
    }

    override fun getSuccessful(data: List<AdvertData>) {
        AdvertDataType.setAdvertList(data)
        openAdvert(true)
    }

    override fun getMessage(message: String) {
        openAdvert(false)
    }
}
