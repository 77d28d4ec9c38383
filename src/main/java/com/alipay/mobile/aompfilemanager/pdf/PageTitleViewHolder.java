/*
 * Binds the title row of the PDF list. When a provider is registered under "pdf" in the shared
 * H5PdfUtils map, it puts a view built by that provider into the title container and hides the
 * built-in AUTitleBar. Otherwise it shows the title bar with the given text.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.aompfilemanager.R;
import com.alipay.mobile.aompfilemanager.provider.H5PdfUtils;
import com.alipay.mobile.aompfilemanager.provider.PdfTitleProvider;

public class PageTitleViewHolder extends BaseHolder{

    private AUTitleBar title_bar;

    private FrameLayout pdf_title_item;

    /**
     * Holds the custom view added on the last bind, so that a rebind of a reused holder can remove
     * it before adding the next one instead of stacking views.
     */
    private View custom_title;
    public PageTitleViewHolder(View itemView) {
        super(itemView);
        pdf_title_item = itemView.findViewById(R.id.pdf_title_item);
        title_bar = itemView.findViewById(R.id.title_bar);
    }

    public void bindData(String title, int colorTheme) {
        if(H5PdfUtils.instance()!=null&&H5PdfUtils.instance().mCustomProviders.get("pdf")!=null) {
            // The cast requires the "pdf" entry to be a PdfTitleProvider; any other type throws
            // ClassCastException here.
            View item_title = ((PdfTitleProvider)H5PdfUtils.instance().getProvider("pdf")).createTitleView(pdf_title_item.getContext());
            if (custom_title != null) {
                pdf_title_item.removeView(custom_title);
                custom_title = null;
            }
            if (item_title != null) {
                pdf_title_item.addView(item_title);
                custom_title = item_title;
            }
            // The title bar is hidden even when the provider returns a null view, which leaves the
            // row empty.
            title_bar.setVisibility(View.GONE);
        }else{
            title_bar.setVisibility(View.VISIBLE);
            title_bar.setTitleText(title);
        }
    }

}
