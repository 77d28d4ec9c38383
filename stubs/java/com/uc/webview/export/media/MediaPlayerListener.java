// Stand-in for the UC web core media API (com.uc.webview.export.media, not served): only the members this project's files use.
package com.uc.webview.export.media;

public interface MediaPlayerListener {
    void onMessage(String message, int arg1, int arg2, Object obj);
}
