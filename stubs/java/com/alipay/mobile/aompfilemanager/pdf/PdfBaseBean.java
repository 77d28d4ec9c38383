// Stand-in for the mPaaS PDF viewer's list item (com.alipay.mobile.aompfilemanager, not served): a value and its row type.
package com.alipay.mobile.aompfilemanager.pdf;

public class PdfBaseBean<T> {

    private final T t;

    private final int itemViewType;

    public PdfBaseBean(T t, int itemViewType) {
        this.t = t;
        this.itemViewType = itemViewType;
    }

    public T getT() {
        return t;
    }

    public int getItemViewType() {
        return itemViewType;
    }
}
