/*
 * Hands the webview its players. init marks the factory usable, and create then picks one per
 * request: MediaPlayerImpl for video, ExoPlayerImpl for audio only when the config switch reads
 * "yes", and null for file-descriptor sources, bundled asset or resource URLs, audio without the
 * switch, or any construction failure. Media controllers are never provided.
 */
package com.alipay.mobile.nebulauc.impl;

import android.content.Context;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulauc.util.H5ConfigUtil;
import com.uc.webview.export.media.MediaController;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerFactory;
import com.uc.webview.export.media.Settings;

import java.util.Locale;

public class NebulaMediaPlayerFactory implements MediaPlayerFactory {
    private Settings mSettings;
    /**
     * Stays false until init runs, and create returns null while it is false.
     */
    private boolean mValid;
    private static final String TAG = "NebulaPlayerFactory";

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public boolean valid() {
        return mValid;
    }

    /**
     * Every scheme and codec is accepted here; the actual filtering happens in create.
     */
    @Override
    public boolean isMediaSupported(String scheme) {
        return true;
    }

    @Override
    public boolean isTypeSupported(String codec) {
        return true;
    }

    @Override
    public String[] typeSupports() {
        return null;
    }

    @Override
    public String playerName() {
        return "NebulaMediaPlayer";
    }

    @Override
    public boolean mediaControllerOnlyForSelfPlayer() {
        return true;
    }

    @Override
    public void init(Context context, Settings settings, String info) {
        mSettings = settings;
        mValid = true;
    }

    @Override
    public MediaPlayer create(int contextId, Context context, String tip, boolean audio, boolean fdSource, String url) {
        // File-descriptor sources are refused, matching MediaPlayerImpl, which throws on a
        // FileDescriptor source.
        if (!mValid || fdSource) {
            return null;
        }

        if (url != null) {
            url = url.toLowerCase(Locale.getDefault());
            if (url.startsWith("file:///android_asset/") ||
                    url.startsWith("android.resource://")) {
                return null;
            }
        }

        try {
            H5Log.d(TAG, "create MediaPlayer: " + audio + " " + url);

            if (audio) {
                //针对ijk进行处理: 单独在config下发的时候yes才启用exo实现方案
                if (("yes".equalsIgnoreCase(H5ConfigUtil.getConfig("h5_custom_audioplayer")))) {
                    return new ExoPlayerImpl(context);
                } else {
                    return null;
                }
            } else {
                return new MediaPlayerImpl(context);
            }
        } catch (Throwable t) {
            H5Log.e(TAG, "create MediaPlayer failed", t);
            return null;
        }
    }

    @Override
    public MediaController createMediaController(int contextId, Context context) {
        // not supported
        return null;
    }
}
