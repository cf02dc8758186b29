package com.ixritro.tallycom;

/**
 * Wrapper class for the resources.
 */
public final class R {
    public static final class attr {
    }

    public static final class string {
        public static final int app_name = 2131034112;
    }

    public static final class raw {
        public static final int build_info = 2130968576;
        public static final int notif_15_2 = 2130968577;
    }

    public static final class drawable {
        public static final int a_t_3 = 2130837504;
        public static final int a_t_4 = 2130837505;
        public static final int activandroid_4_holodark_actionbar_6_np3_4_4_4_4 = 2130837506;
        public static final int activandroid_4_holodark_btn_std_8_np3_9_6_10_10_selector = 2130837507;
        public static final int activandroid_4_holodark_btn_std_8_np3_9_6_10_10_selectordisabled = 2130837508;
        public static final int activandroid_4_holodark_btn_std_8_np3_9_6_10_10_selectorfocus = 2130837509;
        public static final int activandroid_4_holodark_btn_std_8_np3_9_6_10_10_selectornormal = 2130837510;
        public static final int activandroid_4_holodark_btn_std_8_np3_9_6_10_10_selectorpressed = 2130837511;
        public static final int activandroid_4_holodark_edt_9_np3_8_8_8_8_selector = 2130837512;
        public static final int activandroid_4_holodark_edt_9_np3_8_8_8_8_selectordisabled = 2130837513;
        public static final int activandroid_4_holodark_edt_9_np3_8_8_8_8_selectorfocus = 2130837514;
        public static final int activandroid_4_holodark_edt_9_np3_8_8_8_8_selectornormal = 2130837515;
        public static final int activandroid_4_holodark_edt_9_np3_8_8_8_8_selectorpressed = 2130837516;
        public static final int env_0_10 = 2130837517;
        public static final int env_1_1 = 2130837518;
        public static final int fe_17_7 = 2130837519;
        public static final int ic_action_camera = 2130837520;
        public static final int ic_action_collection = 2130837521;
        public static final int ic_action_discard = 2130837522;
        public static final int ic_action_edit = 2130837523;
        public static final int ic_action_important = 2130837524;
        public static final int ic_action_new = 2130837525;
        public static final int ic_action_next = 2130837526;
        public static final int ic_action_pause = 2130837527;
        public static final int ic_action_play = 2130837528;
        public static final int ic_action_previous = 2130837529;
        public static final int ic_action_refresh = 2130837530;
        public static final int ic_action_remove = 2130837531;
        public static final int ic_action_reply = 2130837532;
        public static final int ic_action_search = 2130837533;
        public static final int ic_action_send_now = 2130837534;
        public static final int ios_zr_arrow_5 = 2130837535;
        public static final int tallycom_0 = 2130837536;
        public static final int wm_slidingmenu_indicator = 2130837537;
        public static final int wm_slidingmenu_shadow = 2130837538;
    }

    public static final class anim {
        public static final int flip_horizontal_in = 2130903040;
        public static final int flip_horizontal_out = 2130903041;
        public static final int overlap_up_in = 2130903042;
        public static final int overlap_up_out = 2130903043;
        public static final int separate_down_in = 2130903044;
        public static final int separate_down_out = 2130903045;
        public static final int slide_left_in = 2130903046;
        public static final int slide_left_out = 2130903047;
        public static final int slide_right_in = 2130903048;
        public static final int slide_right_out = 2130903049;
    }

    public static final class style {
        public static final int Holo_Dark_NoActionBar = 2131099650;
        public static final int Holo_Light_NoActionBar = 2131099649;
        public static final int Holo_Light_TitleBarText = 2131099648;
    }
}
