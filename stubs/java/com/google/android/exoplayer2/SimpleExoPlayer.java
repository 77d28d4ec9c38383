// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served by Maven Central): the members this project's files use; no playback device here.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements ExoPlayer {
    @Override
    public void addListener(EventListener listener) {
    }

    @Override
    public void prepare(MediaSource mediaSource) {
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
    }

    @Override
    public void seekTo(long positionMs) {
    }

    @Override
    public void release() {
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    public void setVolume(float audioVolume) {
    }
}
