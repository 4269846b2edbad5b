package com.minetro.prophetwilliambranhammessages;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int slide_bottom = 2130771980;
        public static int slide_right = 2130771981;

        private anim() {
        }
    }

    public static final class array {
        public static int year10_english = 2130837504;
        public static int year10_telugu = 2130837505;
        public static int year11_english = 2130837506;
        public static int year11_telugu = 2130837507;
        public static int year12_english = 2130837508;
        public static int year12_telugu = 2130837509;
        public static int year13_english = 2130837510;
        public static int year13_telugu = 2130837511;
        public static int year14_english = 2130837512;
        public static int year14_telugu = 2130837513;
        public static int year15_english = 2130837514;
        public static int year15_telugu = 2130837515;
        public static int year16_english = 2130837516;
        public static int year16_telugu = 2130837517;
        public static int year17_english = 2130837518;
        public static int year17_telugu = 2130837519;
        public static int year18_english = 2130837520;
        public static int year18_telugu = 2130837521;
        public static int year19_english = 2130837522;
        public static int year19_telugu = 2130837523;
        public static int year1_english = 2130837524;
        public static int year1_telugu = 2130837525;
        public static int year20_english = 2130837526;
        public static int year20_telugu = 2130837527;
        public static int year21_english = 2130837528;
        public static int year21_telugu = 2130837529;
        public static int year22_english = 2130837530;
        public static int year22_telugu = 2130837531;
        public static int year23_english = 2130837532;
        public static int year23_telugu = 2130837533;
        public static int year24_english = 2130837534;
        public static int year24_telugu = 2130837535;
        public static int year2_english = 2130837536;
        public static int year2_telugu = 2130837537;
        public static int year3_english = 2130837538;
        public static int year3_telugu = 2130837539;
        public static int year4_english = 2130837540;
        public static int year4_telugu = 2130837541;
        public static int year5_english = 2130837542;
        public static int year5_telugu = 2130837543;
        public static int year6_english = 2130837544;
        public static int year6_telugu = 2130837545;
        public static int year7_english = 2130837546;
        public static int year7_telugu = 2130837547;
        public static int year8_english = 2130837548;
        public static int year8_telugu = 2130837549;
        public static int year9_english = 2130837550;
        public static int year9_telugu = 2130837551;

        private array() {
        }
    }

    public static final class color {
        public static int actionbarcolor = 2131034138;
        public static int black = 2131034143;
        public static int bluebgcolor = 2131034144;
        public static int bluelight = 2131034145;
        public static int bluelightcolor = 2131034146;
        public static int colorAccent = 2131034155;
        public static int colorPrimary = 2131034156;
        public static int colorPrimaryDark = 2131034157;
        public static int gray = 2131034177;
        public static int greenlight = 2131034178;
        public static int lightblue = 2131034181;
        public static int yellowlight = 2131034219;

        private color() {
        }
    }

    public static final class drawable {
        public static int appicon = 2131165269;
        public static int googleicon = 2131165291;
        public static int ic_action_about_light = 2131165292;
        public static int ic_action_bookmark_light = 2131165293;
        public static int ic_action_copy_light = 2131165294;
        public static int ic_action_exit_light = 2131165295;
        public static int ic_action_highlight_light = 2131165296;
        public static int ic_action_history_light = 2131165297;
        public static int ic_action_likeus_light = 2131165298;
        public static int ic_action_notes_light = 2131165299;
        public static int ic_action_read_bible1_light = 2131165300;
        public static int ic_action_search_light = 2131165301;
        public static int ic_action_select_all_light = 2131165302;
        public static int ic_action_select_verse_light = 2131165303;
        public static int ic_action_settings_light = 2131165304;
        public static int ic_action_share_light = 2131165305;
        public static int ic_action_ticked_light = 2131165306;
        public static int ic_action_uninstall_light = 2131165307;
        public static int ic_drawer = 2131165308;
        public static int ic_facebook = 2131165309;
        public static int ic_launcher_background = 2131165310;
        public static int ic_launcher_foreground = 2131165311;
        public static int indicateblue = 2131165312;
        public static int indicategreen = 2131165313;
        public static int indicatepink = 2131165314;
        public static int indicateyellow = 2131165315;
        public static int next = 2131165316;
        public static int previous = 2131165329;
        public static int rateus = 2131165330;
        public static int splashscreen = 2131165331;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_bar_back = 2131230734;
        public static int background = 2131230767;
        public static int bookmarklistview = 2131230773;
        public static int bookmarktext = 2131230774;
        public static int books = 2131230775;
        public static int branham_link = 2131230778;
        public static int button1 = 2131230779;
        public static int chapter = 2131230788;
        public static int check_prevent_screen_off = 2131230789;
        public static int checkbox = 2131230790;
        public static int delete = 2131230805;
        public static int devloperwebsite_tv = 2131230808;
        public static int dialog = 2131230809;
        public static int drawer_layout = 2131230821;
        public static int edit_search = 2131230826;
        public static int editnotes = 2131230827;
        public static int etpara = 2131230830;
        public static int expandible_listview = 2131230833;
        public static int fontsize = 2131230838;
        public static int fr = 2131230840;
        public static int fragment = 2131230841;
        public static int imageViewIcon = 2131230858;
        public static int image_bt_facebook = 2131230859;
        public static int image_bt_google = 2131230860;
        public static int listview = 2131230875;
        public static int lv = 2131230876;
        public static int mailid_markkv63 = 2131230877;
        public static int mailid_markkv63_tv = 2131230878;
        public static int mainwebsite_tv = 2131230879;
        public static int menubookmark = 2131230881;
        public static int menuclipboard = 2131230882;
        public static int menunotes = 2131230883;
        public static int menushared = 2131230884;
        public static int menutextcolor = 2131230885;
        public static int navigation_drawer_menu = 2131230890;
        public static int next = 2131230892;
        public static int notesEmpty = 2131230895;
        public static int noteslv = 2131230896;
        public static int page = 2131230901;
        public static int pre = 2131230910;
        public static int privacy_policy = 2131230911;
        public static int progressbar = 2131230914;
        public static int rate_us = 2131230916;
        public static int recentEmpty = 2131230918;
        public static int resetall = 2131230920;
        public static int searchspinner = 2131230940;
        public static int searchtextcount = 2131230941;
        public static int selectall = 2131230943;
        public static int spalsh_text = 2131230950;
        public static int spinner = 2131230951;
        public static int sub_blue = 2131230968;
        public static int sub_green = 2131230969;
        public static int sub_none = 2131230970;
        public static int sub_yellow = 2131230971;
        public static int submit = 2131230973;
        public static int textView = 2131230983;
        public static int textView2 = 2131230984;
        public static int textViewName = 2131230985;
        public static int texttype = 2131230986;
        public static int titleright = 2131230991;
        public static int usage = 2131231000;
        public static int viewpager = 2131231002;
        public static int warangal_tv = 2131231004;
        public static int year = 2131231009;

        private id() {
        }
    }

    public static final class layout {
        public static int about_us = 2131361820;
        public static int activity_main = 2131361821;
        public static int bookmarkitem = 2131361822;
        public static int bookmarks = 2131361823;
        public static int custom_action_bar_layout = 2131361824;
        public static int custom_popup_book_lv = 2131361825;
        public static int custom_popup_lv = 2131361826;
        public static int custom_spinner_items = 2131361827;
        public static int drawer_list = 2131361828;
        public static int indexdialog = 2131361829;
        public static int like_us = 2131361830;
        public static int notes = 2131361831;
        public static int notespopup = 2131361832;
        public static int privacy_dialog = 2131361848;
        public static int readbook = 2131361849;
        public static int recent_history = 2131361850;
        public static int search = 2131361851;
        public static int searchitem = 2131361852;
        public static int settings_activity = 2131361856;
        public static int splash_activity = 2131361857;

        private layout() {
        }
    }

    public static final class menu {
        public static int bookmarks_menu = 2131427328;
        public static int context_menu = 2131427329;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_settings = 2131558439;
        public static int app_name = 2131558440;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131558441;
        public static int data = 2131558460;
        public static int default_web_client_id = 2131558461;
        public static int firebase_database_url = 2131558462;
        public static int gcm_defaultSenderId = 2131558463;
        public static int google_api_key = 2131558464;
        public static int google_app_id = 2131558465;
        public static int google_crash_reporting_api_key = 2131558466;
        public static int google_storage_bucket = 2131558467;
        public static int navigation_drawer_close = 2131558468;
        public static int navigation_drawer_open = 2131558469;
        public static int project_id = 2131558470;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_Toolbar = 2131623941;
        public static int CustomNoActionBar = 2131624097;
        public static int CustomTheme = 2131624098;

        private style() {
        }
    }
}
