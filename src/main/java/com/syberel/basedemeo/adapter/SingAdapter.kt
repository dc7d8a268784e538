package com.syberel.basedemeo.adapter

import android.graphics.Bitmap
import cn.torretia.newmymvpkotlin.baseadapter.BaseAdapter
import cn.torretia.newmymvpkotlin.myinterface.DataCallCustom
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClick
import cn.torretia.newmymvpkotlin.tool.GlideLoadingTool
import com.syberel.basedemeo.data.publicdata.SingData
import com.syberel.basedemeo.databinding.ItemSingBinding

class SingAdapter(dataList: List<SingData>, itemDataOnClick: ItemDataOnClick<SingData>) :
    BaseAdapter<SingData, ItemSingBinding>(dataList, itemDataOnClick) {
    override fun setDataView(binding: ItemSingBinding, data: SingData, position: Int) {

        // The view is captured before the asynchronous load, and the callback sets the cropped
        // bitmap on it.
        val imageView=binding.tvPicture
        // Keep only the top 460 pixels of the loaded image
        GlideLoadingTool.getUriBitmap(binding.root.context,data.imgUrl,DataCallCustom<Bitmap> {
            // The source must be at least 460 pixels tall, otherwise Bitmap.createBitmap throws.
            val src=Bitmap.createBitmap(it,0,0,it.width,460)
            imageView.setImageBitmap(src)
        })

        binding.singTitle.text=data.name
        binding.singContent.text=data.from
        binding.root.setOnClickListener {
            sendOnClick(it,position,data)
        }
    }
}
