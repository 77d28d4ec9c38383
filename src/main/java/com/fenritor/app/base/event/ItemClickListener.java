package com.fenritor.app.base.event;

import android.view.View;

/**
 * Click on one row of a binding adapter: the row's view and the item bound to it.
 */
public interface ItemClickListener<T> {

    void onItemClicked(View view, T data);
}
