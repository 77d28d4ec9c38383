/*
 * Plays audio from an HTTP URI for the UC webview by implementing its MediaPlayer interface on top
 * of a SimpleExoPlayer. The webview drives playback through string commands sent to execute.
 * ExoPlayer's listener callbacks are turned back into onMessage events (onPrepared,
 * onBufferingUpdate, onCompletion, onError, onSeekComplete) on the MediaPlayerListener. Buffering
 * progress is polled: entering STATE_BUFFERING posts OnBufferingUpdate, which posts itself again
 * every 300 ms until the buffer reaches 100 percent. The duration captured on the first ready
 * state is what seekTo checks positions against.
 */
package com.alipay.mobile.nebulauc.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alipay.mobile.nebula.util.H5Log;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * mPaaS ExoPlayer
 */
@Keep
class ExoPlayerImpl implements Player.EventListener, MediaPlayer {

    private static final String TAG = "mPaaSExoAudioPlayer";

    /**
     * Stays null if the constructor failed; execute then returns FALSE for every command.
     */
    private SimpleExoPlayer mPlayer;

    /**
     * Created on the constructing thread, which must therefore have a Looper; buffering polls run
     * on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * -1 matches no ExoPlayer state, so the first state reported always counts as a change.
     */
    private int mLastState = -1;

    private MediaPlayerListener mListener;
    private Context mContext;

    /**
     * Makes sure onPrepared is handled only once, even though STATE_READY comes back after each
     * buffering phase.
     */
    private boolean mHasPrepared = false;
    /**
     * Once set, no further buffering updates are sent for the life of this instance.
     */
    private boolean mHasBufferFinished = false;

    /**
     * Duration in milliseconds from the first ready state; it stays 0 until then, which makes
     * seekTo reject every position.
     */
    private long mDuration;
    private OnBufferingUpdate mBufferingCallback = new OnBufferingUpdate();

    ExoPlayerImpl(Context context){
        // Any failure is logged rather than thrown, leaving mPlayer null.
        try {
            mContext = context;
            mPlayer = ExoPlayerFactory.newSimpleInstance(context);
            mPlayer.addListener(this);
            H5Log.d(TAG, "createPlayer");
        }catch (Throwable e){
            H5Log.e(TAG, e);
        }
    }

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public void setListener(MediaPlayerListener listener) {
        H5Log.d(TAG, "setListener");
        mListener = listener;
    }

    @Override
    public Object execute(String id, int param, int param2, Object param3) {
        // getCurrentPosition is polled often, so it is left out of the log.
        if (!"getCurrentPosition".equals(id)){
            H5Log.d(TAG, "execute " + id + " " + param + " "  + param2 + " " + param3);
        }
        if (mPlayer == null){
            return Boolean.FALSE;
        }
        switch (id){
            case "setSurface":
                // The argument is ignored, because this player outputs audio only.
                setSurface(null);
                break;
            case "getCurrentPosition":
                return mPlayer.getCurrentPosition();
            case "setDataSource":
                H5Log.d(TAG, "setDataSource");
                // param3 is expected as {FileDescriptor or null, Uri, header Map or null}; a value
                // that is not an array is ignored and the command still returns TRUE.
                if (param3 instanceof Object[]){
                    Object[] datas = (Object[])param3;
                    if (datas.length != 3){
                        throw new RuntimeException("invalid data source");
                    }
                    // A FileDescriptor in slot 0 is rejected even when slot 1 holds a valid Uri.
                    if (datas[0] instanceof FileDescriptor){
                        throw new RuntimeException("ijk MediaPlayer doesn't support FileDescriptor");
                    }else if (datas[1] instanceof Uri){
                        Uri url = (Uri)datas[1];
                        try {
                            url.toString();
                            Map<String, String> header;
                            if (datas[2] instanceof Map){
                                // The caller's own map is used, so the header removals below
                                // change that map too.
                                header = (Map<String, String>)datas[2];
                            }else {
                                header = new HashMap<>();
                            }
                            // Both spellings are removed because Map keys are case-sensitive.
                            header.remove("Referer");
                            header.remove("referer");
                            String ua = header.get("User-Agent");
                            // A missing or empty User-Agent falls back to "ucaudio".
                            if (TextUtils.isEmpty(ua)){
                                ua = "ucaudio";
                            }
                            // 8000 ms connect and read timeouts; the final true lets redirects
                            // switch between http and https.
                            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(ua, 8000, 8000, true);
                            MediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(url);
                            // prepare starts loading straight away, which is why prepareAsync
                            // below has nothing to do.
                            mPlayer.prepare(audioSource);
                        }catch (Throwable t){
                            H5Log.e(TAG, "setDataSource", t);
                        }
                    }else {
                        throw new RuntimeException("invalid params " + datas[1]);
                    }
                }
                break;
            case "prepareAsync":
                H5Log.d(TAG, "prepareAsync audio no need");
                break;
            case "start":
                H5Log.d(TAG, "start");
                mPlayer.setPlayWhenReady(true);
                break;
            case "pause":
                H5Log.d(TAG, "pause");
                mPlayer.setPlayWhenReady(false);
                break;
            case "seekTo":
                // For example, with mDuration 120000, a seek to 130000 is only logged; before
                // preparation mDuration is 0, so any seek is rejected; either way the command
                // returns TRUE.
                if (param < 0 || param > mDuration || mDuration <= 0){ // guard for exo player
                    H5Log.d(TAG, "seekTo - invalid position: pos/duration " + param + "/" + mDuration);
                }else {
                    H5Log.d(TAG, "seekTo: " + param);
                    mPlayer.seekTo(param);
                }
                break;
            case "release":
                H5Log.d(TAG, "release");
                // Polling stops before release so the runnable no longer queries the player, whose
                // field is not cleared.
                mHandler.removeCallbacks(mBufferingCallback);
                mPlayer.release();
                break;
            case "setVolume":
                // param3 must be a Float array; only the first element is used as the volume.
                Float[] vols = (Float[])param3;
                mPlayer.setVolume(vols[0]);
                break;
            default:
                // Unknown command ids report FALSE so the caller knows they were not handled.
                return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        H5Log.d(TAG, "onPlayerStateChanged " + playWhenReady + " " + playbackState);
        // Only transitions are acted on; a repeated report of the same state, as when only
        // playWhenReady changes, is ignored.
        if (mLastState != playbackState){
            switch (playbackState){
                case ExoPlayer.STATE_BUFFERING:
                    // Removing before posting keeps a single polling chain when buffering starts
                    // again.
                    mHandler.removeCallbacks(mBufferingCallback);
                    mHandler.post(mBufferingCallback);
                    break;
                case ExoPlayer.STATE_READY:
                    // READY also follows every rebuffer; onPrepared's own flag turns those later
                    // calls into no-ops.
                    onPrepared(mPlayer);
                    break;
                case ExoPlayer.STATE_ENDED:
                    onCompletion(mPlayer);
                    break;
            }
        }
        mLastState = playbackState;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // TYPE_SOURCE, TYPE_RENDERER, TYPE_UNEXPECTED
        onError(mPlayer, error.type, error.rendererIndex);
    }

    @Override
    public void onSeekProcessed() {
        onSeekComplete(mPlayer);
    }

    public void onBufferingUpdate(ExoPlayer mp, int percentage){
        // The check comes first, so after a 100 percent report later calls send nothing.
        if (mHasBufferFinished){ // buffer 一次快放完了，才判定真正缓冲完成
            return;
        }

        // The flag is set before reporting, so the 100 itself is still sent once.
        if (percentage == 100) {
            mHasBufferFinished = true;
        }

        if (mListener == null) return;
        H5Log.d(TAG, "onBufferingUpdate " + percentage);
        mListener.onMessage("onBufferingUpdate", percentage, 0, null);
    }

    public void onCompletion(ExoPlayer mp){
        if (mListener == null) return;
        H5Log.d(TAG, "onCompletion ");
        mListener.onMessage("onCompletion", 0, 0, null);
    }

    public boolean onError(ExoPlayer mp, int what, int extra){
        if (mListener == null) return false;
        H5Log.d(TAG, "onError  " + what + " " + extra);
        mListener.onMessage("onError", what, extra, null);
        return true;
    }

    /**
     * The flag is set even when no listener is present, so a listener attached after the first
     * ready state never receives onPrepared. When ExoPlayer reports an unknown duration, the value
     * it returns is negative, so seekTo rejects every position.
     */
    public void onPrepared(ExoPlayer mp){ // int -> long for exo player
        if (mHasPrepared){ // called onPrepared multiple times
            return;
        }

        mHasPrepared = true;
        mDuration = mp.getDuration();
        if (mListener == null) return;
        H5Log.d(TAG, "onPrepared: " + mDuration);
        // The cast is exact up to about 24.8 days of milliseconds.
        mListener.onMessage("onPrepared", (int)mDuration, 0, null);
    }

    public void onSeekComplete(ExoPlayer mp){
        if (mListener == null) return;
        H5Log.d(TAG, "onSeekComplete");
        mListener.onMessage("onSeekComplete", 0, 0, null);
    }

    private void setSurface(Surface surface){
        H5Log.d(TAG, "audio setSurface not support");
    }

    private class OnBufferingUpdate implements Runnable {
        @Override
        public void run() {
            if (mPlayer != null){
                // Returns a value from 0 to 100 for the buffered share of the media.
                int percentage = mPlayer.getBufferedPercentage();
                onBufferingUpdate(mPlayer, percentage);
                // For example, at 40 percent the check runs again 300 ms later; at 100 it stops
                // and onBufferingUpdate marks buffering finished.
                if (percentage < 100) {
                    mHandler.postDelayed(mBufferingCallback, 300);
                }else {
                    mHandler.removeCallbacks(mBufferingCallback);
                }

            }
        }
    }

}
