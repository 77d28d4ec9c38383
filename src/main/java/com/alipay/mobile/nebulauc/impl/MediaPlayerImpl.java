/*
 * Adapts an IjkMediaPlayer to the webview's command-driven MediaPlayer interface. The webview
 * sends string commands through execute, which maps them onto player calls, and the player's
 * callbacks come back to the registered MediaPlayerListener as named messages. The constructor
 * builds and configures the native player once; if it throws before the player exists,
 * mMediaPlayer stays null and execute answers every command with FALSE. onPrepared stores the
 * duration that seekTo checks, so seeks are refused until preparation has completed. The last
 * video size is cached so that only real dimension changes reach the listener.
 */
package com.alipay.mobile.nebulauc.impl;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@Keep
class MediaPlayerImpl implements MediaPlayer, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Null only when the constructor threw before the player was created; execute and setSurface
     * test for that.
     */
    private IjkMediaPlayer mMediaPlayer;
    private MediaPlayerListener mListener;
    /**
     * Duration in milliseconds, set in onPrepared; it stays 0 until then, which makes seekTo
     * refuse every position.
     */
    private long mDuration;
    /**
     * Size last sent to the listener; both start at 0, so the first nonzero size is always
     * reported.
     */
    private int mVideoWidth, mVideoHeight;

    private static final String TAG = "mPaaSPlayer";
    /**
     * Passed as the "fast-play" option; nothing shown changes it, so that option is always set to
     * 0.
     */
    private int mFastPlay = 0;
    /**
     * True only when the device reports OpenGL ES 3.0 and pbo_jni loaded without throwing.
     */
    private boolean mUsePBO = false;

    @Override
    public String toString() {
        return TAG;
    }

    /**
     * A failure to load pbo_jni is logged and only turns PBO off; any other Throwable is caught by
     * the outer block and logged, leaving the object with whatever was set up before the failure.
     */
    MediaPlayerImpl(Context ctx) {
        try {
            // we need OpenGL ES 3.0 to enable PBO
            mUsePBO = VideoUtils.supportGles30(ctx);
            if (mUsePBO) {
                try {
                    AppUtils.loadLibrary("pbo_jni");
                } catch (Throwable t) {
                    H5Log.e(TAG, "loadLibrary pbo_jni failed.");
                    mUsePBO = false;
                }
            }
            // Every listener points back at this instance, which turns the player's callbacks into
            // listener messages.
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "mediacodec-auto-rotate", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "mediacodec-handle-resolution-change", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "fast-play", mFastPlay);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);

            // overlay format YV12
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            // With this at 0 the player does not begin on its own after preparing and waits for an
            // explicit "start" command.
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            // 1024 * 1024 gives a cap of 1,048,576 bytes.
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 1024);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

            // Turns on hardware decoding through Android MediaCodec, including for MPEG-4 streams.
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1);
        } catch (Throwable t) {
            H5Log.e(TAG, t);
        }
    }

    @Override
    public void setListener(MediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public Object execute(String cmdID, int param0, int param1, Object param2) {
        if (!"getCurrentPosition".equals(cmdID)) {
            H5Log.d(TAG, "execute " + cmdID + " " + param0 + " " + param1 + " " + param2);
        }

        if (mMediaPlayer == null) {
            return Boolean.FALSE;
        }

        // Commands that break out of the switch return TRUE, unknown commands return FALSE,
        // getCurrentPosition returns the position itself, and needSurface answers TRUE.
        switch (cmdID) {
            case "getCurrentPosition":
                return mMediaPlayer.getCurrentPosition();

            case "setSurface":
                setSurface((Surface) param2);
                break;

            case "prepareAsync":
                try {
                    mMediaPlayer.prepareAsync();
                } catch (Throwable t) {
                    H5Log.e(TAG, "prepareAsync", t);
                }
                break;

            // The surface is detached before the player is released.
            case "release":
                setSurface(null);
                mMediaPlayer.release();
                break;

            case "setVolume":
                // param2 must be a Float[] with at least two entries, the left and right volume;
                // any other type throws ClassCastException out of execute.
                Float[] args = (Float[]) param2;
                mMediaPlayer.setVolume(args[0], args[1]);
                break;

            case "start":
                mMediaPlayer.start();
                break;

            case "pause":
                mMediaPlayer.pause();
                break;

            case "seekTo":
                // Example: with mDuration 60000, seekTo 61000 or -1 is logged and ignored, while
                // 30000 is passed on; before onPrepared mDuration is 0, so every seek is refused.
                if (param0 < 0 || param0 > mDuration || mDuration <= 0) {
                    H5Log.d(TAG, "seekTo - invalid position: pos/duration " + param0 + "/" + mDuration);
                } else {
                    mMediaPlayer.seekTo(param0);
                }
                break;

            case "setDataSource":
                // A param2 that is not an array is ignored, yet execute still returns TRUE.
                if (!(param2 instanceof Object[])) {
                    break;
                }

                // Expected layout is three slots, the second holding the Uri and the third an
                // optional header map; a wrong length, a FileDescriptor first or a non-Uri second
                // throws to the caller, unlike failures below, which are only logged.
                Object[] params = (Object[]) param2;
                if (params.length != 3) {
                    throw new RuntimeException("invalid data source");
                }

                if (params[0] instanceof FileDescriptor) {
                    throw new RuntimeException("ijk MediaPlayer doesn't support FileDescriptor");
                }

                if (!(params[1] instanceof Uri)) {
                    throw new RuntimeException("invalid params " + params[1]);
                }

                Uri uri = (Uri) params[1];
                try {
                    String dataSourceUrl = uri.toString();

                    Map<String, String> headerParams;
                    // The caller's map is used as is, so removing the Referer keys changes it too;
                    // both spellings are removed because map keys are case-sensitive.
                    if (params[2] instanceof Map) {
                        headerParams = (Map<String, String>) params[2];
                    } else {
                        headerParams = new HashMap<>();
                    }
                    headerParams.remove("Referer");
                    headerParams.remove("referer");

                    mMediaPlayer.setDataSource(dataSourceUrl, headerParams);
                } catch (Throwable t) {
                    H5Log.e(TAG, "setDataSource", t);
                }
                break;

            case "needSurface":
                return Boolean.TRUE;

            default:
                return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    // implements interface IMediaPlayer.OnBufferingUpdateListener
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mListener == null) {
            return;
        }

        mListener.onMessage("onBufferingUpdate", percent, 0, null);
    }

    // implements interface IMediaPlayer.OnCompletionListener
    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mListener == null) {
            return;
        }

        mListener.onMessage("onCompletion", 0, 0, null);
    }

    // implements interface IMediaPlayer.OnErrorListener
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returns true only when the error was forwarded to a listener.
        if (mListener == null) {
            return false;
        }

        mListener.onMessage("onError", what, extra, null);
        return true;
    }

    // implements interface IMediaPlayer.OnPreparedListener

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The duration is stored before the listener check, so seek validation works even without
        // a listener.
        mDuration = mp.getDuration();
        if (mListener == null) {
            return;
        }
        // The int cast wraps for durations above Integer.MAX_VALUE ms.
        mListener.onMessage("onPrepared", (int) mDuration, 0, null);
    }

    // implements interface IMediaPlayer.OnSeekCompleteListener
    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (mListener == null) {
            return;
        }
        mListener.onMessage("onSeekComplete", 0, 0, null);
    }

    // implements interface IMediaPlayer.OnVideoSizeChangedListener
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (mListener == null) {
            return;
        }

        // notify video width/height to webview
        if (mVideoWidth != width || mVideoHeight != height) {
            mVideoWidth = width;
            mVideoHeight = height;
            mListener.onMessage("onVideoSizeChanged", width, height, null);
        }
    }

    /**
     * Calling this with null detaches the current surface, which is how release uses it.
     */
    private void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    private static Application applicationFromContext(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Application) {
            return (Application) context;
        }

        if (context instanceof ContextWrapper) {
            return applicationFromContext(((ContextWrapper) context).getBaseContext());
        }

        return applicationFromContext(context.getApplicationContext());
    }
}
