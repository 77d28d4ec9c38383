// Stand-in for the UC web core media API (com.uc.webview.export.media, not served): only the members this project's files use.
package com.uc.webview.export.media;

public interface MediaPlayer {
    void setListener(MediaPlayerListener listener);

    Object execute(String id, int param, int param2, Object param3);
}
