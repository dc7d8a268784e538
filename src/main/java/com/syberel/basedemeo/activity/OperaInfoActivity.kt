/*
 * Plays one audio item on a screen whose player lives in a shared holder that outlives the
 * activity, so reopening the screen for the item already playing keeps that playback going.
 * initData reads the item and URL from the bundle, then keeps or replaces the shared player. It
 * then fills the seek bar and time labels, starts playback and spins the cover. While audio plays,
 * mHandler drives handleAudioPlayer once per second to refresh the UI; the play icon pauses or
 * resumes that loop, and onDestroy cancels it. The title bar's right icon leads through a dialog
 * and an advert video to downloading the file with Glide and sharing it.
 */
package com.syberel.basedemeo.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.SeekBar

import androidx.core.content.FileProvider

import cn.torretia.newmymvpkotlin.advermanager.AdvertVideo
import cn.torretia.newmymvpkotlin.base.BaseActivity
import cn.torretia.newmymvpkotlin.myinterface.TFInterfaceCustom
import cn.torretia.newmymvpkotlin.tool.GlideLoadingTool
import cn.torretia.newmymvpkotlin.tool.showLog
import cn.torretia.newmymvpkotlin.tool.showToast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.syberel.basedemeo.R
import com.syberel.basedemeo.cuotom.MyConstant
import com.syberel.basedemeo.data.publicdata.OperaData
import com.syberel.basedemeo.databinding.ActivityOperaInfoBinding
import com.syberel.basedemeo.dialog.DialogManager
import com.syberel.basedemeo.helper.ShareHelper
import com.syberel.basedemeo.tool.AudioPlayer

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone

class OperaInfoActivity : BaseActivity<ActivityOperaInfoBinding>() {
    /**
     * Holds a single player across activity instances; initData stops and releases the previous
     * one before storing a replacement.
     */
    object AudioPlayers {
        var mAudioPlayer: AudioPlayer? = null
    }

    private var time: SimpleDateFormat? = null
    var operaData: OperaData? = null

    private var isPlaying = false

    /**
     * Compared with operaData.fileUrl in initData to decide whether the shared player can be kept;
     * set to fileUrl whenever a new player is prepared.
     */
    private var playUrl = "11111"
    private var mposition = 0

    var shareHelper: ShareHelper? = null

    /**
     * Built without an explicit Looper while the activity is constructed, so it runs on the main
     * thread. The message's what value is ignored by the callback, which only triggers one
     * refresh.
     */
    private val mHandler: Handler =
        Handler(Handler.Callback { // 收到消息时刷新播放进度
            handleAudioPlayer()
            false
        })

    /**
     * Refreshes the labels and seek bar, then reschedules itself after 1000 ms while position is
     * below duration. When the player is not playing nothing is rescheduled, so the loop stops
     * until something sends a new message. The seek listener is installed again on every tick.
     */
    private fun handleAudioPlayer() {
        // 判断当前是否正在播放
        if (AudioPlayers.mAudioPlayer != null) {
            if (AudioPlayers.mAudioPlayer!!.isPlaying()) {
                // 获取并显示当前播放进度
                binding.tvPalyTime.text = time?.format(AudioPlayers.mAudioPlayer!!.getCurrentPosition())

                // 获取并显示当前音频总时长
                binding.tvAllTime.text = time?.format(AudioPlayers.mAudioPlayer!!.getDuration())

                //给进度条绑定当前进度
                binding.musicPlayProgress.setProgress(AudioPlayers.mAudioPlayer!!.getCurrentPosition())
                //设置竖着进度受拖动发生改变刷新页面
                binding.musicPlayProgress.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    // Fires for both user drags and the programmatic setProgress calls, so the
                    // label follows the thumb, e.g. progress 5000 shows "00:05".
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        binding.tvPalyTime.text = time?.format(progress)
                    }

                    // Pausing here means the next tick sees a stopped player and ends the refresh
                    // loop; onStopTrackingTouch restarts it.
                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        AudioPlayers.mAudioPlayer!!.pause()
                        binding.ivPlayIcon.setImageResource(R.mipmap.cover_im_play)
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // Progress is in milliseconds because the bar's max is the duration, so it
                        // can be passed straight to seekTo.
                        AudioPlayers.mAudioPlayer!!.seekTo(seekBar.progress)
                        AudioPlayers.mAudioPlayer!!.start()
                        binding.ivPlayIcon.setImageResource(R.mipmap.cover_im_stop)
                        mHandler.sendEmptyMessageDelayed(
                            AudioPlayers.mAudioPlayer!!.getCurrentPosition(),
                            0
                        )
                    }
                })
                if (AudioPlayers.mAudioPlayer!!.getCurrentPosition() < AudioPlayers.mAudioPlayer!!.getDuration()) {
                    // 1000毫秒后再次刷新
                    mHandler.postDelayed(
                        {
                            // 再次调用此方法（类似Timer定时器效果）
                            handleAudioPlayer()
                        },
                        1000
                    )
                }
            }
        }
    }

    override fun initData() {
        // Casts run in order, so a failure at a later index keeps the values already read; the
        // exception is swallowed and the remaining fields stay at their defaults.
        try {
            operaData = getBundleData(0) as OperaData
            playUrl = getBundleData(1) as String
            mposition = getBundleData(2) as Int
        } catch (e: Exception) {
        }
        // The time is formatted as a date from milliseconds in UTC, e.g. 75000 becomes "01:15"
        // whatever the phone's zone.
        time = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

        //1、既没播放过也没播放 这个
        //2、播放过了但没播放
        //3、播放过了且播放了
        //1、直接准备播放
        //end 走开始播放
        //2、判断是否是一首歌曲
        if (AudioPlayers.mAudioPlayer == null || !AudioPlayers.mAudioPlayer!!.isPlaying()
            || playUrl != operaData!!.fileUrl
        ) { //未在播放或不是同一首歌曲 进入此判断
            // Whether playing or paused, the old player is released and any pending refresh for it
            // is dropped before a new one is created.
            if (AudioPlayers.mAudioPlayer != null) {
                if (AudioPlayers.mAudioPlayer!!.isPlaying()) { //正在播放则先停止
                    AudioPlayers.mAudioPlayer!!.stop()
                }
                AudioPlayers.mAudioPlayer!!.release() //不管在不在播放都释放掉（暂停也是播放）
                mHandler.removeCallbacksAndMessages(null)
            }
            //新建实例
            //准备播放
            AudioPlayers.mAudioPlayer = AudioPlayer()
            // Recording the URL lets a later visit for the same item pass the check above and
            // reuse this player.
            AudioPlayers.mAudioPlayer!!.prepareSong(operaData!!.fileUrl)
            playUrl = operaData!!.fileUrl
        }

        //初始化一个进度条跳转到当前进度
        binding.musicPlayProgress.setProgress(AudioPlayers.mAudioPlayer!!.getCurrentPosition())
        // Max is the duration in milliseconds, matching the units of progress, seekTo and the time
        // labels.
        binding.musicPlayProgress.setMax(AudioPlayers.mAudioPlayer!!.getDuration())
        //设置时间
        binding.tvPalyTime.text = time!!.format(AudioPlayers.mAudioPlayer!!.getCurrentPosition())
        binding.tvAllTime.text = time!!.format(AudioPlayers.mAudioPlayer!!.getDuration())
        // Runs for both a reused and a new player.
        startPlayMusic()
        setOnClickListener(binding.ivPlayIcon)
        binding.asCtbTitle.setTitle("音频播放")
        binding.asCtbTitle.setLeftIconOnClickListener {
            finish()
        }
        binding.asCtbTitle.setRightIconOnClickListener {
            // Confirming the dialog shows an advert video; its callback downloads and shares the
            // current item's file.
            DialogManager.showVedio(getActivity(), object : DialogManager.OnDialogListener {
                override fun confirm(data: Any) {
                    AdvertVideo(this@OperaInfoActivity, TFInterfaceCustom {
                        saveImageFromUrl(this@OperaInfoActivity,operaData!!.fileUrl)
                    }).showAdvertVideo("Lock")
                }

                override fun cancel(data: Any) {

                }

            })
        }

        binding.titleSub.setText(operaData!!.name)
        GlideLoadingTool.glideLoad(binding.opreaPic, operaData!!.coverUrl, 1000)

        //设置播放图标
        //旋转动画效果
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
        // Linear interpolation keeps the cover spinning at a constant speed instead of easing at
        // each cycle.
        val lin = LinearInterpolator()  //设置动画匀速运动
        rotateAnimation.setInterpolator(lin)
        binding.opreaPic.startAnimation(rotateAnimation) //开始动画
        GlideLoadingTool.glideLoad(binding.ivPlayIcon, R.mipmap.cover_im_stop)
        img_path = MyConstant.IMG_PATH

    }


    lateinit var rotateAnimation: Animation
    private var img_path: String? = null
    /**
     * The refresh message is queued with delay 0 before start(), but since the handler uses the
     * main looper it is handled only after this method returns, when the player is already
     * started.
     */
    private fun startPlayMusic() {
        //发送空消息开始刷新进度
        mHandler.sendEmptyMessageDelayed(AudioPlayers.mAudioPlayer!!.getCurrentPosition(), 0)
        //开始播放
        AudioPlayers.mAudioPlayer!!.start()
        // On completion the player rewinds to 0 and the UI is reset to the paused state; the
        // refresh loop ends on its own because the player no longer reports playing.
        AudioPlayers.mAudioPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            AudioPlayers.mAudioPlayer!!.seekTo(0)
            binding.musicPlayProgress.setProgress(AudioPlayers.mAudioPlayer!!.getCurrentPosition())
            binding.tvPalyTime.text =
                time!!.format(AudioPlayers.mAudioPlayer!!.getCurrentPosition())
            binding.tvAllTime.text = time!!.format(AudioPlayers.mAudioPlayer!!.getDuration())
            binding.ivPlayIcon.setImageResource(R.mipmap.cover_im_play)
            binding.opreaPic.clearAnimation()
        })
        binding.ivPlayIcon.setImageResource(R.mipmap.cover_im_stop)
    }

    /**
     * Toggles playback: pausing stops the icon, the cover spin and the refresh loop, and resuming
     * restarts all three.
     */
    override fun onMyClick(v: View) {
        super.onMyClick(v)
        if (v.id == binding.ivPlayIcon.id) {
            if (AudioPlayers.mAudioPlayer != null) {
                if (AudioPlayers.mAudioPlayer!!.isPlaying()) {
                    AudioPlayers.mAudioPlayer!!.pause()
                    isPlaying = !isPlaying
                    GlideLoadingTool.glideLoad(binding.ivPlayIcon, R.mipmap.cover_im_play)
                    binding.opreaPic.clearAnimation()
                    // Removes both queued messages and posted runnables, so no tick runs while
                    // paused.
                    mHandler.removeCallbacksAndMessages(null)
                } else {
                    AudioPlayers.mAudioPlayer!!.start()
                    GlideLoadingTool.glideLoad(binding.ivPlayIcon, R.mipmap.cover_im_stop)
                    if (rotateAnimation != null) {
                        binding.opreaPic.startAnimation(rotateAnimation)
                    } else {
                        binding.opreaPic.setAnimation(rotateAnimation)
                        binding.opreaPic.startAnimation(rotateAnimation)
                    }
                    // Restarts the once-per-second refresh loop that the pause branch cancelled.
                    mHandler.sendEmptyMessageDelayed(
                        AudioPlayers.mAudioPlayer!!.getCurrentPosition(),
                        0
                    )
                    isPlaying = !isPlaying
                }
            }
        }
    }

    override fun onDestroy() {
        // The refresh loop ends with the screen; the shared player plays on.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Downloads the given URL through Glide's cache on an IO thread; futureTarget.get() blocks
     * that thread until the file is ready. Any failure goes to the error callback, which shows a
     * toast, and success is delivered on the main thread to share.
     */
    fun saveImageFromUrl(context: Context, url: String) {
        Observable.create(ObservableOnSubscribe<File> { emitter ->
            val futureTarget: FutureTarget<File> = Glide.with(context)
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            val file: File = futureTarget.get() // 获取下载到的文件
            emitter.onNext(file)
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                showLog("sss","yxd")
                share(file)
            }, { showToast("该歌曲暂不支持分享！") })
    }
    /**
     * Exposes the file through a FileProvider whose authority is the package name plus
     * ".fileprovider". getUriForFile throws if the file is outside the provider's configured
     * paths, and that case ends in the same toast as a failed chooser.
     */
    private fun share(file: File) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            val fileUri = FileProvider.getUriForFile(applicationContext, packageName + ".fileprovider", file)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            intent.type="audio/*"
            startActivity(Intent.createChooser(intent, "分享到"))
        } catch (e: Exception) {
            showToast("该歌曲暂不支持分享！")
        }
    }
}
