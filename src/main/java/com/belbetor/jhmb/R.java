package com.belbetor.jhmb;

public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f030004;
        public static final int AppTheme=0x7f030003;
        public static final int BaseUnityTheme=0x7f030000;
        public static final int UnityThemeSelector=0x7f030001;
        public static final int UnityThemeSelector_Translucent=0x7f030002;
    }
    public static final class string {
        public static final int action_settings=0x7f07000b;
        public static final int app_name=0x7f070000;
        public static final int game_view_content_description=0x7f070001;
        public static final int hello=0x7f070005;
        public static final int hello_world=0x7f070002;
        public static final int loginSdk=0x7f070006;
        public static final int login_title=0x7f070008;
        public static final int menu_settings=0x7f070003;
        public static final int paySdk=0x7f070007;
        public static final int titleBar_left_button=0x7f070009;
        public static final int titleBar_right_button=0x7f07000a;
        public static final int title_activity_main=0x7f070004;
        public static final int title_activity_test=0x7f07000c;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f080000;
        public static final int ic_launcher_round=0x7f080001;
    }
    public static final class layout {
        public static final int my_progress=0x7f090000;
        public static final int public_sdk_self_test=0x7f090001;
    }
    public static final class id {
        public static final int pb_bt_entergame=0x7f060007;
        public static final int pb_bt_login=0x7f060006;
        public static final int pb_bt_logout=0x7f060009;
        public static final int pb_bt_openbbs=0x7f06000d;
        public static final int pb_bt_openchannel=0x7f06000b;
        public static final int pb_bt_pay=0x7f060008;
        public static final int pb_bt_subrole=0x7f06000a;
        public static final int pb_bt_switchacc=0x7f06000c;
        public static final int thinking_analytics_tag_view_fragment_name=0x7f060000;
        public static final int thinking_analytics_tag_view_id=0x7f060001;
        public static final int thinking_analytics_tag_view_ignored=0x7f060002;
        public static final int thinking_analytics_tag_view_onclick_timestamp=0x7f060003;
        public static final int thinking_analytics_tag_view_properties=0x7f060004;
        public static final int thinking_analytics_tag_view_value=0x7f060005;
        public static final int tx_msg=0x7f06000f;
        public static final int tx_sdk_msg=0x7f06000e;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int ic_action_search=0x7f020001;
        public static final int ic_launcher_background=0x7f020002;
        public static final int ic_launcher_foreground=0x7f020003;
        public static final int ic_launcher_foreground_1=0x7f020006;
        public static final int myprogress_style=0x7f020004;
        public static final int public_sdk_self_ic_launcher=0x7f020005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int padding_large=0x7f040003;
        public static final int padding_medium=0x7f040002;
        public static final int padding_small=0x7f040001;
    }
    public static final class color {
        public static final int colorAccent=0x7f050000;
        public static final int colorPrimary=0x7f050001;
        public static final int colorPrimaryDark=0x7f050002;
    }
    public static final class attr {
    }

}
