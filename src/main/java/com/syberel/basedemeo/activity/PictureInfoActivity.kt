/*
 * Displays one image passed as bundle item 0. The item is either a plain URL String or a SingData
 * carrying an image URL, name and source. The item's type sets the title, shows or hides the
 * subtitle lines, and sets isSing. Download asks for storage permission, fetches the original
 * image through Glide on an io thread, copies it into the cache picture folder and asks the media
 * scanner to index it. Share renders the ImageView to a file, compresses it and passes it to
 * ShareUtil. In SingData mode, interstitial ads also appear on share and after a download starts.
 */
package com.syberel.basedemeo.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import cn.torretia.newmymvpkotlin.advermanager.AdvertPlaque
import cn.torretia.newmymvpkotlin.base.BaseActivity
import cn.torretia.newmymvpkotlin.tool.showToast
import cn.torretia.permissions.manager.PermissionsManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.syberel.basedemeo.cuotom.MyConstant
import com.syberel.basedemeo.data.publicdata.SingData
import com.syberel.basedemeo.databinding.ActivityPictureInfoBinding
import com.syberel.basedemeo.helper.ShareHelper
import com.syberel.basedemeo.tool.BitmapUtil
import com.syberel.basedemeo.tool.FileUtils
import com.syberel.basedemeo.tool.MyApplication
import com.syberel.basedemeo.tool.ShareUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.File

class PictureInfoActivity : BaseActivity<ActivityPictureInfoBinding>() {

    /**
     * URL used in String mode; it stays "" in SingData mode.
     */
    var pcurl = ""
    /**
     * Assigned only in initData from bundle item 0. The share listener and saveImageFromUrl test
     * its type to decide on ads.
     */
    lateinit var data: Any
    var singData: SingData? = null
    private var img_path: String? = null
    var shareHelper: ShareHelper? = null
    override fun initData() {
        setOnClickListener(binding.llDownload)
        binding.asCtbTitle.setLeftIconOnClickListener {
            finish()
        }
        // Any exception here, including a missing item 0 hitting the !!, leaves no image, the
        // default title and isSing at its initial true.
        try {
            data = getBundleData(0)!!
            if (data is String) {
                pcurl = data as String
                Glide.with(MyApplication.application).load(pcurl).into(binding.pictureInfo)
                binding.titleBar.visibility = View.GONE
                binding.titleSub.visibility = View.GONE
                // isSing decides which URL downloadClick saves: pcurl for a String, singData.imgUrl
                // for SingData.
                isSing = false
                binding.asCtbTitle.setTitle("查看大图")
            } else if (data is SingData) {
                singData = data as SingData
                Glide.with(MyApplication.application).load(singData!!.imgUrl).into(binding.pictureInfo)
                binding.titleBar.text = singData!!.name
                binding.titleSub.text = singData!!.from
                isSing = true
                binding.asCtbTitle.setTitle("唱谱")
            }
        } catch (e: Exception) {
        }

        binding.asCtbTitle.setRightIconOnClickListener {
            if (data is SingData) {
                AdvertPlaque().advertPlaqueShow(this, "activemulti")
            }
            shareClicked()
        }

        img_path = MyConstant.IMG_PATH
    }

    override fun onMyClick(v: View) {
        super.onMyClick(v)
        when (v.id) {
            binding.llDownload.id -> {
                downloadClick()
            }

            else -> {}
        }
    }

    fun shareClicked() {
        // The helper is created once and keeps its first snapshot path, while every share call
        // renders and compresses a fresh snapshot.
        creatShareHelper()
        //把视图保存为文件
        val path = BitmapUtil.saveViewToFile(this, binding.pictureInfo)
        //将图片进行压缩
        val file = BitmapUtil.compressFile(path)
        ShareUtil.shareFile(this, file)
    }

    private fun creatShareHelper() {
        if (null == shareHelper) {
            //保存图片
            val path = BitmapUtil.saveViewToFile(this, binding.pictureInfo)
            shareHelper = ShareHelper(this)
            shareHelper!!.setBitMapInfo(true, path)
        }
    }

    private fun downloadClick() {
        // After consent the URL is chosen by isSing. A refusal does nothing.
        PermissionsManager.init().setPermissionsSdList(true)
            .setPermissionsData("存储权限：用于本机存储图片文件。", emptyList())
            .request(this) { isPer ->
                if (isPer) {
                    if (isSing == true) {
                        saveImageFromUrl(this@PictureInfoActivity, singData!!.imgUrl)
                    } else {
                        saveImageFromUrl(this@PictureInfoActivity, pcurl)
                    }
                }
            }

    }

    var isSing: Boolean? = true
    fun saveImageFromUrl(context: Context, url: String?) {
        // Glide's downloadOnly(...).get() blocks, so the work is subscribed on Schedulers.io().
        // Results arrive on a new thread, which is why both toasts go through runOnUiThread.
        val filesImg = Observable.create(ObservableOnSubscribe<File> { e ->
            e.onNext(
                Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
            )
            e.onComplete()
        }).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
        filesImg.subscribe({ files ->
            val imgPath =
                FileUtils.getCachePicPath(context) + System.currentTimeMillis() + ".jpg"
            val image = File(imgPath)
            FileUtils.copyFiles(files, image, true)
            // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the
            // copied file so it appears in the gallery.
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(image.path))
                )
            )
            runOnUiThread { "下载至图库成功".showToast() }
        }, { runOnUiThread { "下载失败".showToast() } })
        // The work is asynchronous, so this ad shows right after subscribing, before the save has
        // finished.
        if (data is SingData) {
            AdvertPlaque().advertPlaqueShow(this, "activemulti")
        }
    }

}
