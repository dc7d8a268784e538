package cn.torretia.permissions;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int imageId = 0x7f030208;
        public static final int isBold = 0x7f030216;
        public static final int isBreak = 0x7f030217;
        public static final int textColor = 0x7f03040a;
        public static final int title = 0x7f030437;
        public static final int titleSize = 0x7f030442;
    }

    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int nocolor = 0x7f050239;
        public static final int purple_200 = 0x7f050244;
        public static final int purple_500 = 0x7f050245;
        public static final int purple_700 = 0x7f050246;
        public static final int teal_200 = 0x7f050256;
        public static final int teal_700 = 0x7f050257;
        public static final int white = 0x7f050266;
        public static final int yell = 0x7f050267;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 0x7f07006c;
        public static final int ic_launcher_foreground = 0x7f07006d;
        public static final int shape_blue = 0x7f0700a7;
        public static final int shape_huise = 0x7f0700a9;
        public static final int shape_white = 0x7f0700ab;
    }

    public static final class id {
        private id() {}

        public static final int addView = 0x7f090049;
        public static final int llButton = 0x7f090113;
        public static final int llRefuseBg = 0x7f090115;
        public static final int tvBreak = 0x7f09021a;
        public static final int tvContent = 0x7f09021e;
        public static final int tvOk = 0x7f090224;
        public static final int tvPreposition = 0x7f090228;
        public static final int tvTitle = 0x7f09022d;
    }

    public static final class layout {
        private layout() {}

        public static final int permanager_dialog_permissions = 0x7f0c0080;
        public static final int permanager_dialog_toast = 0x7f0c0081;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0e0016;
        public static final int ic_launcher_round = 0x7f0e0019;
    }

    public static final class string {
        private string() {}

        public static final int AdClicked = 0x7f110000;
        public static final int BreakAgree = 0x7f110001;
        public static final int CancelLogin = 0x7f110002;
        public static final int LoginFailure = 0x7f110003;
        public static final int LoginSuccessful = 0x7f110004;
        public static final int NoAgree = 0x7f110005;
        public static final int NoSetUpWx = 0x7f110006;
        public static final int WithdrawAllOverAgain = 0x7f11000c;
        public static final int WithdrawContent = 0x7f11000d;
        public static final int WithdrawTitle = 0x7f11000e;
        public static final int WxLogin = 0x7f110011;
        public static final int aboutMine = 0x7f11002d;
        public static final int agContent1 = 0x7f11002e;
        public static final int agContent2 = 0x7f11002f;
        public static final int agContentTip = 0x7f110030;
        public static final int agree = 0x7f110031;
        public static final int agreement = 0x7f110032;
        public static final int and = 0x7f110033;
        public static final int breakQu = 0x7f110039;
        public static final int chooseLogin = 0x7f11003f;
        public static final int cuowu = 0x7f110041;
        public static final int dialogLoginToast = 0x7f110042;
        public static final int exitApp = 0x7f110044;
        public static final int getHttpBodyNull = 0x7f110049;
        public static final int httpLose = 0x7f11004d;
        public static final int iscancelToast = 0x7f11004f;
        public static final int isexitToast = 0x7f110050;
        public static final int moblie = 0x7f110084;
        public static final int mySeeAg = 0x7f1100a9;
        public static final int noKown = 0x7f1100ad;
        public static final int ok = 0x7f1100ae;
        public static final int opinionTitle = 0x7f1100af;
        public static final int or = 0x7f1100b0;
        public static final int outLogin = 0x7f1100b1;
        public static final int payBreak = 0x7f1100b7;
        public static final int payLose = 0x7f1100b8;
        public static final int paySuccessful = 0x7f1100b9;
        public static final int pleaseAg = 0x7f1100ba;
        public static final int pleaseEnterIdea = 0x7f1100bb;
        public static final int pleasePhone = 0x7f1100bc;
        public static final int postOpinion = 0x7f1100bd;
        public static final int privateText1 = 0x7f1100bf;
        public static final int privateText2 = 0x7f1100c0;
        public static final int progresscancel = 0x7f1100c1;
        public static final int qqLogin = 0x7f1100c2;
        public static final int repeatGet = 0x7f1100c3;
        public static final int sdToast = 0x7f1100c4;
        public static final int seeHtml = 0x7f1100c7;
        public static final int shareBreak = 0x7f1100c8;
        public static final int shareSuccessful = 0x7f1100c9;
        public static final int systemSet = 0x7f1100cb;
        public static final int tab_mine = 0x7f1100cc;
        public static final int toastTip = 0x7f1100ce;
        public static final int userBreak = 0x7f110100;
        public static final int userNoAgree = 0x7f110103;
        public static final int userText = 0x7f110104;
        public static final int userText2 = 0x7f110105;
    }

    public static final class style {
        private style() {}

        public static final int DialogActivityStyle = 0x7f12011a;
        public static final int Dialog_Fullscreen = 0x7f12011b;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] MyTitleLinearLayout = { 0x7f030208, 0x7f030216, 0x7f030217, 0x7f03021b, 0x7f03040a, 0x7f03040f, 0x7f030410, 0x7f030437, 0x7f030442 };
        public static final int MyTitleLinearLayout_imageId = 0;
        public static final int MyTitleLinearLayout_isBold = 1;
        public static final int MyTitleLinearLayout_isBreak = 2;
        public static final int MyTitleLinearLayout_isStatusBarHeight = 3;
        public static final int MyTitleLinearLayout_textColor = 4;
        public static final int MyTitleLinearLayout_textImageId = 5;
        public static final int MyTitleLinearLayout_textImageLocationId = 6;
        public static final int MyTitleLinearLayout_title = 7;
        public static final int MyTitleLinearLayout_titleSize = 8;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f140005;
    }
}
