/*
 * Center-crops an image for Glide to the requested size through CenterCrop, then redraws that crop
 * into a same-size ARGB_8888 bitmap with rounded corners of a fixed radius. transform passes the
 * crop straight into roundCrop. equals, hashCode and updateDiskCacheKey all depend on radius, so
 * Glide caches each radius as a separate result.
 */
package com.syberel.basedemeo.cuotom;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class CenterCropRoundCornerTransform extends CenterCrop {
    private static final String ID = "com.syberel.basedemeo.cuotom.CenterCropRoundCornerTransform";
    /**
     * Corner radius in canvas pixels, used as both the x and y radius of the rounded rectangle;
     * for a 200 by 200 crop and radius 20, each corner becomes a 20-pixel quarter circle.
     */
    private int radius;

    public CenterCropRoundCornerTransform(int radius){
        this.radius=radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap crop = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool,crop);
    }

    private Bitmap roundCrop(BitmapPool pool,Bitmap source){
        if (source==null)return  null;
        // Reuses a pooled bitmap of the crop's exact size when one is available, and creates a new
        // one only when the pool gives null.
        Bitmap result=pool.get(source.getWidth(),source.getHeight(),Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas=new Canvas(result);
        Paint paint=new Paint();
        // The CLAMP shader paints the crop's own pixels at the same coordinates, so only the area
        // inside the rounded rectangle is copied onto result.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF=new RectF(0f,0f,source.getWidth(),source.getHeight());
        canvas.drawRoundRect(rectF,radius,radius,paint);
        return result;
    }

    // Glide keys its caches by these: a plain CenterCrop or another radius is another result.
    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // With radius 8 the key is the ID followed by 8, so disk cache entries also differ per
        // radius; CHARSET is the constant inherited from Glide's Key interface.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

}
