/*
 * Fetches the popular-science group from the public API and lists it in one column; tapping a row
 * opens SinceInfoActivity with the whole SinceData item in its Bundle. The flow matches the other
 * list fragments: initData calls addRecord, whose success callback passes the result to initList,
 * while a failure shows a toast and logs the message. Four mipmap ids are exposed only through
 * getPictureList.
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
import com.syberel.basedemeo.activity.SinceInfoActivity
import com.syberel.basedemeo.adapter.SinceAdapter
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager
import com.syberel.basedemeo.data.publicdata.SinceData
import com.syberel.basedemeo.databinding.FragmentSinceBinding

class SinceFragment : BaseFragment<FragmentSinceBinding>() {

    private val pictureList = ArrayList(listOf(
        R.mipmap.cp_im_1,
        R.mipmap.cp_im_2,
        R.mipmap.cp_im_3,
        R.mipmap.cp_im_4
    ))

    override fun initData() {
        addRecord()
        // Uses 20 for its spacing, where the audio and picture lists use 15.
        binding.singList.addItemDecoration(MyItemDecoration(0,20,0,20))
    }

    /**
     * Hands out the field itself, so callers share and can modify it.
     */
    fun getPictureList(): ArrayList<Int> {
        return pictureList
    }

    private fun addRecord() {
        val map = PublicApiConst.getBaseHaMap()
        // The group key selects the popular-science content. A logged-out user is sent with the
        // same fixed userId as the other lists.
        map.put("token", AppDisposition.userData.token)
        map["withoutToken"] = 1
        map["groupKey"] = "HUANGMEIXI_POPULAR_SCIENCE"
        if(AppDisposition.userData.isLogin){
            map["userId"] = AppDisposition.userData.userid
        }else{
            map["userId"] = "34085105"
        }
        // The callback runs after the response arrives, so the list stays empty until then or
        // after a failure.
        PublicRetrofitManager.getApiRequest().getSince(PublicApiConst.getRequestBody(map))
            .enqueue(
                PublicRequsetCallBack(  { data ->
                    initList(data)
                },  { msg ->
                    "网络不稳定请稍后再试".showToast()
                    msg.showLog("logTag")
                })
            )
    }

    fun initList(sincedata: List<SinceData>) {
        binding.singList.run {
            adapter = SinceAdapter(sincedata,ItemDataOnClickCustom { _: View, i: Int, t: SinceData ->
                val intent = Intent(AppDisposition.appContext, SinceInfoActivity::class.java)
                    .putExtras(MyBundleData.setKeyData(t))
                // Required for a start from the application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppDisposition.appContext.startActivity(intent)
            }
            )
            // A single-span grid, which lays out as a plain vertical list.
            layoutManager = GridLayoutManager(context, 1)
        }

    }
}
