// Stand-in for the UC web core media API (com.uc.webview.export.media, not served): only the members this project's files use.
package com.uc.webview.export.media;

import android.content.Context;

public interface MediaPlayerFactory {
    boolean valid();

    boolean isMediaSupported(String scheme);

    boolean isTypeSupported(String codec);

    String[] typeSupports();

    String playerName();

    boolean mediaControllerOnlyForSelfPlayer();

    void init(Context context, Settings settings, String info);

    MediaPlayer create(int contextId, Context context, String tip, boolean audio, boolean fdSource, String url);

    MediaController createMediaController(int contextId, Context context);
}
