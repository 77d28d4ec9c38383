/*
 * Common RecyclerView view holder base for the PDF list; it only hands the item view to
 * RecyclerView.ViewHolder.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }
}
