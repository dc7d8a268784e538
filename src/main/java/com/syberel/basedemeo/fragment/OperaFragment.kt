/*
 * Loads an audio list from the public API and shows it in a one-column list, where tapping a row
 * opens OperaInfoActivity. addRecord sends the request, and on success initList builds the adapter
 * and its click handler. The tapped index and a stream URL are kept in two singleton objects that
 * are shared across the process. While the player held in OperaInfoActivity.AudioPlayers is
 * playing, a Handler loop started in onResume redraws the list once a second, and onPause clears
 * that loop.
 */
package com.syberel.basedemeo.fragment

import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.torretia.newmymvpkotlin.advermanager.AdvertPlaque
import cn.torretia.newmymvpkotlin.base.BaseFragment
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClickCustom
import cn.torretia.newmymvpkotlin.myinterface.MyItemDecoration
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import cn.torretia.newmymvpkotlin.tool.showLog
import cn.torretia.newmymvpkotlin.tool.showToast
import com.syberel.basedemeo.activity.OperaInfoActivity
import com.syberel.basedemeo.adapter.OpreaAdapter
import com.syberel.basedemeo.api.publicapi.PublicApiConst
import com.syberel.basedemeo.api.publicapi.PublicRequsetCallBack
import com.syberel.basedemeo.api.publicapi.PublicRetrofitManager
import com.syberel.basedemeo.data.publicdata.OperaData
import com.syberel.basedemeo.databinding.FragmentOperaBinding
import com.syberel.basedemeo.tool.AudioPlayer

class OperaFragment : BaseFragment<FragmentOperaBinding>() {
    private var opreaAdapter : OpreaAdapter?=null
    /**
     * Bound to the Looper of the thread that constructs the fragment. Any message runs
     * handleAudioPlayer, whatever its what value. Returning false means Handler.handleMessage also
     * receives the message.
     */
    private val mHandler = Handler(Handler.Callback {
        handleAudioPlayer()
        false
    })

    // Refreshes the list once a second while the shared player is playing
    private fun handleAudioPlayer(){
        if(OperaInfoActivity.AudioPlayers.mAudioPlayer!=null){
            if(OperaInfoActivity.AudioPlayers.mAudioPlayer!!.isPlaying()){
                // Rebinds every row, not only the one that is playing.
                opreaAdapter?.notifyDataSetChanged()
                // Reschedules itself only while playing and before the end. The loop stops once
                // playback pauses, reaches the duration, the player is cleared or the list pauses.
                if(OperaInfoActivity.AudioPlayers.mAudioPlayer!!.currentPosition <OperaInfoActivity.AudioPlayers.mAudioPlayer!!.duration){
                    // Posted as a Runnable, so removeCallbacksAndMessages(null) in onPause cancels
                    // it along with plain messages.
                    mHandler.postDelayed({
                        handleAudioPlayer()
                    }, 1000)
                }
            }
        }
    }

    override fun initData() {
        addRecord()
        binding.opreaList.addItemDecoration(MyItemDecoration(0,15,0,15))
    }

    /**
     * Process-wide holder for the index of the last tapped row. The click handler writes it and
     * then reads it back into the Bundle.
     */
    object MyPiosition{
        var mypiosition:Int=0
    }

    /**
     * Holds the URL of the previously tapped item. It keeps this fixed starting value until the
     * first tap.
     */
    object MyplayUrl{
        var playUrl="1111"
    }

    private fun addRecord() {
        // The request carries the token, the withoutToken flag, the audio group key and a userId.
        // When no user is logged in, the userId falls back to a fixed id.
        val map = PublicApiConst.getBaseHaMap()
        map.put("token", AppDisposition.userData.token)
        map["withoutToken"] = 1
        map["groupKey"] = "HUANGMEIXI_AUDIO"
        if(AppDisposition.userData.isLogin){
            map["userId"] = AppDisposition.userData.userid
        }else{
            map["userId"] = "34085105"
        }
        // enqueue runs asynchronously. On success the returned list goes straight to initList; on
        // failure a toast is shown and the message is logged.
        PublicRetrofitManager.getApiRequest().getOperaData(PublicApiConst.getRequestBody(map))
            .enqueue(
                PublicRequsetCallBack(  { data ->
                    initList(data)
                },  { msg ->
                    "网络不稳定请稍后再试".showToast()
                    msg.showLog("logTag")
                })
            )
    }


    override fun onResume() {
        super.onResume()
        if(OperaInfoActivity.AudioPlayers.mAudioPlayer!=null){
            if(OperaInfoActivity.AudioPlayers.mAudioPlayer!!.isPlaying()){
                // The message's what value is the playback position, which the callback ignores;
                // the zero delay only starts the loop. Resuming while playback is paused leaves
                // the loop stopped.
                mHandler.sendEmptyMessageDelayed(OperaInfoActivity.AudioPlayers.mAudioPlayer!!.currentPosition, 0)
            }
        }
    }

    // The refresh loop stops while the list is away; onResume starts it again.
    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacksAndMessages(null)
    }

    var mAudioPlayer: AudioPlayer? = null

    fun initList(operaList: List<OperaData>) {
        // Each call replaces the adapter, so the refresh loop always redraws the latest list.
        opreaAdapter = OpreaAdapter(
            operaList,
            ItemDataOnClickCustom { _: View, i: Int, data: OperaData ->
                MyPiosition.mypiosition=i
                val intent = Intent(AppDisposition.appContext, OperaInfoActivity::class.java)
                    .putExtras(MyBundleData.setKeyData(data, MyplayUrl.playUrl, MyPiosition.mypiosition))
                // Required because the activity is started from the application context rather
                // than from an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppDisposition.appContext.startActivity(intent)
                MyplayUrl.playUrl=data.fileUrl
                // Runs after the activity has been started. requireActivity throws if the fragment
                // is no longer attached.
                AdvertPlaque().advertPlaqueShow(requireActivity(), "activemulti")
            })
        binding.opreaList.adapter = opreaAdapter

        binding.opreaList.layoutManager = GridLayoutManager(context, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
