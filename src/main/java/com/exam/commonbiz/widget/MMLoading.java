/*
 * Builds its whole view in code. Builder collects a message and two cancel flags, and create lays
 * out a vertical panel with a ProgressBar above a TextView and puts it in a new dialog. The dialog
 * window's own background is made transparent, so only the rounded panel shows.
 */
package com.exam.commonbiz.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner with an optional message on a dark rounded panel.
 */
public class MMLoading extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private MMLoading(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * By default the back key cancels the dialog, and touches outside it do not.
         */
        private boolean isCancelable = true;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public MMLoading create() {
            // Sizes are written in dp and converted to pixels: at a density of 3, the 20 dp
            // padding is 60 px and the 120 dp minimum width is 360 px.
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);

            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            panel.setPadding(padding, padding, padding, padding);
            panel.setMinimumWidth((int) (120 * density));
            GradientDrawable background = new GradientDrawable();
            // Black with an alpha of CC, about 80% opaque.
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(8 * density);
            panel.setBackground(background);

            panel.addView(new ProgressBar(context));
            TextView messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setPadding(0, (int) (10 * density), 0, 0);
            messageView.setText(message);
            // A null or empty message hides the text view entirely, so the panel shrinks to the
            // spinner alone.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            panel.addView(messageView);

            MMLoading loading = new MMLoading(context);
            loading.setContentView(panel);
            // Without a transparent window background, the dialog's default frame would show
            // around the rounded corners.
            if (loading.getWindow() != null) {
                loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loading.setCancelable(isCancelable);
            loading.setCanceledOnTouchOutside(isCancelOutside);
            return loading;
        }
    }
}
