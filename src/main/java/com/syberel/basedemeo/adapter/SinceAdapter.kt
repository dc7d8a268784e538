/*
 * Binds an article-style row from SinceData by setting title and content text and loading
 * cover_img. A row tap forwards its view, position and item to sendOnClick.
 */
package com.syberel.basedemeo.adapter

import cn.torretia.newmymvpkotlin.baseadapter.BaseAdapter
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClick
import cn.torretia.newmymvpkotlin.tool.GlideLoadingTool
import com.syberel.basedemeo.data.publicdata.SinceData
import com.syberel.basedemeo.databinding.ItemSinceBinding

class SinceAdapter(dataList: List<SinceData>, itemDataOnClick: ItemDataOnClick<SinceData>) :
    BaseAdapter<SinceData, ItemSinceBinding>(dataList, itemDataOnClick) {
    override fun setDataView(binding: ItemSinceBinding, data: SinceData, position: Int) {
        binding.tvTitle.text=data.title
        binding.tvContent.text=data.content
        GlideLoadingTool.glideLoad(binding.tvPicture,data.cover_img)
        // Each bind replaces the listener, so a recycled view reports its current row and not the
        // row it showed before.
        binding.root.setOnClickListener {
            sendOnClick(it,position,data)
        }

    }
}
