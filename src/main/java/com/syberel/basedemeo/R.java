package com.syberel.basedemeo;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int rotate_anim = 0x7f030042;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int colorTheme = 0x7f050033;
        public static final int purple_200 = 0x7f050244;
        public static final int purple_500 = 0x7f050245;
        public static final int purple_700 = 0x7f050246;
        public static final int teal_200 = 0x7f050256;
        public static final int teal_700 = 0x7f050257;
        public static final int white = 0x7f050266;
    }

    public static final class drawable {
        private drawable() {}

        public static final int dialog_cancel_shape = 0x7f070065;
        public static final int dialog_confirm_shape = 0x7f070066;
        public static final int dialog_share_shape = 0x7f070067;
        public static final int ic_launcher_background = 0x7f07006c;
        public static final int ic_launcher_foreground = 0x7f07006d;
        public static final int mine_back = 0x7f07008c;
        public static final int opreae_shape = 0x7f0700a4;
        public static final int sb_style = 0x7f0700a5;
        public static final int shape_blue = 0x7f0700a7;
        public static final int shape_option = 0x7f0700aa;
        public static final int shape_white = 0x7f0700ab;
        public static final int since_item_shape = 0x7f0700ae;
        public static final int sing_item_back = 0x7f0700af;
    }

    public static final class font {
        private font() {}

        public static final int sourcehan = 0x7f080000;
    }

    public static final class id {
        private id() {}

        public static final int L8_progressbar1 = 0x7f090005;
        public static final int ad_lock = 0x7f090047;
        public static final int all_time = 0x7f09004e;
        public static final int as_ctb_title = 0x7f090057;
        public static final int bottom_view = 0x7f090064;
        public static final int itemHomeText = 0x7f0900f6;
        public static final int ivGotoVip = 0x7f0900f9;
        public static final int ivItemImage = 0x7f0900fa;
        public static final int ivLogo = 0x7f0900fb;
        public static final int ivMyHead = 0x7f0900fc;
        public static final int iv_play_icon = 0x7f090101;
        public static final int llAboutTitle = 0x7f090111;
        public static final int llBanner = 0x7f090112;
        public static final int llOne = 0x7f090114;
        public static final int llTwo = 0x7f090116;
        public static final int ll_download = 0x7f090117;
        public static final int music_play_progress = 0x7f090153;
        public static final int oprea_list = 0x7f09016b;
        public static final int oprea_pic = 0x7f09016c;
        public static final int picture_info = 0x7f09017d;
        public static final int picture_list = 0x7f09017e;
        public static final int play_time = 0x7f090180;
        public static final int rvList = 0x7f090192;
        public static final int sing_content = 0x7f0901b1;
        public static final int sing_list = 0x7f0901b2;
        public static final int sing_title = 0x7f0901b3;
        public static final int tabLayout = 0x7f0901d5;
        public static final int title_bar = 0x7f0901fb;
        public static final int title_sub = 0x7f0901fc;
        public static final int top_title = 0x7f090201;
        public static final int tvAgreementContent = 0x7f090217;
        public static final int tvAppName = 0x7f090218;
        public static final int tvBeiAnCode = 0x7f090219;
        public static final int tvCEBreak = 0x7f09021b;
        public static final int tvCEOk = 0x7f09021c;
        public static final int tvCETitle = 0x7f09021d;
        public static final int tvExit = 0x7f090220;
        public static final int tvIsLogin = 0x7f090221;
        public static final int tvItemText = 0x7f090222;
        public static final int tvNo = 0x7f090223;
        public static final int tvOpinionContent = 0x7f090225;
        public static final int tvOpinionPhone = 0x7f090226;
        public static final int tvPostOk = 0x7f090227;
        public static final int tvPrivateLine = 0x7f090229;
        public static final int tvPrivateUrl = 0x7f09022a;
        public static final int tvQqLogin = 0x7f0902f0;
        public static final int tvSee = 0x7f09022b;
        public static final int tvServerCode = 0x7f09022c;
        public static final int tvUserUrl = 0x7f09022e;
        public static final int tvWxLogin = 0x7f0902f1;
        public static final int tvYes = 0x7f09022f;
        public static final int tv_about = 0x7f090230;
        public static final int tv_all_time = 0x7f090231;
        public static final int tv_back_agreement = 0x7f090237;
        public static final int tv_cancel = 0x7f090238;
        public static final int tv_confirm = 0x7f090239;
        public static final int tv_content = 0x7f09023a;
        public static final int tv_list = 0x7f09023d;
        public static final int tv_paly_time = 0x7f09023f;
        public static final int tv_picture = 0x7f090242;
        public static final int tv_sservice = 0x7f090243;
        public static final int tv_third = 0x7f090244;
        public static final int tv_title = 0x7f090245;
        public static final int tv_updata = 0x7f090246;
        public static final int viewPager = 0x7f09024f;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_about = 0x7f0c001c;
        public static final int activity_login = 0x7f0c001d;
        public static final int activity_main = 0x7f0c001e;
        public static final int activity_opera_info = 0x7f0c001f;
        public static final int activity_opinion = 0x7f0c0020;
        public static final int activity_picture_info = 0x7f0c0021;
        public static final int activity_since_info = 0x7f0c0022;
        public static final int activity_sing_info = 0x7f0c0023;
        public static final int activity_splash = 0x7f0c0024;
        public static final int dialog_agreement = 0x7f0c0038;
        public static final int dialog_cancel_exit = 0x7f0c0039;
        public static final int dialog_vedio = 0x7f0c003a;
        public static final int fragment_my = 0x7f0c003d;
        public static final int fragment_opera = 0x7f0c003e;
        public static final int fragment_picture = 0x7f0c003f;
        public static final int fragment_since = 0x7f0c0040;
        public static final int fragment_sing = 0x7f0c0041;
        public static final int item_main_tab = 0x7f0c0044;
        public static final int item_oprea = 0x7f0c0045;
        public static final int item_picture = 0x7f0c0046;
        public static final int item_since = 0x7f0c0047;
        public static final int item_sing = 0x7f0c0048;
        public static final int item_user = 0x7f0c0049;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int audio_ic_round = 0x7f0e0000;
        public static final int cover_im_play = 0x7f0e0002;
        public static final int cover_im_stop = 0x7f0e0003;
        public static final int cp_im_1 = 0x7f0e0004;
        public static final int cp_im_2 = 0x7f0e0005;
        public static final int cp_im_3 = 0x7f0e0006;
        public static final int cp_im_30 = 0x7f0e0007;
        public static final int cp_im_4 = 0x7f0e0008;
        public static final int hmx_ic_free = 0x7f0e0009;
        public static final int hmx_ic_lock = 0x7f0e000a;
        public static final int hmx_ic_play = 0x7f0e000b;
        public static final int hmx_ic_stop = 0x7f0e000c;
        public static final int hmx_im_banner = 0x7f0e000d;
        public static final int hmx_im_cover1 = 0x7f0e000e;
        public static final int hmx_im_cover1_round = 0x7f0e000f;
        public static final int hmx_im_cover2 = 0x7f0e0010;
        public static final int hmx_im_cover3 = 0x7f0e0011;
        public static final int hmx_im_cover4 = 0x7f0e0012;
        public static final int hmx_im_cover5 = 0x7f0e0013;
        public static final int home_im_bg = 0x7f0e0014;
        public static final int ic_back = 0x7f0e0015;
        public static final int ic_launcher_512 = 0x7f0e0017;
        public static final int ic_launcher_512_round = 0x7f0e0018;
        public static final int ic_launcher_round = 0x7f0e0019;
        public static final int ic_launchers = 0x7f0e001a;
        public static final int ic_logo = 0x7f0e001b;
        public static final int icon_launcher = 0x7f0e001c;
        public static final int kp_im_jingju = 0x7f0e001d;
        public static final int music_ic_share = 0x7f0e0020;
        public static final int open_im_screen = 0x7f0e0022;
        public static final int sc_im_1 = 0x7f0e0023;
        public static final int sc_im_2 = 0x7f0e0024;
        public static final int sc_im_3 = 0x7f0e0025;
        public static final int sc_im_4 = 0x7f0e0026;
        public static final int set_ic_about = 0x7f0e0027;
        public static final int set_ic_advice = 0x7f0e0028;
        public static final int set_ic_cancel = 0x7f0e0029;
        public static final int set_ic_dsf = 0x7f0e002a;
        public static final int set_ic_gr = 0x7f0e002b;
        public static final int set_ic_more = 0x7f0e002c;
        public static final int set_ic_update = 0x7f0e002d;
        public static final int sheet_ic_lock = 0x7f0e002e;
        public static final int sheet_ic_off = 0x7f0e002f;
        public static final int tab_ic_cp = 0x7f0e0030;
        public static final int tab_ic_cp_active = 0x7f0e0031;
        public static final int tab_ic_hmx = 0x7f0e0032;
        public static final int tab_ic_hmx_active = 0x7f0e0033;
        public static final int tab_ic_qy = 0x7f0e0034;
        public static final int tab_ic_qy_active = 0x7f0e0035;
        public static final int tab_ic_sc = 0x7f0e0036;
        public static final int tab_ic_sc_active = 0x7f0e0037;
        public static final int tab_ic_szzx = 0x7f0e0038;
        public static final int tab_ic_szzx_active = 0x7f0e0039;
    }

    public static final class string {
        private string() {}

        public static final int PrivateUrl = 0x7f110007;
        public static final int TencentAppId = 0x7f110008;
        public static final int TencentSecret = 0x7f110009;
        public static final int UnMengKey = 0x7f11000a;
        public static final int UserUrl = 0x7f11000b;
        public static final int WxAppId = 0x7f11000f;
        public static final int WxAppSecret = 0x7f110010;
        public static final int app_name = 0x7f110035;
        public static final int channel = 0x7f11003a;
        public static final int first_fragment_label = 0x7f110048;
        public static final int hello_first_fragment = 0x7f11004a;
        public static final int hello_second_fragment = 0x7f11004b;
        public static final int next = 0x7f1100ac;
        public static final int previous = 0x7f1100be;
        public static final int second_fragment_label = 0x7f1100c6;
        public static final int title_activity_login = 0x7f1100cd;
        public static final int userManifestShareUrl = 0x7f110101;
        public static final int userManifestUrl = 0x7f110102;
        public static final int vipUrl = 0x7f110106;
    }

    public static final class style {
        private style() {}

        public static final int AppBarOverlay = 0x7f120009;
        public static final int AppTheme_NoTitle = 0x7f12000a;
        public static final int LinearLayout_sv = 0x7f120125;
        public static final int PopupOverlay = 0x7f120148;
        public static final int SeekBar_Normal_Member = 0x7f12015c;
        public static final int Theme_BaseDemeo = 0x7f120206;
        public static final int customfontstyle = 0x7f120416;
        public static final int dialog_from_center_bg_transparent = 0x7f120417;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
    }
}
