/*
 * Static helpers that write a string into a TextView after first checking it with
 * StringUtil.hasText. They differ in what they do when that check fails and in how they turn the
 * value into display text.
 */
package com.fenritor.app.common;

import android.view.View;
import android.widget.TextView;

import com.fenritor.app.base.util.StringUtil;

public class BindAdapter {
    public static void txt(TextView view, String txt) {
        // The text is shown only when StringUtil.hasText returns true; otherwise the view is
        // hidden.
        if (StringUtil.hasText(txt)) {
            view.setVisibility(View.VISIBLE);
            view.setText(txt);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Appends the square-metre unit, so "120" shows as "120m²". When the check fails, the view
     * keeps its previous text and visibility.
     */
    public static void pingFangMiText(TextView view, String txt) {
        if (StringUtil.hasText(txt)) {
            view.setText(txt+"m²");
        }
    }

    // 根据工单类型编号显示工单类型名称
    public static void orderType(TextView view, String txt) {
        if (StringUtil.hasText(txt)) {
             // Codes other than "1" to "4" match no case, so the view's text stays as it was.
             switch (txt){
                case "1":
                    view.setText("计划工单");
                    break;
                case "2":
                    view.setText("巡查工单");
                    break;
                case "3":
                    view.setText("不合格工单");
                    break;
                case "4":
                    view.setText("检查工单");
                    break;

            }
        }
    }


}
