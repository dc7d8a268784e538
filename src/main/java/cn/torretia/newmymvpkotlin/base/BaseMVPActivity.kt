package cn.torretia.newmymvpkotlin.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cn.torretia.newmymvpkotlin.myinterface.BaseView
import cn.torretia.newmymvpkotlin.presenter.BasePresenter
import cn.torretia.newmymvpkotlin.tool.GenericTypeTool

/**
 * BaseActivity with a presenter: P is built from its no-arg constructor and attached to this
 * screen before initData runs, and detached in onDestroy.
 */
abstract class BaseMVPActivity<VB : ViewBinding, T, P : BasePresenter<T>> : BaseActivity<VB>(),
    BaseView<T> {

    lateinit var presenter: P

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        val cls = GenericTypeTool.findTypeClass(javaClass, BasePresenter::class.java)
        presenter = cls.getDeclaredConstructor().newInstance() as P
        presenter.attachView(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
