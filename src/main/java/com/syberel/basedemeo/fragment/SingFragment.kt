/*
 * Shows a single-column list of SingData records fetched from a remote request, and opens a detail
 * screen when an item is tapped. initData adds spacing to the list and then calls addRecord, which
 * builds the request map and enqueues the call. On success the callback hands the received list to
 * initList, which installs the adapter and layout manager; on failure it shows a toast and logs
 * the error.
 */
package com.syberel.basedemeo.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import cn.torretia.newmymvpkotlin.base.BaseFragment
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClickCustom
import cn.torretia.newmymvpkotlin.myinterface.MyItemDecoration
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import cn.torretia.newmymvpkotlin.tool.showLog
import cn.torretia.newmymvpkotlin.tool.showToast
import com.syberel.basedemeo.activity.PictureInfoActivity
import com.syberel.basedemeo.adapter.SingAdapter
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager
import com.syberel.basedemeo.data.publicdata.SingData
import com.syberel.basedemeo.databinding.FragmentSingBinding

class SingFragment : BaseFragment<FragmentSingBinding>(){
    override fun initData() {
        binding.singList.addItemDecoration(MyItemDecoration(0, 20, 0, 20))
        addRecord()
    }
    fun initList(pictureList: List<SingData>) {
        binding.singList.apply {
            // Each tap packs the tapped item into a bundle through MyBundleData and starts
            // PictureInfoActivity with those extras.
            adapter = SingAdapter(pictureList, ItemDataOnClickCustom<SingData> {
                _, position, data ->
                val i = Intent(AppDisposition.appContext, PictureInfoActivity::class.java).apply {
                    putExtras(MyBundleData.setKeyData(data))
                    // The activity is started from the application context rather than an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    flags=Intent.FLAG_ACTIVITY_NEW_TASK
                }
                AppDisposition.appContext.startActivity(i)
            })
            // A span count of 1 makes the grid lay out items in a single column.
            layoutManager= GridLayoutManager(context,1)
        }


    }
    private fun addRecord(){
        val map = PublicApiConst.getBaseHaMap()
        map["token"]= AppDisposition.userData.token
        map["withoutToken"]= 1
        map["groupKey"]= "HUANGMEIXI_IMG"
        // A logged-in user sends their own id; otherwise a fixed id is sent in its place.
        if (AppDisposition.userData.isLogin()){
            map["userId"]= AppDisposition.userData.userid
        }else{
            map["userId"]= "34085105"
        }
        PublicRetrofitManager.getApiRequest().getSingData(
            PublicApiConst.getRequestBody(map)).enqueue(PublicRequsetCallBack({
            // The success lambda receives the parsed list, and the adapter is created only once
            // that data has arrived.
            initList(it)

        },{
            showToast("网络不稳定请稍后再试")
            showLog(it, "yxdyxdYXD")
        }
        ))


    }
}
