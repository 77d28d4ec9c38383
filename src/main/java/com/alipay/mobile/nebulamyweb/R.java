package com.alipay.mobile.nebulamyweb;

public final class R {

    public static final class attr {
        public static final int randomkeys = 0x7f04039c;
        public static final int xml = 0x7f04052d;

        private attr() {
        }
    }

    public static final class color {
        public static final int UIControlStateHighlighted = 0x7f060041;
        public static final int black = 0x7f060070;
        public static final int gray = 0x7f06015f;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_myweb_ime_delete = 0x7f080207;
        public static final int myweb_btn_keyboard_key = 0x7f0802e9;
        public static final int myweb_iconfont_enter = 0x7f0802ea;

        private drawable() {
        }
    }

    public static final class id {
        public static final int keyboard_layout = 0x7f090358;
        public static final int keyboard_view = 0x7f090359;

        private id() {
        }
    }

    public static final class layout {
        public static final int mp_myweb_nebulauc_h5_keyboard = 0x7f0c016d;

        private layout() {
        }
    }

    public static final class raw {
        public static final int mytinydemo = 0x7f10001a;
        public static final int myworkerjs = 0x7f10001b;

        private raw() {
        }
    }

    public static final class string {
        public static final int slm_uc_warning = 0x7f110585;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] keyboard = {0x7f04039c, 0x7f04052d};
        public static final int keyboard_randomkeys = 0;
        public static final int keyboard_xml = 1;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int h5_myweb_input_num = 0x7f140003;

        private xml() {
        }
    }

    private R() {
    }
}
