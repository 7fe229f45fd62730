package com.quariza.shadowalkservice;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int fullscreenBackgroundColor = 2130903499;
        public static int fullscreenTextColor = 2130903500;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int black_overlay = 2131034146;
        public static int green = 2131034206;
        public static int light_blue_600 = 2131034209;
        public static int light_blue_900 = 2131034210;
        public static int light_blue_A200 = 2131034211;
        public static int light_blue_A400 = 2131034212;
        public static int purple_200 = 2131034697;
        public static int purple_500 = 2131034698;
        public static int purple_700 = 2131034699;
        public static int red = 2131034701;
        public static int teal_200 = 2131034714;
        public static int teal_700 = 2131034715;
        public static int white = 2131034721;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_notification_logo = 2131165270;
        public static int ic_launcher_background = 2131165288;
        public static int ic_launcher_foreground = 2131165289;
        public static int round_text_bg = 2131165338;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131689500;
        public static int background_installing = 2131689502;
        public static int confirm = 2131689510;
        public static int delay_reboot = 2131689511;
        public static int download = 2131689512;
        public static int download_complete = 2131689513;
        public static int downloading = 2131689514;
        public static int open = 2131689598;
        public static int please_input_verify = 2131689604;
        public static int reboot = 2131689605;
        public static int remote_connect_already_try_again_later = 2131689606;
        public static int remote_connect_success = 2131689607;
        public static int remote_disconnected = 2131689608;
        public static int remote_license_expire = 2131689609;
        public static int remote_login_failed = 2131689610;
        public static int remote_login_success = 2131689611;
        public static int remote_plugin_connect_success = 2131689612;
        public static int remote_plugin_disconnected = 2131689613;
        public static int remote_unknown_error = 2131689614;
        public static int reset_wifi_mobile_data = 2131689615;
        public static int unable_connect_server = 2131689618;
        public static int update = 2131689619;
        public static int user_click_cancel_btn = 2131689620;
        public static int verification_failed = 2131689621;
        public static int verification_success = 2131689622;
    }

    public static final class style {
        private style() {}

        public static int ThemeOverlay_shadowalkservice_FullscreenContainer = 2131755720;
        public static int Theme_shadowalkservice = 2131755619;
        public static int Theme_shadowalkservice_Fullscreen = 2131755620;
        public static int Transparent = 2131755722;
        public static int Widget_Theme_shadowalkservice_ActionBar_Fullscreen = 2131756071;
        public static int Widget_Theme_shadowalkservice_ButtonBar_Fullscreen = 2131756072;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] FullscreenAttrs = { 2130903499, 2130903500 };
        public static int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static int FullscreenAttrs_fullscreenTextColor = 1;
    }

    public static final class xml {
        private xml() {}

        public static int accessibility_config = 2131886080;
        public static int device_admin = 2131886081;
        public static int methods = 2131886082;
        public static int network_security_config = 2131886083;
    }
}
