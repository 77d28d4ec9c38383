package com.mpaas.mriver.mrivermyweb;

/** aapt-generated file for resource id references. */
public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static final int UIControlStateHighlighted = 0x7F060041;

    public static final int black = 0x7F060070;

    public static final int gray = 0x7F06015F;

    public static final int mriver_ui_color_black = 0x7F0602C1;

    public static final int mriver_ui_color_gray = 0x7F0602C2;
  }

  public static final class dimen {

    private dimen() {}

    public static final int common_button_margin = 0x7F070192;

    public static final int common_button_text_size = 0x7F070193;
  }

  public static final class drawable {

    private drawable() {}

    public static final int mrivermy_btn_keyboard_key = 0x7F080445;

    public static final int mrivermy_ic_ime_delete = 0x7F080446;

    public static final int mrivermy_iconfont_enter = 0x7F080447;
  }

  public static final class id {

    private id() {}

    public static final int myweb_ri_info_view = 0x7F090624;

    public static final int pull_bundle = 0x7F090625;

    public static final int toggle_inspect_status = 0x7F090626;

    public static final int toggle_webview_status = 0x7F090627;
  }

  public static final class layout {

    private layout() {}

    public static final int activity_mw_inspect = 0x7F0C0175;
  }

  public static final class raw {

    private raw() {}

    public static final int myworkerjs = 0x7F10001B;
  }
}
