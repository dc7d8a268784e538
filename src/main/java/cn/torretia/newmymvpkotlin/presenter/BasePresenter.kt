package cn.torretia.newmymvpkotlin.presenter

import cn.torretia.newmymvpkotlin.myinterface.BaseView

/**
 * Holds the view a presenter reports to. After detachView, results that arrive late go nowhere.
 */
open class BasePresenter<T> {
    var view: BaseView<T>? = null

    fun attachView(view: BaseView<T>) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
