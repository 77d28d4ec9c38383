package com.mpaas.common.ui;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int dynamicTextSize = 2130968940;

        public static final int emojiMaxRenderLength = 2130968954;

        public static final int emojiSize = 2130968955;

        public static final int supportEmoji = 2130969669;

        public static final int supportEmotion = 2130969670;

        private attr() {
        }

    }

    public static final class color {

        public static final int backgroudColor = 2131099754;

        public static final int blueColor = 2131099767;

        public static final int colorBlack = 2131099797;

        public static final int transparent = 2131100352;

        private color() {
        }

    }

    public static final class dimen {

        public static final int big_font_size = 2131165408;

        public static final int default_dialog_text_margin = 2131165447;

        public static final int default_margin = 2131165453;

        private dimen() {
        }

    }

    public static final class drawable {

        public static final int dialog_btn_press_radius_shape = 2131231024;

        public static final int notice_dialog_btn_selector = 2131231483;

        public static final int white_corner_bg = 2131231812;

        private drawable() {
        }

    }

    public static final class id {

        public static final int btn_negative = 2131296475;

        public static final int btn_positive = 2131296479;

        public static final int button_ll = 2131296491;

        public static final int container = 2131296568;

        public static final int dialog_bg = 2131296636;

        public static final int title = 2131297827;

        private id() {
        }

    }

    public static final class layout {

        public static final int ap_alert_dialog = 2131492953;

        private layout() {
        }

    }

    public static final class string {

        public static final int cancel = 2131820712;

        public static final int confirm = 2131820897;

        public static final int pwd_input_dialog_titile = 2131821883;

        private string() {
        }

    }

    public static final class style {

        public static final int dialog_with_no_title_style_trans_bg = 2131886862;

        private style() {
        }

    }

    public static final class styleable {

        public static final int[] emojiAttr = {
            2130968940, 2130968954, 2130968955, 2130969669,
            2130969670
        };

        public static final int emojiAttr_dynamicTextSize = 0;

        public static final int emojiAttr_emojiMaxRenderLength = 1;

        public static final int emojiAttr_emojiSize = 2;

        public static final int emojiAttr_supportEmoji = 3;

        public static final int emojiAttr_supportEmotion = 4;

        private styleable() {
        }

    }

}
