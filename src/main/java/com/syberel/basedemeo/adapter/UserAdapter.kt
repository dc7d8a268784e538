/*
 * Shows each string in a single text view and forwards row taps to sendOnClick.
 */
package com.syberel.basedemeo.adapter

import cn.torretia.newmymvpkotlin.baseadapter.BaseAdapter
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClick
import com.syberel.basedemeo.databinding.ItemUserBinding

class UserAdapter(dataList: List<String>, itemDataOnClick: ItemDataOnClick<String>) :
    BaseAdapter<String, ItemUserBinding>(dataList, itemDataOnClick) {
    override fun setDataView(binding: ItemUserBinding, data: String, position: Int) {
        binding.tvItemText.text=data
        // The listener is replaced on each bind, so the click carries this row's position and
        // string.
        binding.root.setOnClickListener {
            sendOnClick(it,position,data)
        }
    }
}
