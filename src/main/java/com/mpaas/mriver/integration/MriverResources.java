/*
 * Re-exports resource ids as static ints, grouped like R's nested classes: the loading screen's
 * views and layouts, the title-bar progress drawable, a console toggle colour, the loading and
 * plugin-unauthorized strings, and a loading style. The fields are not final, so every use reads
 * the field at run time instead of folding in a constant.
 */
package com.mpaas.mriver.integration;

public final class MriverResources {

    public static final class id {
        public static int h5_loading_message = R.id.h5_loading_message;
        public static int h5_loading_progress = R.id.h5_loading_progress;
    }

    public static final class layout {
        public static int mriver_loading = R.layout.mriver_loading;
        public static int mriver_loading_view = R.layout.mriver_loading_view;
    }

    public static final class drawable {
        public static int mriver_title_bar_progress = R.drawable.mriver_title_bar_progress;
    }

    public static final class color {
        public static int mrv_console_toggle_button_background = R.color.mrv_console_toggle_button_background;
    }

    public static final class string {
        public static int mriver_loading_txt = R.string.mriver_loading_txt;
        public static int mriver_plugin_unauthorized = R.string.mriver_plugin_unauthorized;
    }

    public static final class style {
        public static int mriver_loading_style = R.style.mriver_loading_style;
    }
}
