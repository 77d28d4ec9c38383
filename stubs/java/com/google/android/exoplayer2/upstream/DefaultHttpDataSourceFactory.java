// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served by Maven Central): the members this project's files use; no playback device here.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
    }
}
