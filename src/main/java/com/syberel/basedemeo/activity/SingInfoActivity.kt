/*
 * Shows one image and lets the user share or download it, with an ad-video step before
 * downloading. initData gets the image from the bundle, either as a plain URL string or as a
 * SingData, and keeps that URL in pcurl. The right title icon opens a dialog whose confirm shares
 * a rendered copy of the image view. The download button opens the same dialog; confirming plays a
 * rewarded video, and a true result leads to a storage-permission request and then to the download
 * into the gallery cache.
 */
package com.syberel.basedemeo.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import cn.torretia.newmymvpkotlin.advermanager.AdvertVideo
import cn.torretia.newmymvpkotlin.base.BaseActivity
import cn.torretia.newmymvpkotlin.myinterface.TFInterfaceCustom
import cn.torretia.newmymvpkotlin.tool.showToast
import cn.torretia.permissions.manager.PermissionsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.syberel.basedemeo.cuotom.MyConstant
import com.syberel.basedemeo.data.publicdata.SingData
import com.syberel.basedemeo.databinding.ActivityPictureInfoBinding
import com.syberel.basedemeo.dialog.DialogManager
import com.syberel.basedemeo.dialog.DialogManager.OnDialogListener
import com.syberel.basedemeo.helper.ShareHelper
import com.syberel.basedemeo.tool.BitmapUtil
import com.syberel.basedemeo.tool.FileUtils
import com.syberel.basedemeo.tool.MyApplication
import com.syberel.basedemeo.tool.ShareUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.File

class SingInfoActivity : BaseActivity<ActivityPictureInfoBinding>() {
    var shareHelper:ShareHelper?=null
    private var img_path: String? = null
    /**
     * Stays empty until initData reads the bundle, and both image paths read it.
     */
    var pcurl:String =""
    var singData:SingData?=null
    override fun initData() {
        setOnClickListener(binding.llDownload)
        binding.asCtbTitle.setLeftIconOnClickListener{
            finish()
        }
        binding.asCtbTitle.setRightIconOnClickListener {
            DialogManager.showVedio(activity,object :OnDialogListener{
                override fun confirm(data: Any?) {
                    showToast("观看视频解锁")
                    shareClicked()
                }
                override fun cancel(data: Any?) {
                }
            })
        }
        try {
            // A String bundle is used directly as the image URL; a failed cast drops into the
            // catch, which retries it as SingData.
            pcurl=getBundleData() as String
            Glide.with(MyApplication.application).load(pcurl).into(binding.pictureInfo)
        }catch (e:Exception){
            // A bundle that is neither type throws here, out of initData.
            singData=getBundleData() as SingData
            pcurl=singData!!.imgUrl
            Glide.with(MyApplication.application).load(singData!!.imgUrl).into(binding.pictureInfo)
        }
        img_path= MyConstant.IMG_PATH

    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        when(v.id){
            // The dialog's confirm only starts an ad video keyed "Lock"; the download runs only
            // when the video callback passes true, so cancelling or failing the video saves
            // nothing.
            binding.llDownload.id->{ DialogManager.showVedio(activity,object :OnDialogListener{ override fun confirm(data: Any?) {
                var advertVideo= AdvertVideo(this@SingInfoActivity, tfi = TFInterfaceCustom {           if(it
                    )   downloadClick( )  })
                advertVideo.showAdvertVideo( "Lock")
                }
                override fun cancel(data: Any?) {
                }
            })

            }
            else -> {}
        }
    }
    /**
     * Renders the current image view to a file, compresses that file and shares the compressed
     * copy. On the first call creatShareHelper also renders the view, so two files are written.
     */
    fun shareClicked(){
        creatShareHelper()
        val filePath = BitmapUtil.saveViewToFile(this, binding.pictureInfo)
        val compressedFilePath = BitmapUtil.compressFile(filePath)
        ShareUtil.shareFile(this, compressedFilePath)
    }
    /**
     * Builds the helper once, from a render of the view, and reuses it on later calls while the
     * activity lives.
     */
    private fun creatShareHelper() {
        if (shareHelper==null){
            val filePath = BitmapUtil.saveViewToFile(this, binding.pictureInfo)
            shareHelper = ShareHelper(this)
            shareHelper!!.setBitMapInfo(true,filePath)
        }
    }

    /**
     * Saves pcurl only if the storage permission is granted; a refusal ends quietly with no toast.
     */
    fun downloadClick() {
        PermissionsManager.init().setPermissionsSdList(true).setPermissionsData("存储权限：用于本机存储图片文件。", emptyList()).request(this) {
            if (it) {
                saveImageFromUrl(this, pcurl)
            }
        }


    }
    fun saveImageFromUrl(context: Context, url: String?){
        // Glide's get() blocks, so the download runs on the io scheduler. The copy and broadcast
        // then run on a new thread; the toast tells the outcome on the main thread.
        val saveImageObservable = Observable.create(ObservableOnSubscribe<File?> {  e ->
            val file = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
            e.onNext(file)
            e.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
        saveImageObservable.subscribe({file: File? ->
            val name: String = FileUtils.getCachePicPath(context) + System.currentTimeMillis() + ".jpg"
            val toFile = File(name)
            FileUtils.copyFiles(file, toFile, true)
            // The media-scanner broadcast makes the copied file show up in the gallery without a
            // rescan.
            context.sendBroadcast( Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(toFile.path))))
            runOnUiThread { showToast("下载至图库成功") }
        }, { runOnUiThread { showToast("下载失败") } })
    }

}
