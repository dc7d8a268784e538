package cn.torretia.newmymvpkotlin.tool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import cn.torretia.newmymvpkotlin.myinterface.DataCall
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syberel.basedemeo.cuotom.CenterCropRoundCornerTransform

/**
 * Image loading through Glide, bound to the lifecycle the view or context belongs to.
 */
object GlideLoadingTool {

    /**
     * A radius above 0 center-crops the image and rounds its corners by radius pixels.
     */
    fun glideLoad(imageView: ImageView, url: String, radius: Int = 0) {
        val request = Glide.with(imageView).load(url)
        if (radius > 0) {
            request.transform(CenterCropRoundCornerTransform(radius)).into(imageView)
        } else {
            request.into(imageView)
        }
    }

    fun glideLoad(imageView: ImageView, @DrawableRes resId: Int) {
        Glide.with(imageView).load(resId).into(imageView)
    }

    /**
     * Loads url at its original size in the background and posts the bitmap on the main thread.
     * Nothing is posted when the load fails.
     */
    fun getUriBitmap(context: Context, url: String, dataCall: DataCall<Bitmap>) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                dataCall.postData(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
