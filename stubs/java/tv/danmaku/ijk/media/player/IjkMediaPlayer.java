// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by Maven Central): the members this project's files use; no native player here.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.util.Map;

/**
 * No media is ever loaded or played here. setDataSource, prepareAsync, start, seekTo and the other
 * calls do nothing, and the options are ignored. A registered listener is never called, unlike
 * ijkplayer, which plays through its native player and reports preparation, completion and errors
 * to these listeners.
 */
public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public void setOption(int category, String name, long value) {
    }

    public void setDataSource(String path, Map<String, String> headers) {
    }

    public void setSurface(Surface surface) {
    }

    public void prepareAsync() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(long msec) {
    }

    public void release() {
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public long getDuration() {
        // Always 0 here, while ijkplayer gives the length of the prepared media in milliseconds.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Always 0 here, not the playback position that ijkplayer reports.
        return 0;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }
}
