package com.mpaas.nebula.adapter.build;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int H5_AU_COLOR_SEARCH_INPUT_HINT = 2131099709;
        public static final int H5_AU_COLOR_SEARCH_INPUT_ICON = 2131099710;
        public static final int h5_web_loading_default_bg = 2131100025;
        public static final int h5_web_loading_dot_dark = 2131100026;
        public static final int h5_web_loading_dot_dark_new = 2131100027;
        public static final int h5_web_loading_dot_light = 2131100028;
        public static final int h5_web_loading_dot_light_new = 2131100029;
        public static final int h5_web_loading_text = 2131100030;
        public static final int mpadapter_UIControlStateHighlighted = 2131100112;
        public static final int mpadapter_black = 2131100113;
        public static final int mpadapter_gray = 2131100114;

        private color() {
        }
    }

    public static final class dimen {
        public static final int h5_loading_back_button_width = 2131165567;
        public static final int h5_loading_divider_height = 2131165571;
        public static final int h5_loading_divider_width = 2131165572;
        public static final int h5_loading_dot_margin = 2131165573;
        public static final int h5_loading_dot_margin_center = 2131165574;
        public static final int h5_loading_dot_margin_top = 2131165575;
        public static final int h5_loading_dot_margin_top_new = 2131165576;
        public static final int h5_loading_dot_size = 2131165577;
        public static final int h5_loading_icon_margin_top = 2131165578;
        public static final int h5_loading_icon_size = 2131165579;
        public static final int h5_loading_title_height = 2131165580;
        public static final int h5_loading_title_margin_left = 2131165581;
        public static final int h5_loading_title_margin_top = 2131165582;
        public static final int h5_loading_title_margin_top_new = 2131165583;
        public static final int h5_loading_title_width = 2131165584;
        public static final int h5_loading_titlebar_height = 2131165585;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int default_nebulaadapter_loading_icon = 2131231015;
        public static final int h5_title_bar_back_btn = 2131231160;
        public static final int h5_title_bar_back_btn_press = 2131231162;
        public static final int mp_nebula_adapter_h5_title_bar_back_btn_bg_selector = 2131231414;
        public static final int mp_nebula_adapter_h5_title_bar_back_btn_selector = 2131231415;
        public static final int mpaas_default_title_back = 2131231417;
        public static final int mpaas_default_title_close = 2131231418;
        public static final int mpadapter_btn_keyboard_key = 2131231419;
        public static final int mpadapter_ic_ime_delete = 2131231420;
        public static final int mpadapter_iconfont_enter = 2131231421;

        private drawable() {
        }
    }

    public static final class id {
        public static final int h5_bt_image = 2131296815;
        public static final int h5_bt_image1 = 2131296816;
        public static final int h5_bt_options = 2131296817;
        public static final int h5_bt_options1 = 2131296818;
        public static final int h5_bt_text = 2131296819;
        public static final int h5_bt_text1 = 2131296820;
        public static final int h5_h_divider_intitle = 2131296854;
        public static final int h5_ll_title = 2131296865;
        public static final int h5_nav_close = 2131296885;
        public static final int h5_nav_options = 2131296890;
        public static final int h5_nav_options1 = 2131296891;
        public static final int h5_rl_title = 2131296903;
        public static final int h5_rl_title_bar = 2131296904;
        public static final int h5_status_bar_adjust_view = 2131296911;
        public static final int h5_title_bar = 2131296919;
        public static final int h5_title_bar_layout = 2131296920;
        public static final int h5_tv_nav_back = 2131296923;
        public static final int h5_tv_subtitle = 2131296928;
        public static final int h5_tv_title = 2131296929;
        public static final int h5_tv_title_img = 2131296930;
        public static final int h5_v_divider = 2131296931;
        public static final int keyboard_layout = 2131297112;
        public static final int keyboard_view = 2131297113;
        public static final int my_longclickdialog_itemtxt = 2131297358;

        private id() {
        }
    }

    public static final class layout {
        public static final int mp_nebula_adapter_h5_keyboard = 2131493230;
        public static final int mpaas_default_title_bar = 2131493236;

        private layout() {
        }
    }

    public static final class string {
        public static final int add_favorites_failed = 2131820577;
        public static final int add_favorites_success = 2131820578;
        public static final int cancel = 2131820712;
        public static final int canceldownload = 2131820715;
        public static final int dec_qrcode = 2131820907;
        public static final int download = 2131820920;
        public static final int downloadfail = 2131820932;
        public static final int downloading = 2131820933;
        public static final int downloadsuccess = 2131820934;
        public static final int favoriteurl = 2131820982;
        public static final int getcontact_failed_auth = 2131820999;
        public static final int h5_app_update_data = 2131821022;
        public static final int h5_biz_cannot_find_service = 2131821034;
        public static final int h5_biz_cannot_save_result = 2131821035;
        public static final int h5_biz_no_permission = 2131821036;
        public static final int h5_biz_service_already_started = 2131821037;
        public static final int h5_cancel = 2131821043;
        public static final int h5_choose_album = 2131821045;
        public static final int h5_download_warn = 2131821060;
        public static final int h5_download_warn_not_wifi = 2131821061;
        public static final int h5_download_warn_title = 2131821062;
        public static final int h5_error_app_msg = 2131821066;
        public static final int h5_error_getAppInfo = 2131821067;
        public static final int h5_error_message = 2131821068;
        public static final int h5_file_notFound = 2131821079;
        public static final int h5_list_empty = 2131821087;
        public static final int h5_no_right = 2131821137;
        public static final int h5_no_right_invoke = 2131821138;
        public static final int h5_photo = 2131821143;
        public static final int h5_provider = 2131821148;
        public static final int h5_shareurl = 2131821174;
        public static final int h5_update_again = 2131821186;
        public static final int h5_update_fail = 2131821187;
        public static final int h5_update_loading = 2131821188;
        public static final int h5_upload_file = 2131821189;
        public static final int h5_video = 2131821191;
        public static final int inputsafe = 2131821344;
        public static final int invalidparam = 2131821351;
        public static final int locate_failed = 2131821465;
        public static final int locate_failed_auth = 2131821466;
        public static final int locate_failed_gps = 2131821467;
        public static final int locate_net_error = 2131821469;
        public static final int locate_timeout = 2131821470;
        public static final int locationmsg = 2131821473;
        public static final int locationnegbtn = 2131821474;
        public static final int locationposbtn = 2131821475;
        public static final int logoutfail = 2131821476;
        public static final int long_string_error = 2131821477;
        public static final int lossparam = 2131821478;
        public static final int nav_share = 2131821788;
        public static final int networkbusi = 2131821802;
        public static final int norightinvoke = 2131821812;
        public static final int not_get_value = 2131821816;
        public static final int notagreeuseloc = 2131821818;
        public static final int ok = 2131821820;
        public static final int ppdownload = 2131821863;
        public static final int registerfail = 2131821894;
        public static final int rpc_exception = 2131821907;
        public static final int rpc_exception_message = 2131821908;
        public static final int save_failed = 2131821910;
        public static final int save_image_failed = 2131821911;
        public static final int save_image_to = 2131821912;
        public static final int save_to_phone = 2131821914;
        public static final int send_to_contact = 2131821934;
        public static final int send_to_favorites = 2131821935;
        public static final int startdownload = 2131821964;
        public static final int syncupfail = 2131822020;
        public static final int whetherdownload = 2131822349;
        public static final int wifidownload = 2131822350;

        private string() {
        }
    }

    public static final class style {
        public static final int mp_nebula_adapter_TransparentNoAnimationTheme = 2131886890;
        public static final int mp_nebula_adapter_h5noTitleTransBgDialogStyle = 2131886891;

        private style() {
        }
    }

    public static final class xml {
        public static final int mpadapter_h5_input_num = 2132017156;

        private xml() {
        }
    }
}
