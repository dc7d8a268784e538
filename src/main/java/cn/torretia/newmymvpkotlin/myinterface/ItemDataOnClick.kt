package cn.torretia.newmymvpkotlin.myinterface

import android.view.View

/**
 * Row click of a list: the clicked view, the row position and the row's item.
 */
interface ItemDataOnClick<T> {
    fun onItemClick(view: View, position: Int, data: T)
}
