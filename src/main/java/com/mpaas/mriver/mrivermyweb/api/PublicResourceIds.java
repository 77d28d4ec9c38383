/*
 * Re-exposes the module's R resource ids under a public api package, mirroring R's nested color,
 * dimen, drawable, id, layout and raw classes name for name. Each field copies its R constant when
 * its nested class is initialised.
 */
package com.mpaas.mriver.mrivermyweb.api;

import com.mpaas.mriver.mrivermyweb.R;
import com.mpaas.mriver.mrivermyweb.R.dimen;
import com.mpaas.mriver.mrivermyweb.R.drawable;
import com.mpaas.mriver.mrivermyweb.R.id;
import com.mpaas.mriver.mrivermyweb.R.layout;

public final class PublicResourceIds {
  public static final class color {
    /**
     * These fields are not final, so they are not compile-time constants; code that reads them
     * gets the value through the field at run time rather than inlining the number.
     */
    public static int UIControlStateHighlighted = R.color.UIControlStateHighlighted;
    public static int black = R.color.black;
    public static int gray = R.color.gray;
    public static int mriver_ui_color_black = R.color.mriver_ui_color_black;
    public static int mriver_ui_color_gray = R.color.mriver_ui_color_gray;
  }
  public static final class dimen {
    public static int common_button_margin = R.dimen.common_button_margin;
    public static int common_button_text_size = R.dimen.common_button_text_size;
  }
  public static final class drawable {
    public static int mrivermy_btn_keyboard_key = R.drawable.mrivermy_btn_keyboard_key;
    public static int mrivermy_ic_ime_delete = R.drawable.mrivermy_ic_ime_delete;
    public static int mrivermy_iconfont_enter = R.drawable.mrivermy_iconfont_enter;
  }
  public static final class id {
    public static int myweb_ri_info_view = R.id.myweb_ri_info_view;
    public static int pull_bundle = R.id.pull_bundle;
    public static int toggle_inspect_status = R.id.toggle_inspect_status;
    public static int toggle_webview_status = R.id.toggle_webview_status;
  }
  public static final class layout {
    public static int activity_mw_inspect = R.layout.activity_mw_inspect;
  }
  public static final class raw {
    public static int myworkerjs = R.raw.myworkerjs;
  }
}
