package org.acra.mail;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968870;
        public static final int fontProviderAuthority = 2130968872;
        public static final int fontProviderCerts = 2130968873;
        public static final int fontProviderFetchStrategy = 2130968874;
        public static final int fontProviderFetchTimeout = 2130968875;
        public static final int fontProviderPackage = 2130968876;
        public static final int fontProviderQuery = 2130968877;
        public static final int fontStyle = 2130968878;
        public static final int fontWeight = 2130968880;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099810;
        public static final int notification_icon_bg_color = 2131099811;
        public static final int ripple_material_light = 2131099833;
        public static final int secondary_text_default_material_light = 2131099835;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165279;
        public static final int compat_button_inset_vertical_material = 2131165280;
        public static final int compat_button_padding_horizontal_material = 2131165281;
        public static final int compat_button_padding_vertical_material = 2131165282;
        public static final int compat_control_corner_material = 2131165283;
        public static final int notification_action_icon_size = 2131165437;
        public static final int notification_action_text_size = 2131165438;
        public static final int notification_big_circle_margin = 2131165439;
        public static final int notification_content_margin_start = 2131165440;
        public static final int notification_large_icon_height = 2131165441;
        public static final int notification_large_icon_width = 2131165442;
        public static final int notification_main_column_padding_top = 2131165443;
        public static final int notification_media_narrow_margin = 2131165444;
        public static final int notification_right_icon_size = 2131165445;
        public static final int notification_right_side_padding_top = 2131165446;
        public static final int notification_small_icon_background_padding = 2131165447;
        public static final int notification_small_icon_size_as_large = 2131165448;
        public static final int notification_subtext_size = 2131165449;
        public static final int notification_top_pad = 2131165450;
        public static final int notification_top_pad_large_text = 2131165451;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230988;
        public static final int notification_bg = 2131230989;
        public static final int notification_bg_low = 2131230990;
        public static final int notification_bg_low_normal = 2131230991;
        public static final int notification_bg_low_pressed = 2131230992;
        public static final int notification_bg_normal = 2131230993;
        public static final int notification_bg_normal_pressed = 2131230994;
        public static final int notification_icon_background = 2131230995;
        public static final int notification_template_icon_bg = 2131230996;
        public static final int notification_template_icon_low_bg = 2131230997;
        public static final int notification_tile_bg = 2131230998;
        public static final int notify_panel_notification_icon_bg = 2131230999;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296277;
        public static final int action_text = 2131296285;
        public static final int actions = 2131296286;
        public static final int async = 2131296303;
        public static final int blocking = 2131296313;
        public static final int chronometer = 2131296371;
        public static final int forever = 2131296494;
        public static final int icon = 2131296511;
        public static final int icon_group = 2131296512;
        public static final int info = 2131296526;
        public static final int italic = 2131296531;
        public static final int line1 = 2131296550;
        public static final int line3 = 2131296551;
        public static final int normal = 2131296617;
        public static final int notification_background = 2131296618;
        public static final int notification_main_column = 2131296619;
        public static final int notification_main_column_container = 2131296620;
        public static final int right_icon = 2131296702;
        public static final int right_side = 2131296703;
        public static final int tag_transition_group = 2131296796;
        public static final int text = 2131296799;
        public static final int text2 = 2131296800;
        public static final int time = 2131296817;
        public static final int title = 2131296823;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361809;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493004;
        public static final int notification_action_tombstone = 2131493005;
        public static final int notification_template_custom_big = 2131493012;
        public static final int notification_template_icon_group = 2131493013;
        public static final int notification_template_part_chronometer = 2131493017;
        public static final int notification_template_part_time = 2131493018;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755216;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820844;
        public static final int TextAppearance_Compat_Notification_Info = 2131820845;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820847;
        public static final int TextAppearance_Compat_Notification_Time = 2131820850;
        public static final int TextAppearance_Compat_Notification_Title = 2131820852;
        public static final int Widget_Compat_NotificationActionContainer = 2131821019;
        public static final int Widget_Compat_NotificationActionText = 2131821020;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static final int FontFamilyFont_font = 0x00000005;
        public static final int FontFamilyFont_fontStyle = 0x00000006;
        public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static final int FontFamilyFont_fontWeight = 0x00000008;
        public static final int FontFamilyFont_ttcIndex = 0x00000009;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;

        /**
         * <p>Included Attributes:</p>
         * <ul>
         *   <li>{@link #FontFamily_fontProviderAuthority org.acra.mail:fontProviderAuthority}</li>
         *   <li>{@link #FontFamily_fontProviderCerts org.acra.mail:fontProviderCerts}</li>
         *   <li>{@link #FontFamily_fontProviderFetchStrategy org.acra.mail:fontProviderFetchStrategy}</li>
         *   <li>{@link #FontFamily_fontProviderFetchTimeout org.acra.mail:fontProviderFetchTimeout}</li>
         *   <li>{@link #FontFamily_fontProviderPackage org.acra.mail:fontProviderPackage}</li>
         *   <li>{@link #FontFamily_fontProviderQuery org.acra.mail:fontProviderQuery}</li>
         * </ul>
         */
        public static final int[] FontFamily = {
                2130968872,
                2130968873,
                2130968874,
                2130968875,
                2130968876,
                2130968877
        };

        /**
         * <p>Included Attributes:</p>
         * <ul>
         *   <li>{@link #FontFamilyFont_android_font android:font}</li>
         *   <li>{@link #FontFamilyFont_android_fontStyle android:fontStyle}</li>
         *   <li>{@link #FontFamilyFont_android_fontVariationSettings android:fontVariationSettings}</li>
         *   <li>{@link #FontFamilyFont_android_fontWeight android:fontWeight}</li>
         *   <li>{@link #FontFamilyFont_android_ttcIndex android:ttcIndex}</li>
         *   <li>{@link #FontFamilyFont_font org.acra.mail:font}</li>
         *   <li>{@link #FontFamilyFont_fontStyle org.acra.mail:fontStyle}</li>
         *   <li>{@link #FontFamilyFont_fontVariationSettings org.acra.mail:fontVariationSettings}</li>
         *   <li>{@link #FontFamilyFont_fontWeight org.acra.mail:fontWeight}</li>
         *   <li>{@link #FontFamilyFont_ttcIndex org.acra.mail:ttcIndex}</li>
         * </ul>
         */
        public static final int[] FontFamilyFont = {
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                2130968870,
                2130968878,
                2130968879,
                2130968880,
                2130969306
        };

        private styleable() {
        }
    }
}
