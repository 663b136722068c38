package com.android.databinding.library;

@SuppressWarnings("ALL")
public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 0x7f02009c;
        public static final int fontProviderAuthority = 0x7f02009e;
        public static final int fontProviderCerts = 0x7f02009f;
        public static final int fontProviderFetchStrategy = 0x7f0200a0;
        public static final int fontProviderFetchTimeout = 0x7f0200a1;
        public static final int fontProviderPackage = 0x7f0200a2;
        public static final int fontProviderQuery = 0x7f0200a3;
        public static final int fontStyle = 0x7f0200a4;
        public static final int fontWeight = 0x7f0200a6;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 0x7f04005e;
        public static final int notification_icon_bg_color = 0x7f04005f;
        public static final int ripple_material_light = 0x7f04006e;
        public static final int secondary_text_default_material_light = 0x7f040071;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 0x7f05004b;
        public static final int compat_button_inset_vertical_material = 0x7f05004c;
        public static final int compat_button_padding_horizontal_material = 0x7f05004d;
        public static final int compat_button_padding_vertical_material = 0x7f05004e;
        public static final int compat_control_corner_material = 0x7f05004f;
        public static final int notification_action_icon_size = 0x7f05006e;
        public static final int notification_action_text_size = 0x7f05006f;
        public static final int notification_big_circle_margin = 0x7f050070;
        public static final int notification_content_margin_start = 0x7f050071;
        public static final int notification_large_icon_height = 0x7f050072;
        public static final int notification_large_icon_width = 0x7f050073;
        public static final int notification_main_column_padding_top = 0x7f050074;
        public static final int notification_media_narrow_margin = 0x7f050075;
        public static final int notification_right_icon_size = 0x7f050076;
        public static final int notification_right_side_padding_top = 0x7f050077;
        public static final int notification_small_icon_background_padding = 0x7f050078;
        public static final int notification_small_icon_size_as_large = 0x7f050079;
        public static final int notification_subtext_size = 0x7f05007a;
        public static final int notification_top_pad = 0x7f05007b;
        public static final int notification_top_pad_large_text = 0x7f05007c;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 0x7f06007a;
        public static final int notification_bg = 0x7f06007b;
        public static final int notification_bg_low = 0x7f06007c;
        public static final int notification_bg_low_normal = 0x7f06007d;
        public static final int notification_bg_low_pressed = 0x7f06007e;
        public static final int notification_bg_normal = 0x7f06007f;
        public static final int notification_bg_normal_pressed = 0x7f060080;
        public static final int notification_icon_background = 0x7f060081;
        public static final int notification_template_icon_bg = 0x7f060082;
        public static final int notification_template_icon_low_bg = 0x7f060083;
        public static final int notification_tile_bg = 0x7f060084;
        public static final int notify_panel_notification_icon_bg = 0x7f060085;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 0x7f070013;
        public static final int action_divider = 0x7f070015;
        public static final int action_image = 0x7f070016;
        public static final int action_text = 0x7f07001c;
        public static final int actions = 0x7f07001d;
        public static final int async = 0x7f070023;
        public static final int blocking = 0x7f070028;
        public static final int chronometer = 0x7f070040;
        @SuppressWarnings("WeakerAccess")
        public static final int dataBinding;
        public static final int forever = 0x7f070074;
        public static final int icon = 0x7f07007d;
        public static final int icon_group = 0x7f07007e;
        public static final int info = 0x7f070087;
        public static final int italic = 0x7f070089;
        public static final int line1 = 0x7f0700c3;
        public static final int line3 = 0x7f0700c4;
        public static final int normal = 0x7f0700ec;
        public static final int notification_background = 0x7f0700ed;
        public static final int notification_main_column = 0x7f0700ee;
        public static final int notification_main_column_container = 0x7f0700ef;
        public static final int right_icon = 0x7f070104;
        public static final int right_side = 0x7f070105;
        public static final int text = 0x7f070158;
        public static final int text2 = 0x7f070159;
        public static final int time = 0x7f07015d;
        public static final int title = 0x7f07015e;

        // Assigned at class init so the value is not inlined as a compile-time constant
        static {
            dataBinding = 0x7f07004a;
        }
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 0x7f080004;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 0x7f090053;
        public static final int notification_action_tombstone = 0x7f090054;
        public static final int notification_template_custom_big = 0x7f090055;
        public static final int notification_template_icon_group = 0x7f090056;
        public static final int notification_template_part_chronometer = 0x7f090057;
        public static final int notification_template_part_time = 0x7f090058;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 0x7f0c007f;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 0x7f0d00f1;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d00f2;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d00f3;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d00f4;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d00f5;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d015e;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d015f;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {
                0x7f02009e, 0x7f02009f, 0x7f0200a0, 0x7f0200a1,
                0x7f0200a2, 0x7f0200a3
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
                0x7f02009c, 0x7f0200a4, 0x7f0200a5,
                0x7f0200a6, 0x7f0201ba
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
