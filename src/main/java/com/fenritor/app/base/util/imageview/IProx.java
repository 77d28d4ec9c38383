/*
 * Declares the image-loading contract that a concrete loader implements. Each loading method takes
 * a Context and a URL and puts the image into an ImageView, except loadImageViewContent, which
 * delivers it to a Glide SimpleTarget. The methods differ only in the display option each one
 * applies: size, placeholders, caching, GIF playback or a request listener. The last two methods
 * take only a Context and sit apart from the loaders.
 */
package com.fenritor.app.base.util.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

public interface IProx {

//加载一个普通的图片
    void loadImageView(Context mContext, String url, ImageView imageView);
    //加载一个显示动画的图片
    void loadImageViewAnim(Context mContext, String url, int res, ImageView imageView);
    //加载一个强制指定图片大小的图片
    void loadImageViewSize(Context mContext, String url,int Width,int height, ImageView imageView);
    //加载一个显示缩略图的图片
    void loadImageViewThumbnail(Context mContext, String url, ImageView imageView);
    //加载一个显示优先级的图片
    void loadImageViewPriority(Context mContext, String url, ImageView imageView);
    //加载一个静态不会执行播放的动图
    void loadImageViewStaticGif(Context mContext, String url, ImageView imageView);
    //加载一个会执行动态播放的动图
    void loadImageViewDynamicGif(Context mContext, String url, ImageView imageView);
    //加载一个显示圆形图片或者四个圆角的图片
    void loadImageViewCrop(Context mContext, String url, ImageView imageView);
    //加载一个显示不会缓存到sd卡的图片
    void loadImageViewCache(Context mContext, String url, ImageView imageView);
    //加载一个显示缓存已缓存好的图片
    void loadImageViewDiskCache(Context mContext, String url, ImageView imageView);

    //加载一个带请求监听的图片
    void loadImageViewListener(Context mContext, String url, ImageView imageView, RequestListener<Drawable> listener);

    //加载一个显示加载等待图和加载错误图片
    void loadImageViewLoding(Context mContext, String url, ImageView imageView, int Loading, int error);

    //添加一个加载显示加载等待图和加载错误图片 以及设置大小图片
    void loadImageViewLodingSize(Context mContext, String url, int width, int height, ImageView imageView, int Loading, int error);

    //加载图片内容到自定义的Target中
    void loadImageViewContent(Context mContext, String url,SimpleTarget<Drawable> listener);

    //清理所有的
    void GuideClearDiskCache(Context mContext);
    /**
     * Pairs with GuideClearDiskCache: it takes only a Context and returns nothing, so callers get
     * no signal when the clearing finishes.
     */
    void GuideClearMemory(Context mContext);
}
