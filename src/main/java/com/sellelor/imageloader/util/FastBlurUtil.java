/*
 * Downscales a bitmap to one eighth of its size and blurs it with RenderScript's intrinsic blur,
 * as a Glide transformation, returning the small blurred bitmap. The constructors and the Builder
 * all end in the three-argument constructor, which caps the radius. The radius and color are kept
 * per instance and both go into the disk cache key, so different settings are cached apart.
 */
package com.sellelor.imageloader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public  class FastBlurUtil extends BitmapTransformation {
    private  static final  String ID = "org.ligboy.glide.BlurTransformation";
    private static final float DEFAULT_SAMPLING = 1;
    public static final float DEFAULT_RADIUS = 25;
    public static final float MAX_RADIUS = 25;
    private Context mContext;
    private float mRadius;
    private int mColor;

    public FastBlurUtil(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    public FastBlurUtil(Context context, float radius) {
        this(context, radius, 0);
    }

    public  FastBlurUtil(Context context, float radius, int color){
        mContext = context;
        // ScriptIntrinsicBlur accepts a radius of at most 25, so a requested 40 is stored as 25.
        // Smaller values pass through unchanged.
        if(radius > MAX_RADIUS){
            mRadius = MAX_RADIUS;
        }else{
            mRadius = radius;
        }
        mColor = color;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // With a sampling of 1, a 1080 by 720 source becomes 135 by 90. Blurring the smaller
        // bitmap costs less, and the blur looks wider once it is scaled back up.
        int width = Math.round(toTransform.getWidth() * DEFAULT_SAMPLING / 8);
        int height = Math.round(toTransform.getHeight() * DEFAULT_SAMPLING / 8);

        // Passing false turns off filtering, so scaling is done by nearest pixel.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(toTransform, width, height, false);
        // Gives a bitmap of the same size and configuration for the blur to write into.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(mContext);
        // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
        final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        final Allocation blrInput = Allocation.createFromBitmap(renderScript, inputBitmap);
        final Allocation blrOutput = Allocation.createFromBitmap(renderScript, outputBitmap);

        blurScript.setRadius(mRadius);
        blurScript.setInput(blrInput);
        blurScript.forEach(blrOutput);
        // The blur writes only into the allocation, so the result has to be copied back into the
        // bitmap.
        blrOutput.copyTo(outputBitmap);
        // The allocations and script belong to the RenderScript context, so they are destroyed
        // before it.
        blrInput.destroy();
        blrOutput.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return outputBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key joins the ID, radius and color, so a change to either setting gives a different
        // cache entry.
        messageDigest.update((ID + mRadius + mColor).getBytes(CHARSET));
    }

    /**
     * Holds no limit of its own; an oversized radius is capped when build() calls the constructor.
     */
    public static class Builder {
        private Context mContext;
        private float mRadius;
        private int mColor;

        public Builder(Context context){
            mRadius = FastBlurUtil.DEFAULT_RADIUS;
            mColor = 0;
            mContext = context;
        }

        public float getRadius(){
            return mRadius;
        }

        public Builder setRadius(float radius){
            mRadius = radius;
            return this;
        }

        public int getColor(){
            return mColor;
        }

        public Builder setColor(int color){
            mColor = color;
            return this;
        }

        public FastBlurUtil build(){
            return new FastBlurUtil(mContext,mRadius,mColor);
        }
    }
}
