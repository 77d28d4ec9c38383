/*
 * A RelativeLayout that inflates the mriver loading view and exposes its message text. The hit
 * behaviour decides what touches do: OPAQUE reports every touch as consumed, so the views beneath
 * get none, while TRANSLUCENT reports none handled, so the parent can offer them to the views
 * below.
 */
package com.mpaas.mriver.integration.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.integration.MriverResources;

/**
 * loading视图，模态时拦截触摸事件
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class H5LoadingView extends RelativeLayout {
    private TextView textView;
    /**
     * Starts OPAQUE, so a new view blocks touches until setModal(false) is called.
     */
    private HitBehavior hitBehavior = HitBehavior.OPAQUE;

    public H5LoadingView(Context context) {
        this(context, null);
    }

    public H5LoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public H5LoadingView(Context context, AttributeSet attributeSet, int def) {
        super(context, attributeSet, def);
        init(context);
    }

    private void init(Context context) {
        // Inflates with this view as the root, so the layout's children become children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(MriverResources.layout.mriver_loading_view, this);
        textView = (TextView)findViewById(MriverResources.id.h5_loading_message);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setModal(boolean isModal) {
        hitBehavior = isModal ? HitBehavior.OPAQUE : HitBehavior.TRANSLUCENT;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Never calls super, so in neither mode do the child views get touches; true swallows the
        // whole gesture and false hands it back to the parent.
        return hitBehavior == HitBehavior.OPAQUE;
    }

    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    enum HitBehavior {
        OPAQUE,
        TRANSLUCENT
    }

}
