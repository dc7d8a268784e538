/*
 * Binds opera rows: cover image, name, duration and a lock or free badge. Each row forwards clicks
 * to the base adapter's sendOnClick. Rows also read playback state shared with other screens.
 * handleAudioPlayer checks OperaInfoActivity.AudioPlayers.mAudioPlayer and
 * OperaFragment.MyPiosition.mypiosition, so the list shows live progress only when it is rebound.
 */
package com.syberel.basedemeo.adapter

import android.graphics.Color
import cn.torretia.newmymvpkotlin.advermanager.AdvertDataType
import cn.torretia.newmymvpkotlin.baseadapter.BaseAdapter
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClick
import cn.torretia.newmymvpkotlin.tool.GlideLoadingTool
import com.syberel.basedemeo.R
import com.syberel.basedemeo.activity.OperaInfoActivity
import com.syberel.basedemeo.data.publicdata.OperaData
import com.syberel.basedemeo.databinding.ItemOpreaBinding
import com.syberel.basedemeo.fragment.OperaFragment
import java.text.SimpleDateFormat
import java.util.TimeZone

class OpreaAdapter(dataList: List<OperaData>, itemDataOnClick: ItemDataOnClick<OperaData>) :
    BaseAdapter<OperaData, ItemOpreaBinding>(dataList, itemDataOnClick) {
        /**
         * This is read once, when the adapter is built, so later changes to the advert data only
         * show up in a new adapter. A null result shows the free icon.
         */
        private val isLock= AdvertDataType.getAdvertData("activemulti")==null
    override fun setDataView(binding: ItemOpreaBinding, data: OperaData, position: Int) {
        GlideLoadingTool.glideLoad(binding.tvPicture,data.coverUrl,10)
        binding.tvTitle.text=data.name
        if (isLock) {
            GlideLoadingTool.glideLoad(binding.adLock,R.mipmap.hmx_ic_free)
        }else{
            GlideLoadingTool.glideLoad(binding.adLock,R.mipmap.hmx_ic_lock)
        }
        // This is the text from the data. It is replaced with the formatted player duration when
        // this row is the one playing.
        binding.allTime.text=data.durationStr
        binding.root.setOnClickListener {
            sendOnClick(it,position,data)
        }
        // This runs last so that its playback text and icons win over the values set above.
        handleAudioPlayer(binding,position)
    }

    /**
     * While the shared player is playing, the row at OperaFragment.MyPiosition.mypiosition shows
     * elapsed and total time with the stop icon. Every other row, and every row when not playing,
     * resets to grey "00:00" with the play icon.
     */
    private fun handleAudioPlayer(binding: ItemOpreaBinding,position: Int) {
        // In UTC, a millisecond count formats as plain minutes and seconds with no local offset,
        // so 83000 gives "01:23". Past 59 minutes the value wraps, so 3723000 gives "02:03".
        val simpleDateFormat = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        if (OperaInfoActivity.AudioPlayers.mAudioPlayer!=null&& OperaInfoActivity.AudioPlayers.mAudioPlayer!!.isPlaying()) {
            // The stored position is compared with the adapter position. If items are added or
            // removed after play starts, a different row can match.
            if (position== OperaFragment.MyPiosition.mypiosition) {
                binding.playTime.text =simpleDateFormat.format( OperaInfoActivity.AudioPlayers.mAudioPlayer!!.getCurrentPosition()) // 当前播放时间

                binding.playTime.setTextColor(Color.parseColor("#B55C43"))
                binding.allTime.text = simpleDateFormat.format( OperaInfoActivity.AudioPlayers.mAudioPlayer!!.getDuration())
                GlideLoadingTool.glideLoad(binding.ivPlayIcon,R.mipmap.hmx_ic_stop)
            } else {
                binding.playTime.text="00:00"
                binding.playTime.setTextColor(Color.parseColor("#999999"))
                GlideLoadingTool.glideLoad(binding.ivPlayIcon,R.mipmap.hmx_ic_play)
            }

        } else {
            binding.playTime.text="00:00"
            binding.playTime.setTextColor(Color.parseColor("#999999"))
            GlideLoadingTool.glideLoad(binding.ivPlayIcon,R.mipmap.hmx_ic_play)
        }
    }
}
