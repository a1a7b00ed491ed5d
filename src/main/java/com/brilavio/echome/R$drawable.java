/*
 * Maps each drawable resource name to the integer id Android assigns it, so code can hand that id
 * to APIs that load or set an image or background. The class holds only static int fields and has
 * no methods, shared logic or call order. Every value shares the package byte 0x7f and the type
 * byte 0x07. Fields are listed in name order and their values rise with that order, which helps
 * when finding an entry but gives the numbers no meaning beyond identity.
 */
package com.brilavio.echome;

/**
 * The class is abstract, so it cannot be instantiated, and the dollar sign belongs to this
 * top-level class's name, so references read R$drawable.ic_back. Because the fields are public,
 * static and not final, any code in the process could reassign one, and every later reader would
 * see the new value. They are also not compile-time constants, so choosing behavior by drawable id
 * needs if-else comparisons rather than switch case labels.
 */
public abstract class R$drawable {
        /**
         * As a worked split of the first id, 0x7f070080 is package 0x7f, type 0x07 and entry
         * 0x0080, which is 128. Every id in this table is positive because the top byte 0x7f stays
         * below 0x80, and none is zero, so code can keep 0 as a marker for no drawable.
         */
        public static int ani_opendailybox = 0x7f070080;
        /**
         * bg_16r_50_white and bg_16r_white differ by one name segment yet hold distinct ids,
         * 0x7f070083 and 0x7f070084. Code that tests an id should compare it for equality against
         * the exact field it means.
         */
        public static int bg_16r_50_white = 0x7f070083;
        public static int bg_16r_white = 0x7f070084;
        public static int bg_8r_white = 0x7f070085;
        public static int bg_add_pic = 0x7f070086;
        public static int bg_avatar_bg = 0x7f070087;
        public static int bg_balance = 0x7f070088;
        public static int bg_band_role = 0x7f070089;
        public static int bg_big_event = 0x7f07008a;
        public static int bg_btn_outline_gray = 0x7f07008b;
        public static int bg_btn_pink_round = 0x7f07008c;
        public static int bg_btn_signup_pink = 0x7f07008d;
        public static int bg_button_primary = 0x7f07008e;
        /**
         * This entry, 0x7f07008f, and bg_call_action_btn_selected, 0x7f070090, are one apart.
         * Nothing in this table ties one to the other, so code must not reach the second by adding
         * 1 to the first.
         */
        public static int bg_call_action_btn = 0x7f07008f;
        public static int bg_call_action_btn_selected = 0x7f070090;
        public static int bg_call_avatar = 0x7f070091;
        public static int bg_call_connecting_dot = 0x7f070092;
        public static int bg_call_hangup_btn = 0x7f070093;
        public static int bg_call_hangup_btn_hanging = 0x7f070094;
        public static int bg_call_support = 0x7f070095;
        public static int bg_call_support_amount_badge = 0x7f070096;
        public static int bg_call_support_bg = 0x7f070097;
        public static int bg_call_support_info_card = 0x7f070098;
        public static int bg_call_support_input = 0x7f070099;
        public static int bg_call_support_line_left = 0x7f07009a;
        public static int bg_call_support_line_right = 0x7f07009b;
        public static int bg_call_support_max_badge = 0x7f07009c;
        public static int bg_call_support_reward_card = 0x7f07009d;
        public static int bg_call_support_step_bg = 0x7f07009e;
        public static int bg_call_support_step_connector = 0x7f07009f;
        public static int bg_call_support_step_inner = 0x7f0700a0;
        public static int bg_call_support_submit_btn = 0x7f0700a1;
        public static int bg_call_support_submit_btn_disabled = 0x7f0700a2;
        public static int bg_call_support_tag = 0x7f0700a3;
        public static int bg_capsule_selected = 0x7f0700a4;
        public static int bg_capsule_unselected = 0x7f0700a5;
        public static int bg_character_remix_action = 0x7f0700a6;
        public static int bg_character_remix_chip_selected = 0x7f0700a7;
        public static int bg_character_remix_chip_unselected = 0x7f0700a8;
        public static int bg_character_remix_clear = 0x7f0700a9;
        public static int bg_character_remix_footer = 0x7f0700aa;
        public static int bg_chat_btn = 0x7f0700ab;
        public static int bg_chat_input = 0x7f0700ac;
        public static int bg_chat_mode_custom_preview = 0x7f0700ad;
        public static int bg_chat_press_talk = 0x7f0700ae;
        public static int bg_chat_progress = 0x7f0700af;
        public static int bg_chat_top = 0x7f0700b0;
        public static int bg_chat_top_shadow = 0x7f0700b1;
        /**
         * Resource ids are assigned per build, so a value such as 0x7f0700b2 may differ after
         * resources are added or removed. Anything persisted across app versions should hold the
         * resource name and resolve it again, for example through Resources.getIdentifier with
         * type drawable, which returns 0 when no such drawable exists.
         */
        public static int bg_checkin = 0x7f0700b2;
        public static int bg_checkin_card = 0x7f0700b3;
        public static int bg_checkin_claim_btn = 0x7f0700b4;
        public static int bg_checkin_claimed_btn = 0x7f0700b5;
        public static int bg_checkin_day_claimed = 0x7f0700b6;
        public static int bg_checkin_day_future = 0x7f0700b7;
        public static int bg_checkin_day_missed = 0x7f0700b8;
        public static int bg_checkin_day_today = 0x7f0700b9;
        public static int bg_checkin_reward_btn = 0x7f0700ba;
        public static int bg_checkin_reward_card = 0x7f0700bb;
        public static int bg_checkin_reward_dialog = 0x7f0700bc;
        public static int bg_checkin_reward_glow_circle = 0x7f0700bd;
        public static int bg_chip_pink = 0x7f0700be;
        public static int bg_chip_selected_pink = 0x7f0700bf;
        public static int bg_chip_unselected_gray = 0x7f0700c0;
        public static int bg_close_round = 0x7f0700c1;
        public static int bg_coin_badge = 0x7f0700c2;
        /**
         * Names ending in _selector or _shape are still plain drawable ids with type byte 0x07.
         * What each one draws lives in the resource it names, not in this class.
         */
        public static int bg_coin_btu_selector = 0x7f0700c3;
        public static int bg_coin_item_selector = 0x7f0700c4;
        public static int bg_coin_price_selector = 0x7f0700c5;
        public static int bg_color_picker_input = 0x7f0700c6;
        public static int bg_color_picker_panel = 0x7f0700c7;
        public static int bg_color_picker_preview_circle = 0x7f0700c8;
        public static int bg_color_picker_thumb = 0x7f0700c9;
        public static int bg_color_slider_alpha = 0x7f0700ca;
        public static int bg_color_slider_hue = 0x7f0700cb;
        public static int bg_commit_feedback = 0x7f0700cc;
        public static int bg_contact_content = 0x7f0700cd;
        public static int bg_counter_button = 0x7f0700ce;
        public static int bg_create_role_fragment = 0x7f0700cf;
        public static int bg_create_tab_selector = 0x7f0700d0;
        public static int bg_current_role_card = 0x7f0700d1;
        public static int bg_custom_mode_btn = 0x7f0700d2;
        public static int bg_custom_play_circle = 0x7f0700d3;
        public static int bg_custom_voice_card = 0x7f0700d4;
        public static int bg_custom_voice_new = 0x7f0700d5;
        public static int bg_custom_voice_page = 0x7f0700d6;
        public static int bg_detail_btn = 0x7f0700d7;
        public static int bg_dialog = 0x7f0700d8;
        public static int bg_drag_handle = 0x7f0700d9;
        public static int bg_emoji_add_item = 0x7f0700da;
        public static int bg_emoji_item = 0x7f0700db;
        public static int bg_emoji_tab_selected = 0x7f0700dc;
        public static int bg_font_ratio_card = 0x7f0700dd;
        public static int bg_font_ratio_dialog = 0x7f0700de;
        public static int bg_font_settings_card = 0x7f0700df;
        public static int bg_font_settings_gradient = 0x7f0700e0;
        public static int bg_font_settings_save_btn = 0x7f0700e1;
        public static int bg_font_size_preview_bubble = 0x7f0700e2;
        public static int bg_font_size_slider = 0x7f0700e3;
        public static int bg_font_size_slider_thumb = 0x7f0700e4;
        public static int bg_gender_tab_container = 0x7f0700e5;
        public static int bg_gender_tab_selected = 0x7f0700e6;
        public static int bg_gender_tab_unselected = 0x7f0700e7;
        /**
         * Loading an id from this table through Resources.getDrawable throws
         * Resources.NotFoundException if the running package has no resource with that id. That
         * can happen when an id from another package or an older build is passed in.
         */
        public static int bg_gift_action_btn = 0x7f0700e8;
        public static int bg_gift_cabinet_gift_item = 0x7f0700e9;
        public static int bg_gift_cabinet_page = 0x7f0700ea;
        public static int bg_gift_cabinet_record_btn = 0x7f0700eb;
        public static int bg_gift_cabinet_shelf = 0x7f0700ec;
        public static int bg_gift_cabinet_user_card = 0x7f0700ed;
        public static int bg_gift_card = 0x7f0700ee;
        public static int bg_gift_card_left = 0x7f0700ef;
        public static int bg_gift_card_right = 0x7f0700f0;
        public static int bg_gift_detail_dialog = 0x7f0700f1;
        public static int bg_gift_detail_image = 0x7f0700f2;
        public static int bg_gift_detail_image_inner = 0x7f0700f3;
        public static int bg_gift_detail_message = 0x7f0700f4;
        public static int bg_gift_detail_tag = 0x7f0700f5;
        public static int bg_gift_item_selected = 0x7f0700f6;
        public static int bg_gift_item_unselected = 0x7f0700f7;
        public static int bg_gift_record_avatar_received = 0x7f0700f8;
        public static int bg_gift_record_avatar_sent = 0x7f0700f9;
        public static int bg_gift_record_received = 0x7f0700fa;
        public static int bg_gift_record_sent = 0x7f0700fb;
        public static int bg_gift_record_tag_received = 0x7f0700fc;
        public static int bg_gift_record_tag_sent = 0x7f0700fd;
        public static int bg_gift_records_page = 0x7f0700fe;
        public static int bg_gift_records_tab_selected = 0x7f0700ff;
        public static int bg_gift_records_tab_unselected = 0x7f070100;
        public static int bg_gift_send_btn = 0x7f070101;
        public static int bg_gift_shop_page = 0x7f070102;
        public static int bg_input_content = 0x7f070103;
        public static int bg_input_selected = 0x7f070104;
        public static int bg_invite_code_input = 0x7f070105;
        public static int bg_invite_line = 0x7f070106;
        public static int bg_item_options = 0x7f070107;
        public static int bg_item_options_text = 0x7f070108;
        public static int bg_item_plot_chat_left = 0x7f070109;
        public static int bg_item_plot_chat_narration = 0x7f07010a;
        public static int bg_item_plot_chat_right = 0x7f07010b;
        public static int bg_item_role = 0x7f07010c;
        public static int bg_item_role2 = 0x7f07010d;
        public static int bg_item_search_history = 0x7f07010e;
        public static int bg_item_selected = 0x7f07010f;
        /**
         * Entry 0x0110 is 272, past 255, so the entry part of an id is a full 16-bit field and not
         * a single byte.
         */
        public static int bg_left_chat_item = 0x7f070110;
        public static int bg_main2 = 0x7f070111;
        public static int bg_main_bottom_tab = 0x7f070112;
        public static int bg_main_role = 0x7f070113;
        public static int bg_mbti_pill_container = 0x7f070114;
        public static int bg_mbti_segment_white_bottom = 0x7f070115;
        public static int bg_mbti_segment_white_top = 0x7f070116;
        public static int bg_memory_item_title_blue = 0x7f070117;
        public static int bg_memory_item_title_green = 0x7f070118;
        public static int bg_memory_item_title_pink = 0x7f070119;
        public static int bg_memory_item_title_yellow = 0x7f07011a;
        public static int bg_memory_popup = 0x7f07011b;
        public static int bg_mode_price = 0x7f07011c;
        public static int bg_more_btn = 0x7f07011d;
        public static int bg_motivation_checkbox_checked = 0x7f07011e;
        public static int bg_motivation_checkbox_unchecked = 0x7f07011f;
        public static int bg_motivation_item_selected = 0x7f070120;
        public static int bg_motivation_item_selector = 0x7f070121;
        public static int bg_np_container = 0x7f070122;
        public static int bg_play = 0x7f070123;
        public static int bg_play_circle = 0x7f070124;
        public static int bg_plot_action_button = 0x7f070125;
        public static int bg_plot_action_button_active = 0x7f070126;
        public static int bg_plot_banner_mask = 0x7f070127;
        public static int bg_plot_card = 0x7f070128;
        public static int bg_plot_card_tag = 0x7f070129;
        /**
         * Values strictly rise down the list, so no two names share an id. At run time,
         * Resources.getResourceEntryName turns an id back into its name, which is useful for
         * logging.
         */
        public static int bg_plot_chat_bottom = 0x7f07012a;
        public static int bg_plot_chat_input = 0x7f07012b;
        public static int bg_plot_experience_tag = 0x7f07012c;
        public static int bg_plot_filter_sheet = 0x7f07012d;
        public static int bg_plot_option_card = 0x7f07012e;
        public static int bg_plot_role_attr = 0x7f07012f;
        public static int bg_plot_speaker_badge = 0x7f070130;
        public static int bg_plot_status_chip = 0x7f070131;
        public static int bg_primary_btn = 0x7f070132;
        public static int bg_profile_item = 0x7f070133;
        public static int bg_profile_tag = 0x7f070134;
        public static int bg_receive_letter = 0x7f070135;
        public static int bg_relation_popup = 0x7f070136;
        public static int bg_remix_confirm_dialog = 0x7f070137;
        public static int bg_remix_edit_card = 0x7f070138;
        public static int bg_remix_edit_scrollbar = 0x7f070139;
        public static int bg_remix_edit_scrollbar_thumb = 0x7f07013a;
        /**
         * bg_left_chat_item and this entry are 0x7f070110 and 0x7f07013b, which is 43 apart,
         * because each of the 42 names listed between them takes its own value. A view choosing
         * between the two must name each field directly.
         */
        public static int bg_right_chat_item = 0x7f07013b;
        public static int bg_role_chat_tool_diamond = 0x7f07013c;
        public static int bg_role_chat_tool_label = 0x7f07013d;
        public static int bg_role_info_top_tab_selected = 0x7f07013e;
        public static int bg_role_left_chat_item = 0x7f07013f;
        public static int bg_role_panel_attr = 0x7f070140;
        public static int bg_role_panel_label = 0x7f070141;
        public static int bg_role_panel_pill_selected = 0x7f070142;
        public static int bg_role_panel_pill_unselected = 0x7f070143;
        public static int bg_role_panel_progress = 0x7f070144;
        public static int bg_role_right_chat_item = 0x7f070145;
        public static int bg_role_tag = 0x7f070146;
        public static int bg_role_theater_delete_circle = 0x7f070147;
        public static int bg_save_button_new = 0x7f070148;
        public static int bg_setting_item_bottom = 0x7f070149;
        public static int bg_setting_title = 0x7f07014a;
        public static int bg_signup_input = 0x7f07014b;
        public static int bg_sort_popup = 0x7f07014c;
        public static int bg_sticker_add_btn = 0x7f07014d;
        public static int bg_sticker_border = 0x7f07014e;
        public static int bg_sticker_btn_add = 0x7f07014f;
        public static int bg_sticker_btn_remove = 0x7f070150;
        public static int bg_sticker_cancel_btn = 0x7f070151;
        public static int bg_sticker_confirm_btn = 0x7f070152;
        public static int bg_sticker_cover = 0x7f070153;
        public static int bg_sticker_detail_bottom_sheet = 0x7f070154;
        public static int bg_sticker_handle = 0x7f070155;
        public static int bg_sticker_name_input = 0x7f070156;
        public static int bg_sticker_package_item = 0x7f070157;
        public static int bg_sticker_popup = 0x7f070158;
        public static int bg_sticker_preview_border = 0x7f070159;
        public static int bg_sticker_shop = 0x7f07015a;
        /**
         * An id is a plain int, so the compiler cannot tell a drawable id from a color id or any
         * other number. The differing type bytes, 0x07 here and 0x05 in the color table, mean a
         * value from R$color never equals one from this class.
         */
        public static int bg_switch_role = 0x7f07015b;
        public static int bg_switch_selector = 0x7f07015c;
        public static int bg_tag2 = 0x7f07015d;
        public static int bg_tag_black_40_20r = 0x7f07015e;
        public static int bg_tag_blue = 0x7f07015f;
        public static int bg_top_dialog = 0x7f070160;
        public static int bg_transfer_amount = 0x7f070161;
        public static int bg_transfer_amount_selected = 0x7f070162;
        public static int bg_transfer_btn_accept = 0x7f070163;
        public static int bg_transfer_btn_reject = 0x7f070164;
        public static int bg_transfer_card = 0x7f070165;
        public static int bg_transfer_card_left = 0x7f070166;
        public static int bg_transfer_card_right = 0x7f070167;
        public static int bg_transfer_dialog = 0x7f070168;
        public static int bg_transfer_label = 0x7f070169;
        public static int bg_transfer_page_card = 0x7f07016a;
        public static int bg_trude = 0x7f07016b;
        public static int bg_unread_badge = 0x7f07016c;
        public static int bg_upload_card = 0x7f07016d;
        public static int bg_upload_error_toast = 0x7f07016e;
        /**
         * Each field is assigned its literal once, when the class is initialized on first use. A
         * changed resource file does not alter the number a running process already holds; only
         * the next build's literals change.
         */
        public static int bg_voice_call = 0x7f07016f;
        public static int bg_voice_item_selected_new = 0x7f070170;
        public static int bg_voice_item_unselected_new = 0x7f070171;
        public static int bg_voice_list_card = 0x7f070172;
        public static int bg_voice_record_cancel = 0x7f070173;
        public static int bg_voice_recording = 0x7f070174;
        public static int bg_voice_settings_page = 0x7f070175;
        public static int bg_voice_tone_selected = 0x7f070176;
        public static int bg_voice_tone_unselected = 0x7f070177;
        public static int bg_wallet_record_item = 0x7f070178;
        public static int bg_wave_bar = 0x7f070179;
        public static int bg_wordbook_badge = 0x7f07017a;
        public static int bg_wordbook_card = 0x7f07017b;
        public static int bg_wordbook_check_selected = 0x7f07017c;
        public static int bg_wordbook_check_unselected = 0x7f07017d;
        public static int bg_wordbook_drawer_icon = 0x7f07017e;
        public static int bg_wordbook_icon = 0x7f07017f;
        public static int bg_wordbook_progress = 0x7f070180;
        public static int bg_wordbook_save = 0x7f070181;
        public static int bg_wordbook_screen = 0x7f070182;
        public static int bg_wordbook_segment = 0x7f070183;
        public static int bg_wordbook_segment_selected = 0x7f070184;
        public static int bg_wordbook_upload_card = 0x7f070185;
        public static int bg_world_book = 0x7f070186;
        public static int bg_world_book_title = 0x7f070187;
        /**
         * The value jumps from 0x7f070187 on bg_world_book_title to 0x7f070190, a step of 9 rather
         * than 1. Consecutive fields therefore do not mean consecutive ids, and no loop should
         * walk a numeric range of these values.
         */
        public static int bubble_selected_bg_shape = 0x7f070190;
        public static int bubble_use_text_normal_bg_shape = 0x7f070191;
        public static int bubble_use_text_use_bg_shape = 0x7f070192;
        public static int character_filter_bg_shape = 0x7f070193;
        public static int check_box_selector = 0x7f070194;
        public static int default_avatar = 0x7f070195;
        public static int filter_tag_selector = 0x7f07019b;
        public static int gradient_status_bar_scrim = 0x7f07019c;
        /**
         * Names prefixed ic_ start at 0x7f07019d and run to ic_wordbook_book_5 at 0x7f0701f4. The
         * prefix is only part of the name and not a separate resource type, since the type byte
         * stays 0x07.
         */
        public static int ic_add = 0x7f07019d;
        public static int ic_arrow_down = 0x7f07019f;
        public static int ic_arrow_right_gray = 0x7f0701a0;
        public static int ic_arrow_right_white = 0x7f0701a1;
        public static int ic_back = 0x7f0701a2;
        public static int ic_back_dark = 0x7f0701a3;
        public static int ic_call = 0x7f0701a4;
        public static int ic_call_hangup = 0x7f0701ab;
        public static int ic_call_mute = 0x7f0701ac;
        public static int ic_call_mute_active = 0x7f0701ad;
        public static int ic_call_speaker = 0x7f0701ae;
        public static int ic_call_speaker_active = 0x7f0701af;
        public static int ic_call_support_arrow = 0x7f0701b0;
        public static int ic_call_support_rules = 0x7f0701b1;
        public static int ic_camera = 0x7f0701b2;
        public static int ic_cancel_record = 0x7f0701b3;
        public static int ic_chat_wordbook = 0x7f0701b4;
        public static int ic_check = 0x7f0701b5;
        public static int ic_check_circle_green = 0x7f0701b6;
        public static int ic_check_pink = 0x7f0701b7;
        public static int ic_check_purple = 0x7f0701b8;
        public static int ic_checked = 0x7f0701b9;
        public static int ic_checkin_check = 0x7f0701ba;
        public static int ic_checkin_claimed_star_bl = 0x7f0701bb;
        public static int ic_checkin_claimed_star_br = 0x7f0701bc;
        public static int ic_checkin_claimed_star_tl = 0x7f0701bd;
        public static int ic_checkin_claimed_star_tr = 0x7f0701be;
        public static int ic_checkin_glow = 0x7f0701bf;
        public static int ic_checkin_reward_center = 0x7f0701c0;
        public static int ic_checkin_reward_stars = 0x7f0701c1;
        public static int ic_checkin_sparkle = 0x7f0701c2;
        public static int ic_checkin_star = 0x7f0701c3;
        public static int ic_checkin_star_large_purple = 0x7f0701c4;
        public static int ic_checkin_star_medium_purple = 0x7f0701c5;
        public static int ic_checkin_star_small_blue = 0x7f0701c6;
        public static int ic_checkin_star_tiny_blue = 0x7f0701c7;
        public static int ic_drag_handle = 0x7f0701ca;
        public static int ic_emoji_add_plus = 0x7f0701cb;
        public static int ic_error_circle_red = 0x7f0701cc;
        public static int ic_font_ratio_check = 0x7f0701cd;
        public static int ic_gift = 0x7f0701ce;
        public static int ic_gift_cabinet = 0x7f0701cf;
        public static int ic_gift_shop_arrow_right = 0x7f0701d0;
        public static int ic_info_purple = 0x7f0701d1;
        public static int ic_item_check = 0x7f0701d2;
        public static int ic_item_check_white = 0x7f0701d3;
        public static int ic_launcher_background = 0x7f0701d5;
        public static int ic_photo = 0x7f0701dd;
        public static int ic_play_pink = 0x7f0701de;
        public static int ic_plot_edit = 0x7f0701df;
        public static int ic_plot_expand = 0x7f0701e0;
        public static int ic_plot_fold = 0x7f0701e1;
        public static int ic_plot_options_sparkle = 0x7f0701e2;
        public static int ic_plot_refresh = 0x7f0701e3;
        public static int ic_plus_dark = 0x7f0701e4;
        public static int ic_requirement_purple = 0x7f0701e5;
        public static int ic_send_paper = 0x7f0701e7;
        public static int ic_sticker_delete = 0x7f0701e8;
        public static int ic_sticker_flip = 0x7f0701e9;
        public static int ic_sticker_popup_tail = 0x7f0701ea;
        public static int ic_sticker_rotate = 0x7f0701eb;
        public static int ic_story_more = 0x7f0701ec;
        public static int ic_transfer = 0x7f0701ed;
        public static int ic_upload_audio = 0x7f0701ee;
        public static int ic_upload_video = 0x7f0701ef;
        /**
         * ic_wordbook_book_1 through ic_wordbook_book_5 hold consecutive values, 0x7f0701f0 to
         * 0x7f0701f4. Code picking one by number should index an array of these five fields rather
         * than add the number to the first id, because a later build can break the run.
         */
        public static int ic_wordbook_book_1 = 0x7f0701f0;
        public static int ic_wordbook_book_2 = 0x7f0701f1;
        public static int ic_wordbook_book_3 = 0x7f0701f2;
        public static int ic_wordbook_book_4 = 0x7f0701f3;
        public static int ic_wordbook_book_5 = 0x7f0701f4;
        /**
         * These four entries take consecutive values from 0x7f0701f5 to 0x7f0701f8. A mapping from
         * any stored key to one of them should name each field explicitly, so that stored data
         * never depends on these numbers.
         */
        public static int icon_gender_female = 0x7f0701f5;
        public static int icon_gender_hetero = 0x7f0701f6;
        public static int icon_gender_male = 0x7f0701f7;
        public static int icon_gender_secret = 0x7f0701f8;
        public static int invite_code_bg_shape = 0x7f0701f9;
        public static int lbl_signup_arrows = 0x7f0701fa;
        public static int main_bg_shape = 0x7f070207;
        public static int mbti_bottom_button_selector = 0x7f070212;
        public static int mbti_top_button_selector = 0x7f070213;
        public static int motivation_checkbox_selector = 0x7f070214;
        public static int preview_bobble_bg_shape = 0x7f070247;
        public static int preview_container_bg_shape = 0x7f070248;
        public static int prompt_bg_shape = 0x7f070249;
        public static int switch_thumb_basic_info = 0x7f07024a;
        public static int switch_track_basic_info = 0x7f07024b;
        public static int tab_indicator_profile_gradient = 0x7f07024c;
        public static int tag_chip_selector = 0x7f07024d;
        /**
         * This is the last and highest entry: 0x7f070251 has entry 0x0251, which is 593. Nothing
         * in this class uses the highest value as a count or bound.
         */
        public static int typing_dot = 0x7f070251;
}
