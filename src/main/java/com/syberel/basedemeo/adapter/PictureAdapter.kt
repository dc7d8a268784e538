/*
 * Binds one picture row by loading the first entry of the item's content into the image view and
 * forwarding row clicks to sendOnClick.
 */
package com.syberel.basedemeo.adapter

import com.bumptech.glide.Glide
import cn.torretia.newmymvpkotlin.baseadapter.BaseAdapter
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClick
import com.syberel.basedemeo.data.publicdata.PicetureData
import com.syberel.basedemeo.databinding.ItemPictureBinding
import com.syberel.basedemeo.tool.MyApplication

class PictureAdapter(dataList: List<PicetureData>, itemDataOnClick: ItemDataOnClick<PicetureData>) :
    BaseAdapter<PicetureData, ItemPictureBinding>(dataList, itemDataOnClick) {
    override fun setDataView(binding: ItemPictureBinding, data: PicetureData, position: Int) {


        // The content must have at least one entry. Glide is given the application context, so the
        // load is not tied to an activity's lifecycle.
        Glide.with(MyApplication.application).load(data.content[0]).into(binding.tvPicture)
        binding.root.setOnClickListener {
            sendOnClick(it,position,data)
        }



    }
}
