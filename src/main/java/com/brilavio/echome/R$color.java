/*
 * Maps each color resource name to the integer id Android assigns it, so code can pass that id to
 * color lookups such as Resources or ContextCompat getColor. The class holds only static int
 * fields and has no methods, logic or required call order. Every value here shares the package
 * byte 0x7f and the type byte 0x05, which keeps these ids apart from the drawable table's 0x07
 * ids.
 */
package com.brilavio.echome;

/**
 * The class is abstract, so it cannot be instantiated, and the dollar sign is part of this
 * top-level class's name, so callers write R$color.white. The fields are not final, so they are
 * read at run time and are not constant expressions: they cannot be switch case labels or
 * annotation values.
 */
public abstract class R$color {
        /**
         * An Android resource id packs package, type and entry. For example, 0x7f050021 splits
         * into package 0x7f, type 0x05 and entry 0x0021, which is 33.
         */
        public static int bg_coin_text_selector = 0x7f050021;
        public static int bg_transfer = 0x7f050022;
        public static int black = 0x7f050023;
        public static int call_hangup_text_hanging = 0x7f05002c;
        public static int call_hangup_text_normal = 0x7f05002d;
        public static int checkin_title_bar_bg = 0x7f050034;
        public static int chip_pink_bg = 0x7f050035;
        public static int chip_pink_stroke = 0x7f050036;
        public static int chip_tag_text_color_selector = 0x7f050037;
        public static int coin_item_text_selector = 0x7f050038;
        public static int color_app_name_text = 0x7f050039;
        public static int color_back_text = 0x7f05003a;
        public static int color_bg_white = 0x7f05003b;
        public static int color_btn_grad_end = 0x7f05003c;
        public static int color_btn_grad_start = 0x7f05003d;
        public static int color_btn_purple_grad_end = 0x7f05003e;
        public static int color_btn_purple_grad_start = 0x7f05003f;
        public static int color_btn_purple_stroke_end = 0x7f050040;
        public static int color_btn_purple_stroke_mid = 0x7f050041;
        public static int color_btn_purple_stroke_start = 0x7f050042;
        public static int color_btn_stroke = 0x7f050043;
        public static int color_label_primary = 0x7f050044;
        public static int color_mbti_letter_pink = 0x7f050045;
        public static int color_mbti_pill_stroke = 0x7f050046;
        public static int color_mbti_pink_dark = 0x7f050047;
        public static int color_mbti_pink_light = 0x7f050048;
        public static int color_radio_stroke = 0x7f050049;
        public static int color_separator_alpha20 = 0x7f05004a;
        public static int color_tag_blue_bg = 0x7f05004b;
        public static int color_tag_blue_stroke = 0x7f05004c;
        public static int color_text_agreement = 0x7f05004d;
        public static int color_text_hint_gray = 0x7f05004e;
        public static int color_text_secondary_gray = 0x7f05004f;
        public static int color_time_text = 0x7f050050;
        public static int color_trans_white_23 = 0x7f050051;
        public static int color_trans_white_50 = 0x7f050052;
        public static int create_tab_text_selector = 0x7f050053;
        /**
         * Values rise down the list but can jump, as from 0x7f050053 to 0x7f05007e here. Code must
         * never derive one color id by adding an offset to another, and ids can change between
         * builds, so they should not be stored.
         */
        public static int divider = 0x7f05007e;
        public static int experience_progress_end = 0x7f050081;
        public static int experience_progress_start = 0x7f050082;
        public static int experience_thumb_inner = 0x7f050083;
        public static int experience_thumb_stroke = 0x7f050084;
        public static int experience_track_bg = 0x7f050085;
        public static int experience_track_stroke = 0x7f050086;
        public static int primary_purple = 0x7f050302;
        public static int purple_200 = 0x7f050307;
        public static int purple_500 = 0x7f050308;
        public static int purple_700 = 0x7f050309;
        public static int teal_200 = 0x7f050316;
        public static int teal_700 = 0x7f050317;
        public static int text_gray = 0x7f050318;
        public static int text_primary = 0x7f050319;
        public static int text_secondary = 0x7f05031a;
        public static int voice_tab_unselected = 0x7f050336;
        public static int white = 0x7f050337;
}
