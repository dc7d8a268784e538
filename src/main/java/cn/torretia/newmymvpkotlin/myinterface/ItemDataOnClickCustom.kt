package cn.torretia.newmymvpkotlin.myinterface

import android.view.View

/**
 * ItemDataOnClick backed by a lambda taking (view, position, item).
 */
class ItemDataOnClickCustom<T>(private val block: (View, Int, T) -> Unit) : ItemDataOnClick<T> {
    override fun onItemClick(view: View, position: Int, data: T) {
        block(view, position, data)
    }
}
