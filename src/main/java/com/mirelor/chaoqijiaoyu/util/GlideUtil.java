/*
 * Static helpers that load an image into an ImageView through Glide, from a Bitmap, a drawable
 * resource id or a URL string. Each call starts its own request bound to the given Context and
 * loads straight into the view, so the helpers share no state and need no call order. They differ
 * only in the options applied: crop mode, the drawable shown while loading, on error or for a null
 * source, and an optional circle or rounded-corner shape.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mirelor.chaoqijiaoyu.R;

public class GlideUtil {
    /**
     * Loads an in-memory Bitmap with Glide's defaults; no placeholder, crop or shape is set here.
     */
    public static void putBitmap(Context mcontext, Bitmap bitmap, ImageView mview){
        Glide.with(mcontext).load(bitmap).into(mview);
    }
    public static void putLocalImg(Context mcontext, int resId,ImageView mview){
        Glide.with(mcontext).load(resId).into(mview);
    }

    /**
     * Center-crops a resource image and rounds its corners by radius pixels, showing
     * jzy_content_pic_cute while loading, on error and for a null source.
     */
    public static void putLocalCornerImg(Context mcontext, int resId, ImageView mview, int radius){
        Glide.with(mcontext).load(resId).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.jzy_content_pic_cute).error(R.mipmap.jzy_content_pic_cute).fallback(R.mipmap.jzy_content_pic_cute))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(mview);
    }

    public static void putLocalRoundImg(Context mcontext, int resId, ImageView mview){
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .fallback(R.mipmap.touxiang);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.person_icon)
                .error(R.mipmap.person_icon)
                .fallback(R.mipmap.person_icon);
        // The request takes options, with person_icon as placeholder, error and fallback image,
        // then CircleCrop clips the loaded image into a circle.
        Glide.with(mcontext)
                .load(resId)
                .apply(options.centerCrop().placeholder(R.mipmap.person_icon).error(R.mipmap.person_icon).fallback(R.mipmap.person_icon))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mview);
    }

    public static void putRollImg(Context mcontext, String url, ImageView mview){
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.touxiang)
                .error(R.mipmap.touxiang)
                .fallback(R.mipmap.touxiang);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.person_icon)
                .error(R.mipmap.person_icon)
                .fallback(R.mipmap.person_icon);
        // Same pipeline as putLocalRoundImg but from a URL string, so person_icon also covers
        // network failures and a null url.
        Glide.with(mcontext)
                .load(url)
                .apply(options.centerCrop().placeholder(R.mipmap.person_icon).error(R.mipmap.person_icon).fallback(R.mipmap.person_icon))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mview);
    }

    public static void putRollIcon(Context mcontext, String url, ImageView mview){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .placeholder(R.mipmap.person_icon)
                .error(R.mipmap.person_icon)
                .fallback(R.mipmap.person_icon);
        // Circular image from a URL, with CircleCrop applied after the person_icon options.
        Glide.with(mcontext)
                .load(url).apply(requestOptions)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mview);
    }

    public static void putrollCornerImg(Context mcontext, String url,ImageView mview, int radius){
        // URL counterpart of putLocalCornerImg; radius is the corner radius in pixels passed to
        // RoundedCorners.
        Glide.with(mcontext).load(url).apply(new RequestOptions()
                .centerCrop().placeholder(R.mipmap.jzy_content_pic_cute)
                .error(R.mipmap.jzy_content_pic_cute).fallback(R.mipmap.jzy_content_pic_cute))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(mview);
    }

    public static void putHttpImg(Context mcontext, String url,ImageView mview){
        // centerInside scales the image to fit wholly inside the view without cropping, unlike the
        // other helpers, and no shape transform is added.
        Glide.with(mcontext).load(url)
                .apply(new RequestOptions().centerInside()
                .placeholder(R.mipmap.jzy_content_pic_cute)
                .error(R.mipmap.jzy_content_pic_cute).fallback(R.mipmap.jzy_content_pic_cute)).into(mview);
    }
}
