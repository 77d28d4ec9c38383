/*
 * Shows a cancellable progress dialog with a short message, built from the mriver loading layout
 * when the dialog is created. setMessage may be called before or after creation: it always stores
 * the trimmed text in messageText, but pushes it to the TextView only once onCreate has found that
 * view, and onCreate then applies whatever was stored. An empty title falls back to a default
 * string resource, so the message line is normally visible.
 */
package com.mpaas.mriver.integration.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.integration.MriverResources;

/**
 * 使用mriver自己风格的loading对话框
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public class H5LoadingDialog extends Dialog {

    private ProgressBar pbLoading;
    private TextView tvMessage;
    /**
     * Last text returned by getTitleString; kept so onCreate can apply a message that was set
     * before the views existed.
     */
    private String messageText;
    /**
     * Set only by the one-argument constructor; used to inflate the layout and to load the default
     * loading text.
     */
    private Activity activity;

    //loading文字的最大长度
    private static final int LOADING_TEXT_MAX = 20;

    public H5LoadingDialog(Activity act) {
        // Uses the mriver loading style as the dialog theme.
        this(act, MriverResources.style.mriver_loading_style);
        this.activity = act;
    }

    public H5LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(activity).inflate(MriverResources.layout.mriver_loading, null);
        pbLoading = view.findViewById(MriverResources.id.h5_loading_progress);
        tvMessage = view.findViewById(MriverResources.id.h5_loading_message);

        WindowManager.LayoutParams params1 = getWindow().getAttributes();
        // Makes the dialog window very slightly translucent (0.99 of full opacity).
        params1.alpha = 0.99f;
        getWindow().setAttributes(params1);

        setContentView(view);
        pbLoading.setVisibility(View.VISIBLE);
        setCancelable(true);
        // Removes any cancel listener, so cancelling by back press just closes the dialog.
        setOnCancelListener(null);
        setCanceledOnTouchOutside(false);

        // Applies a message set before creation; tvMessage has just been found, so no null check
        // is needed here.
        realSetMessage();

        super.onCreate(savedInstanceState);
    }

    public void setMessage(String title) {
        messageText = getTitleString(title);
        // Before onCreate the view is still null; the text waits in messageText until then.
        if (tvMessage != null) {
            realSetMessage();
        }
    }

    private void realSetMessage() {
        tvMessage.setText(messageText);
        // Empty text hides the line, for example when setMessage was never called and messageText
        // is still null.
        if (TextUtils.isEmpty(messageText)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 截断过长的标题，为空时使用默认文案
     */
    private String getTitleString(String msg) {
        // For example, a 25-character title keeps only its first 20 characters (counted in UTF-16
        // units).
        if (!TextUtils.isEmpty(msg) && msg.length() > LOADING_TEXT_MAX) {
            msg = msg.substring(0, LOADING_TEXT_MAX);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = activity.getResources().getString(MriverResources.string.mriver_loading_txt);
        }
        return msg;
    }
}
