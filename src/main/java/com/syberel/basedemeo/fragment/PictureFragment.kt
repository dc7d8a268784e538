/*
 * Fetches the picture content group from the public API and shows it in a two-column grid, where a
 * tap opens PictureInfoActivity with the item's first content entry. initData starts the request
 * through addRecord and adds item spacing, and the success callback hands the list to initList.
 * Four bundled mipmap ids are kept separately and are exposed only through getPictureList.
 */
package com.syberel.basedemeo.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.torretia.newmymvpkotlin.base.BaseFragment
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClickCustom
import cn.torretia.newmymvpkotlin.myinterface.MyItemDecoration
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import cn.torretia.newmymvpkotlin.tool.showLog
import cn.torretia.newmymvpkotlin.tool.showToast
import com.syberel.basedemeo.R
import com.syberel.basedemeo.activity.PictureInfoActivity
import com.syberel.basedemeo.adapter.PictureAdapter
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager
import com.syberel.basedemeo.data.publicdata.PicetureData
import com.syberel.basedemeo.databinding.FragmentPictureBinding

class PictureFragment : BaseFragment<FragmentPictureBinding>() {

    private val pictureList = ArrayList(listOf(
        R.mipmap.sc_im_1,
        R.mipmap.sc_im_2,
        R.mipmap.sc_im_3,
        R.mipmap.sc_im_4
    ))

    override fun initData() {
        addRecord()
        binding.pictureList.addItemDecoration(MyItemDecoration(0,15,0,15))
    }

    /**
     * Returns the same mutable list, not a copy, so changes made by callers show up here.
     */
    fun getPictureList(): ArrayList<Int> {
        return pictureList
    }

    /**
     * The parameter shadows the pictureList field, so the adapter receives the fetched data, not
     * the drawable ids.
     */
    fun initList(pictureList: List<PicetureData>) {
        binding.pictureList.run {
            adapter = PictureAdapter(pictureList,ItemDataOnClickCustom { _: View, i: Int, t: PicetureData ->
                val intent = Intent(AppDisposition.appContext, PictureInfoActivity::class.java)
                    .putExtras(MyBundleData.setKeyData(t.content[0]))
                // Required because the start goes through the application context rather than
                // through an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppDisposition.appContext.startActivity(intent)
            }
            )
            layoutManager = GridLayoutManager(context, 2)
        }
    }

    private fun addRecord() {
        // Same request shape as the audio list, with the content group key and the same fixed
        // userId for users who are not logged in.
        val map = PublicApiConst.getBaseHaMap()
        map.put("token", AppDisposition.userData.token)
        map["withoutToken"] = 1
        map["groupKey"] = "HUANGMEIXI_CONTENT"
        if(AppDisposition.userData.isLogin){
            map["userId"] = AppDisposition.userData.userid
        }else{
            map["userId"] = "34085105"
        }
        // Asynchronous. Success goes to initList; failure shows a toast and logs the message.
        PublicRetrofitManager.getApiRequest().getSingPicture(PublicApiConst.getRequestBody(map))
            .enqueue(
                PublicRequsetCallBack(  { data ->
                    initList(data)
                },  { msg ->
                    "网络不稳定请稍后再试".showToast()
                    msg.showLog("logTag")
                })
            )
    }


}
