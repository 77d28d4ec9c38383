package com.mpaas.mriver.engine;

/**
 * Hears the over-scrolls of a Mriver page's web view, as MRAPWebViewListener passes them on.
 */
public interface MROverScrollListener {
    void onOverScrolled(int deltaX, int deltaY, int scrollX, int scrollY);
}
