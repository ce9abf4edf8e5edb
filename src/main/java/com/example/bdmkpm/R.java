package com.example.bdmkpm;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f020002;
        public static int ic_bdm_kpm_launcher_background = 0x7f020005;
        public static int purple_200 = 0x7f020008;
        public static int purple_500 = 0x7f020009;
        public static int purple_700 = 0x7f02000a;
        public static int teal_200 = 0x7f02000b;
        public static int teal_700 = 0x7f02000c;
        public static int white = 0x7f02000f;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 0x7f04000a;
        public static int ic_launcher_foreground = 0x7f04000b;
        public static int ic_region_desert = 0x7f04000c;
        public static int ic_region_everfrost = 0x7f04000d;
        public static int ic_region_hadum = 0x7f04000e;
        public static int ic_region_nightmare = 0x7f04000f;
        public static int ic_region_sherekhan = 0x7f040010;
        public static int splash_bdmkpm = 0x7f04001f;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_bdm_kpm_launcher = 0x7f080000;
        public static int ic_bdm_kpm_launcher_foreground = 0x7f080001;
        public static int ic_bdm_kpm_launcher_round = 0x7f080002;
        public static int ic_launcher = 0x7f080003;
        public static int ic_launcher_round = 0x7f080004;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f090001;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_BDMKPM = 0x7f0a0011;
        public static int Theme_BDMKPM_Splash = 0x7f0a0012;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f0c0000;
        public static int data_extraction_rules = 0x7f0c0001;
    }
}
