/*
 * Holds integer resource identifiers in four nested classes. Id, Dimen and Attr give one int per
 * named resource. Styleable groups attribute identifiers into int arrays, with index constants
 * that point into them. Most values are constant variables written at their declarations. A few
 * are blank finals assigned in static blocks, which makes them ordinary static fields read at run
 * time rather than constant expressions.
 */
package android.app;

public final class R2 {

    /**
     * View identifiers; their values rise in the same order as the names, and the three assigned
     * below fill the slots just before text.
     */
    public static final class Id {
        public static final int action_container = 2131296278;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296282;
        public static final int action_text = 2131296288;
        public static final int actions = 2131296289;
        public static final int async = 2131296306;
        public static final int blocking = 2131296332;
        public static final int chronometer = 2131296425;
        public static final int forever = 2131296553;
        public static final int icon = 2131296607;
        public static final int icon_group = 2131296609;
        public static final int info = 2131296653;
        public static final int italic = 2131296667;
        public static final int line1 = 2131296748;
        public static final int line3 = 2131296750;
        public static final int normal = 2131296807;
        public static final int notification_background = 2131296808;
        public static final int notification_main_column = 2131296809;
        public static final int notification_main_column_container = 2131296810;
        public static final int right_icon = 2131296874;
        public static final int right_side = 2131296875;
        /**
         * Blank finals: each must be assigned exactly once in the static block below, and because
         * they are not constant variables they cannot be used as switch case labels or annotation
         * values.
         */
        public static final int tag_transition_group;
        public static final int tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners;
        public static final int text = 2131297025;
        public static final int text2 = 2131297026;
        public static final int time = 2131297050;
        public static final int title = 2131297051;

        static {
            // Runs once when Id is initialized, before any code can read these three fields.
            tag_transition_group = 2131297022;
            tag_unhandled_key_event_manager = 2131297023;
            tag_unhandled_key_listeners = 2131297024;
        }
    }

    /**
     * Dimension identifiers; the two large-icon maximums assigned in the static block continue the
     * consecutive run of compat_ values that ends at 2131099743.
     */
    public static final class Dimen {
        public static final int compat_button_inset_horizontal_material = 2131099739;
        public static final int compat_button_inset_vertical_material = 2131099740;
        public static final int compat_button_padding_horizontal_material = 2131099741;
        public static final int compat_button_padding_vertical_material = 2131099742;
        public static final int compat_control_corner_material = 2131099743;
        /**
         * Like the tag_ ids, these two are blank finals and not constant variables.
         */
        public static final int compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = 2131099902;
        public static final int notification_action_text_size = 2131099903;
        public static final int notification_big_circle_margin = 2131099904;
        public static final int notification_content_margin_start = 2131099905;
        public static final int notification_large_icon_height = 2131099906;
        public static final int notification_large_icon_width = 2131099907;
        public static final int notification_main_column_padding_top = 2131099908;
        public static final int notification_media_narrow_margin = 2131099909;
        public static final int notification_right_icon_size = 2131099910;
        public static final int notification_right_side_padding_top = 2131099911;
        public static final int notification_small_icon_background_padding = 2131099912;
        public static final int notification_small_icon_size_as_large = 2131099913;
        public static final int notification_subtext_size = 2131099914;
        public static final int notification_top_pad = 2131099915;
        public static final int notification_top_pad_large_text = 2131099916;

        static {
            compat_notification_large_icon_max_height = 2131099744;
            compat_notification_large_icon_max_width = 2131099745;
        }
    }

    /**
     * Attribute identifiers; the same values reappear inside the Styleable arrays, for example
     * font, 2130903279, is FontFamilyFont entry 5.
     */
    public static final class Attr {
        /**
         * alpha alone is assigned in the static block; its value is also the last entry of
         * ColorStateListItem.
         */
        public static final int alpha;
        public static final int font = 2130903279;
        public static final int fontProviderAuthority = 2130903281;
        public static final int fontProviderCerts = 2130903282;
        public static final int fontProviderFetchStrategy = 2130903283;
        public static final int fontProviderFetchTimeout = 2130903284;
        public static final int fontProviderPackage = 2130903285;
        public static final int fontProviderQuery = 2130903286;
        public static final int fontStyle = 2130903287;
        public static final int fontVariationSettings = 2130903288;
        public static final int fontWeight = 2130903289;
        public static final int ttcIndex = 2130903645;

        static {
            alpha = 2130903079;
        }
    }

    /**
     * Each int[] lists attribute identifiers in ascending order, and each Name_attr constant is
     * that attribute's position in the Name array; every index is assigned only in the static
     * block.
     */
    public static final class Styleable {
        public static final int[] ColorStateListItem;

        /**
         * Indices into ColorStateListItem: 0 and 1 for the two android_ entries, and 2 for alpha,
         * whose entry holds Attr.alpha's value.
         */
        public static final int ColorStateListItem_android_color;
        public static final int ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_alpha;

        public static final int[] FontFamily;

        /**
         * These indices follow the six fontProvider attribute values, 2130903281 through
         * 2130903286, in order 0 to 5.
         */
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;

        public static final int[] FontFamilyFont;

        /**
         * Index values follow the array, not these declarations: fontWeight is 8 and fontStyle is
         * 6, so reordering FontFamilyFont means renumbering every index.
         */
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex;

        /**
         * The twelve GradientColor indices run from 0 to 11 in the same order as these
         * declarations.
         */
        public static final int[] GradientColor;

        public static final int GradientColor_android_startColor;
        public static final int GradientColor_android_endColor;
        public static final int GradientColor_android_type;
        public static final int GradientColor_android_centerX;
        public static final int GradientColor_android_centerY;
        public static final int GradientColor_android_gradientRadius;
        public static final int GradientColor_android_tileMode;
        public static final int GradientColor_android_centerColor;
        public static final int GradientColor_android_startX;
        public static final int GradientColor_android_startY;
        public static final int GradientColor_android_endX;
        public static final int GradientColor_android_endY;

        public static final int[] GradientColorItem;

        /**
         * GradientColorItem entry 0 holds the same value as ColorStateListItem entry 0, so both
         * reach that one attribute through their own index constant.
         */
        public static final int GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset;

        static {
            // Example: FontFamilyFont_ttcIndex is 9 and FontFamilyFont[9] is 2130903645, the value
            // of Attr.ttcIndex; every index here is checked the same way against its array.
            ColorStateListItem_alpha = 2;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_color = 0;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            GradientColor_android_type = 2;
            // The arrays are created last; any change to an entry or its position must be matched
            // in the index constants above.
            ColorStateListItem = new int[]{16843173, 16843551, 2130903079};
            FontFamily = new int[]{2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903279, 2130903287,
                    2130903288, 2130903289, 2130903645};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                    16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
        }
    }
}
