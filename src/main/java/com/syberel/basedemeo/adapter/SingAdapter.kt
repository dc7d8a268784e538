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
        // bitmap on it unless the view has been bound to another row since.
        val imageView=binding.tvPicture
        imageView.tag=data
        // Keep only the top 460 pixels of the loaded image; a shorter one is kept whole.
        GlideLoadingTool.getUriBitmap(binding.root.context,data.imgUrl,DataCallCustom<Bitmap> {
            val src=Bitmap.createBitmap(it,0,0,it.width,minOf(it.height,460))
            if (imageView.tag===data) imageView.setImageBitmap(src)
        })

        binding.singTitle.text=data.name
        binding.singContent.text=data.from
        binding.root.setOnClickListener {
            sendOnClick(it,position,data)
        }
    }
}
