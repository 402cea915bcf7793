package com.welravex.patientmanagement;

public final class R {

    public static final class anim {
        public static int splash_logo_anim = 2130772012;
        public static int splash_text_anim = 2130772013;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034208;
        public static int white = 2131034887;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165329;
        public static int ic_launcher_foreground = 2131165330;
        public static int splash_gradient = 2131165412;
        public static int tag_pill_bg = 2131165413;

        private drawable() {
        }
    }

    public static final class id {
        public static int drawerLayout = 2131230885;
        public static int expandableListView = 2131230903;
        public static int imgGroupIcon = 2131230943;
        public static int imgLogo = 2131230944;
        public static int layoutFooter = 2131230957;
        public static int txtChildTitle = 2131231204;
        public static int txtGroupArrow = 2131231205;
        public static int txtGroupTitle = 2131231206;
        public static int txtTitle = 2131231207;
        public static int txtVersion = 2131231208;
        public static int webView = 2131231224;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_splash = 2131427357;
        public static int list_group = 2131427376;
        public static int list_item = 2131427377;
        public static int nav_header = 2131427429;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
        public static int templeoffoot = 2131558403;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int start_url = 2131689501;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_PatientManagement = 2131755128;
        public static int Theme_PatientManagement = 2131755637;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int file_paths = 2131886082;

        private xml() {
        }
    }

    private R() {
    }
}
