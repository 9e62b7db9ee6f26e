package com.example.ehome;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131034145;
        public static final int black_secondary = 2131034146;
        public static final int blue_primary = 2131034147;
        public static final int colorAccent = 2131034161;
        public static final int colorPrimary = 2131034162;
        public static final int colorPrimaryDark = 2131034163;
        public static final int grey_background = 2131034210;
        public static final int grey_hint = 2131034211;
        public static final int grey_line = 2131034212;
        public static final int grey_secondary = 2131034213;
        public static final int light_grey = 2131034217;
        public static final int logo_background = 2131034218;
        public static final int purple_200 = 2131034746;
        public static final int purple_500 = 2131034747;
        public static final int purple_700 = 2131034748;
        public static final int red_theme = 2131034750;
        public static final int teal_200 = 2131034764;
        public static final int teal_700 = 2131034765;
        public static final int underline2 = 2131034799;
        public static final int white = 2131034800;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int background_selector = 2131165273;
        public static final int framework_shape_text_dialog = 2131165292;
        public static final int ic_launcher_background = 2131165296;
        public static final int ic_launcher_foreground = 2131165297;
        public static final int shape_album = 2131165412;
        public static final int shape_btn_primary = 2131165413;
        public static final int shape_combo_card_unselected = 2131165414;
        public static final int shape_wifi_connect = 2131165415;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_agree = 2131230823;
        public static final int btn_connect = 2131230826;
        public static final int btn_disagree = 2131230827;
        public static final int btn_upgrade_cancel = 2131230828;
        public static final int btn_upgrade_confirm = 2131230829;
        public static final int btn_web = 2131230830;
        public static final int device_name = 2131230894;
        public static final int et_url = 2131230926;
        public static final int fragment_container = 2131230950;
        public static final int iv_back = 2131230998;
        public static final int iv_scanning = 2131231003;
        public static final int next = 2131231094;
        public static final int rv_devices = 2131231161;
        public static final int sv_message = 2131231229;
        public static final int text_message = 2131231258;
        public static final int text_no = 2131231259;
        public static final int text_title = 2131231260;
        public static final int text_yes = 2131231265;
        public static final int tv_album = 2131231297;
        public static final int tv_content = 2131231299;
        public static final int tv_find = 2131231304;
        public static final int tv_flash = 2131231305;
        public static final int tv_title = 2131231309;
        public static final int tv_upgrade_message = 2131231311;
        public static final int tv_upgrade_title = 2131231312;
        public static final int web_view = 2131231336;
        public static final int wifi_pwd = 2131231338;
        public static final int wifi_spinner = 2131231339;
        public static final int zxing_barcode_scanner = 2131231353;
        public static final int zxing_barcode_surface = 2131231354;
        public static final int zxing_status_view = 2131231363;
        public static final int zxing_viewfinder_view = 2131231364;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_agentweb = 2131427356;
        public static final int activity_ble_communicate = 2131427357;
        public static final int activity_blue_tooth_scan = 2131427358;
        public static final int activity_capture = 2131427359;
        public static final int activity_location = 2131427360;
        public static final int activity_main = 2131427361;
        public static final int activity_my_web_activiry = 2131427362;
        public static final int activity_privacy = 2131427363;
        public static final int activity_scan = 2131427364;
        public static final int activity_web = 2131427365;
        public static final int activity_web2 = 2131427366;
        public static final int activity_webview = 2131427367;
        public static final int ble_item = 2131427369;
        public static final int custom_zxing_barcode_scanner = 2131427371;
        public static final int dialog_connect_fail = 2131427387;
        public static final int framework_text_dialog = 2131427388;
        public static final int popup_expert_list = 2131427444;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int album = 2131558400;
        public static final int back = 2131558401;
        public static final int flash = 2131558402;
        public static final int ic_launcher = 2131558403;
        public static final int ic_launcher_round = 2131558404;
        public static final int key = 2131558405;
        public static final int lock = 2131558406;
        public static final int scanning = 2131558407;
        public static final int viano_logo = 2131558408;
        public static final int wifi_2 = 2131558409;
    }

    public static final class string {
        private string() {
        }

        public static final int QR_code_error = 2131755008;
        public static final int add_success = 2131755036;
        public static final int agree = 2131755064;
        public static final int app_name = 2131755066;
        public static final int cancel = 2131755071;
        public static final int choose_wifi = 2131755076;
        public static final int choose_wifi_name = 2131755077;
        public static final int confirm = 2131755079;
        public static final int connect = 2131755080;
        public static final int connect_fail = 2131755081;
        public static final int connect_fail_hint = 2131755082;
        public static final int connect_success = 2131755083;
        public static final int disagree = 2131755085;
        public static final int find_devices = 2131755090;
        public static final int flash_without = 2131755091;
        public static final int next = 2131755176;
        public static final int no_ble = 2131755177;
        public static final int no_mac_or_imei = 2131755178;
        public static final int no_support_bluetooth = 2131755179;
        public static final int notice = 2131755180;
        public static final int option_set = 2131755181;
        public static final int privacy = 2131755191;
        public static final int privacy_content = 2131755192;
        public static final int scan = 2131755269;
        public static final int scan_text = 2131755270;
        public static final int stop_connect = 2131755273;
        public static final int try_again = 2131755274;
        public static final int wifi_add_success = 2131755285;
        public static final int wifi_hint = 2131755286;
        public static final int wifi_pwd_hint = 2131755287;
    }

    public static final class style {
        private style() {
        }

        public static final int TextDialog = 2131821056;
        public static final int Theme_EHome = 2131821085;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int file_paths = 2131951618;
    }
}
