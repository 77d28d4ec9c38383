package com.fenritor.app.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void loadImageWithNoPlaceHolder(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * placeholder shows while loading and when the image fails.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Same as loadImageWithPlaceholder, also for a null url (fallback).
     */
    public static void loadImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }
}
