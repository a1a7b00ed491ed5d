/*
 * Holds the integer resource IDs for the app's layout resources, one public static field per
 * layout, named in groups by prefix: activity, dialog, fragment, item, popup and view. Code that
 * builds screens passes these values to Android calls such as setContentView or
 * LayoutInflater.inflate, and the framework uses them to find the matching compiled layout. The
 * class has no methods and no instance state. Every field is a plain static int with no ordering
 * contract beyond its numeric value.
 */
package com.brilavio.echome;

/**
 * Declared abstract so it is never instantiated, and every member is reached statically. The
 * fields are public static but not final, so Java does not treat them as compile-time constants:
 * they cannot appear as case labels in a switch, and callers must compare them with if/else
 * instead. Any assignment to one of them at runtime changes the ID that every later read sees.
 */
public abstract class R$layout {
  /**
   * Each value follows Android's resource ID layout 0xPPTTEEEE: a package byte, a type byte and a
   * 16-bit entry index. Here that is package 0x7f, type 0x0b and entry 0x001c, which is 28
   * decimal. All fields in this class share the 0x7f0b prefix, and the low 16 bits tell them
   * apart.
   */
  public static int activity_blogger_recruitment = 0x7f0b001c;
  public static int activity_call_support = 0x7f0b001d;
  public static int activity_character_chat_settings = 0x7f0b001e;
  public static int activity_character_config_scenerios = 0x7f0b001f;
  public static int activity_character_create = 0x7f0b0020;
  public static int activity_character_remix = 0x7f0b0021;
  public static int activity_chat_background = 0x7f0b0022;
  public static int activity_chat_bubble = 0x7f0b0023;
  public static int activity_chat_font_settings = 0x7f0b0024;
  public static int activity_chat_mode = 0x7f0b0025;
  public static int activity_chat_reply_language = 0x7f0b0026;
  public static int activity_checkin = 0x7f0b0027;
  public static int activity_coin = 0x7f0b0028;
  public static int activity_common_web = 0x7f0b0029;
  public static int activity_contact_us = 0x7f0b002a;
  public static int activity_create_plot = 0x7f0b002b;
  public static int activity_custom_voice = 0x7f0b002c;
  public static int activity_delete_account = 0x7f0b002d;
  public static int activity_draft_box = 0x7f0b002e;
  public static int activity_edit_profile = 0x7f0b002f;
  public static int activity_experience_tendency = 0x7f0b0030;
  public static int activity_gift_cabinet = 0x7f0b0031;
  public static int activity_gift_records = 0x7f0b0032;
  public static int activity_gift_shop = 0x7f0b0033;
  public static int activity_help = 0x7f0b0034;
  public static int activity_image_preview = 0x7f0b0035;
  public static int activity_invite = 0x7f0b0036;
  public static int activity_letter = 0x7f0b0037;
  public static int activity_login_method = 0x7f0b0038;
  /**
   * Decoding 0x7f0b0039 the same way gives entry index 0x0039, which is 57 decimal. Code that
   * needs the main activity layout should read this field and not hard-code the number, because
   * the value is fixed only as long as this class stays as it is.
   */
  public static int activity_main = 0x7f0b0039;
  public static int activity_mbti = 0x7f0b003a;
  public static int activity_memory = 0x7f0b003b;
  public static int activity_memory_detail = 0x7f0b003c;
  public static int activity_memory_settings = 0x7f0b003d;
  public static int activity_my_creation = 0x7f0b003e;
  public static int activity_my_persona = 0x7f0b003f;
  public static int activity_pay_order = 0x7f0b0040;
  public static int activity_philosophy_school = 0x7f0b0041;
  public static int activity_philosophy_school_detail = 0x7f0b0042;
  public static int activity_plot_chat = 0x7f0b0043;
  public static int activity_plot_detail = 0x7f0b0044;
  public static int activity_remix_edit = 0x7f0b0045;
  public static int activity_report = 0x7f0b0046;
  public static int activity_role_chat = 0x7f0b0047;
  public static int activity_role_detail = 0x7f0b0048;
  public static int activity_search = 0x7f0b0049;
  public static int activity_settings = 0x7f0b004a;
  public static int activity_signup_gender = 0x7f0b004b;
  public static int activity_signup_phone = 0x7f0b004c;
  public static int activity_sticker_package_detail = 0x7f0b004d;
  public static int activity_sticker_shop = 0x7f0b004e;
  public static int activity_teen_mode = 0x7f0b004f;
  public static int activity_transfer = 0x7f0b0050;
  public static int activity_verification = 0x7f0b0051;
  public static int activity_voice_call = 0x7f0b0052;
  public static int activity_voice_settings = 0x7f0b0053;
  public static int activity_wallet_records = 0x7f0b0054;
  public static int activity_wordbook = 0x7f0b0055;
  /**
   * This is the last activity entry, at index 0x0056. The next field, dialog_agreement, starts at
   * 0x0067, so consecutive fields are not always consecutive numbers.
   */
  public static int activity_zodiac_picker = 0x7f0b0056;
  /**
   * Dialog layouts run from 0x7f0b0067 through 0x7f0b0089 with no gaps. Even so, code should look
   * up each dialog by its field and never by adding an offset to this first value.
   */
  public static int dialog_agreement = 0x7f0b0067;
  public static int dialog_background_picker = 0x7f0b0068;
  public static int dialog_birthday_picker = 0x7f0b0069;
  public static int dialog_bottom_selection = 0x7f0b006a;
  public static int dialog_checkin_reward = 0x7f0b006b;
  public static int dialog_color_picker = 0x7f0b006c;
  public static int dialog_confirm = 0x7f0b006d;
  public static int dialog_contact_method = 0x7f0b006e;
  public static int dialog_country_code = 0x7f0b006f;
  public static int dialog_draft_resume = 0x7f0b0070;
  public static int dialog_edit_date = 0x7f0b0071;
  public static int dialog_filter = 0x7f0b0072;
  public static int dialog_font_ratio = 0x7f0b0073;
  public static int dialog_font_size = 0x7f0b0074;
  public static int dialog_gift_detail = 0x7f0b0075;
  public static int dialog_image_picker = 0x7f0b0076;
  public static int dialog_insufficient_balance = 0x7f0b0077;
  public static int dialog_intimacy = 0x7f0b0078;
  public static int dialog_invite_code = 0x7f0b0079;
  public static int dialog_letter_read = 0x7f0b007a;
  public static int dialog_main_agreement = 0x7f0b007b;
  public static int dialog_permission_explain = 0x7f0b007c;
  public static int dialog_philosophy_school_picker = 0x7f0b007d;
  public static int dialog_plot_filter = 0x7f0b007e;
  public static int dialog_publishing = 0x7f0b007f;
  public static int dialog_remix_confirm = 0x7f0b0080;
  public static int dialog_role_feature_picker = 0x7f0b0081;
  public static int dialog_role_picker = 0x7f0b0082;
  public static int dialog_role_theater = 0x7f0b0083;
  public static int dialog_scene_player_profile_confirm = 0x7f0b0084;
  public static int dialog_select_gender = 0x7f0b0085;
  public static int dialog_set_custom_sticker = 0x7f0b0086;
  public static int dialog_sticker_package_detail = 0x7f0b0087;
  public static int dialog_sticker_picker = 0x7f0b0088;
  public static int dialog_transfer_receipt = 0x7f0b0089;
  /**
   * Fragment layouts continue straight on from the last dialog. Dialog_transfer_receipt is
   * 0x7f0b0089 and this field is 0x7f0b008a, so these two groups touch with no jump in between.
   */
  public static int fragment_character = 0x7f0b008a;
  public static int fragment_character_bio = 0x7f0b008b;
  public static int fragment_character_experience = 0x7f0b008c;
  public static int fragment_chat = 0x7f0b008d;
  public static int fragment_coin_purchase = 0x7f0b008e;
  public static int fragment_coin_transactions = 0x7f0b008f;
  public static int fragment_create = 0x7f0b0090;
  public static int fragment_create_appearance = 0x7f0b0091;
  public static int fragment_create_background = 0x7f0b0092;
  public static int fragment_create_basic_info = 0x7f0b0093;
  public static int fragment_create_detail_info = 0x7f0b0094;
  public static int fragment_create_dialogue = 0x7f0b0095;
  public static int fragment_create_lifestyle = 0x7f0b0096;
  public static int fragment_create_motivation = 0x7f0b0097;
  public static int fragment_create_personality = 0x7f0b0098;
  public static int fragment_create_placeholder = 0x7f0b0099;
  public static int fragment_create_radar = 0x7f0b009a;
  public static int fragment_create_relationship = 0x7f0b009b;
  public static int fragment_create_skills = 0x7f0b009c;
  public static int fragment_create_special = 0x7f0b009d;
  public static int fragment_create_start_step = 0x7f0b009e;
  public static int fragment_group = 0x7f0b009f;
  public static int fragment_main_world_settings = 0x7f0b00a0;
  public static int fragment_memory_daily = 0x7f0b00a1;
  public static int fragment_memory_dates = 0x7f0b00a2;
  public static int fragment_memory_events = 0x7f0b00a3;
  public static int fragment_open_world_settings = 0x7f0b00a4;
  public static int fragment_plot = 0x7f0b00a5;
  public static int fragment_profile = 0x7f0b00a6;
  public static int fragment_role_theater_tab = 0x7f0b00a7;
  public static int fragment_square = 0x7f0b00a8;
  public static int fragment_story_world_settings = 0x7f0b00a9;
  /**
   * Item layouts fill 0x7f0b00aa through 0x7f0b010f, the longest contiguous run in the class.
   * Adapters would pass these IDs to inflate when creating row or cell views, and each ID picks
   * exactly one layout.
   */
  public static int item_background_picker = 0x7f0b00aa;
  public static int item_bottom_selection = 0x7f0b00ab;
  public static int item_character_card = 0x7f0b00ac;
  public static int item_character_detail_block = 0x7f0b00ad;
  public static int item_character_filter = 0x7f0b00ae;
  public static int item_character_other_page = 0x7f0b00af;
  public static int item_character_profile_card = 0x7f0b00b0;
  public static int item_character_radar_group = 0x7f0b00b1;
  public static int item_chat_bubble_choice = 0x7f0b00b2;
  public static int item_chat_category = 0x7f0b00b3;
  public static int item_chat_mode = 0x7f0b00b4;
  public static int item_chat_mode_custom = 0x7f0b00b5;
  public static int item_chat_session = 0x7f0b00b6;
  public static int item_coin_sku = 0x7f0b00b7;
  public static int item_coin_tx = 0x7f0b00b8;
  public static int item_contact_image = 0x7f0b00b9;
  public static int item_contact_image_header = 0x7f0b00ba;
  public static int item_country_code = 0x7f0b00bb;
  public static int item_country_header = 0x7f0b00bc;
  public static int item_create_feature_tag = 0x7f0b00bd;
  public static int item_create_tab = 0x7f0b00be;
  public static int item_create_timeline_event = 0x7f0b00bf;
  public static int item_dialogue_style_example = 0x7f0b00c0;
  public static int item_draft_card = 0x7f0b00c1;
  public static int item_emoji = 0x7f0b00c2;
  public static int item_emoji_add = 0x7f0b00c3;
  public static int item_emoji_tab = 0x7f0b00c4;
  public static int item_gift = 0x7f0b00c5;
  public static int item_gift_cabinet_gift = 0x7f0b00c6;
  public static int item_gift_cabinet_row = 0x7f0b00c7;
  public static int item_gift_record = 0x7f0b00c8;
  public static int item_gift_shop_page = 0x7f0b00c9;
  public static int item_info_role = 0x7f0b00ca;
  public static int item_intimacy_level = 0x7f0b00cb;
  public static int item_invite_friend = 0x7f0b00cc;
  public static int item_letter_entry = 0x7f0b00cd;
  public static int item_main_world_role = 0x7f0b00ce;
  public static int item_memory_date = 0x7f0b00cf;
  public static int item_memory_entry = 0x7f0b00d0;
  public static int item_memory_event_card = 0x7f0b00d1;
  /**
   * Message layouts come in left and right pairs, and each pair holds adjacent IDs: 0x7f0b00d2 and
   * 0x7f0b00d3 here. That adjacency is only a fact about the current numbering. Code choosing a
   * side should still read the named field for each side and not add one to the left ID.
   */
  public static int item_message_gift_left = 0x7f0b00d2;
  public static int item_message_gift_right = 0x7f0b00d3;
  public static int item_message_image_left = 0x7f0b00d4;
  public static int item_message_image_right = 0x7f0b00d5;
  public static int item_message_plot_left = 0x7f0b00d6;
  public static int item_message_plot_right = 0x7f0b00d7;
  public static int item_message_role_left = 0x7f0b00d8;
  public static int item_message_role_right = 0x7f0b00d9;
  public static int item_message_sticker_left = 0x7f0b00da;
  public static int item_message_sticker_right = 0x7f0b00db;
  public static int item_message_transfer_left = 0x7f0b00dc;
  public static int item_message_transfer_right = 0x7f0b00dd;
  public static int item_message_voice_left = 0x7f0b00de;
  public static int item_message_voice_right = 0x7f0b00df;
  /**
   * Item_more_function at 0x7f0b00e0 follows directly after the last voice pair member at
   * 0x7f0b00df. So the paired message block ends exactly here, eight pairs from 0x00d2 through
   * 0x00df.
   */
  public static int item_more_function = 0x7f0b00e0;
  public static int item_motivation_card = 0x7f0b00e1;
  public static int item_motivation_label = 0x7f0b00e2;
  public static int item_open_world_place = 0x7f0b00e3;
  public static int item_open_world_term = 0x7f0b00e4;
  public static int item_page_card = 0x7f0b00e5;
  public static int item_pager_page = 0x7f0b00e6;
  public static int item_philosophy_school = 0x7f0b00e7;
  public static int item_plot_banner = 0x7f0b00e8;
  public static int item_plot_card = 0x7f0b00e9;
  /**
   * The numbered variants item_plot_card2 through item_plot_card4 are separate layouts with their
   * own IDs, 0x00ea through 0x00ec. Picking one by name suffix needs an explicit mapping to these
   * fields, since the class offers no lookup by string.
   */
  public static int item_plot_card2 = 0x7f0b00ea;
  public static int item_plot_card3 = 0x7f0b00eb;
  public static int item_plot_card4 = 0x7f0b00ec;
  public static int item_plot_chat_options = 0x7f0b00ed;
  public static int item_plot_chat_prompt = 0x7f0b00ee;
  public static int item_plot_detail_bond_role = 0x7f0b00ef;
  public static int item_plot_detail_chapter_preview = 0x7f0b00f0;
  public static int item_plot_experience = 0x7f0b00f1;
  public static int item_plot_list = 0x7f0b00f2;
  public static int item_profile_tab = 0x7f0b00f3;
  public static int item_report_type = 0x7f0b00f4;
  public static int item_role_chat_tip = 0x7f0b00f5;
  public static int item_role_feature_chip = 0x7f0b00f6;
  public static int item_role_panel_attribute = 0x7f0b00f7;
  public static int item_role_panel_bond = 0x7f0b00f8;
  public static int item_role_panel_key_attr = 0x7f0b00f9;
  public static int item_role_panel_other_role = 0x7f0b00fa;
  public static int item_role_panel_resource = 0x7f0b00fb;
  public static int item_role_panel_sub_tab = 0x7f0b00fc;
  public static int item_role_picker = 0x7f0b00fd;
  public static int item_role_story = 0x7f0b00fe;
  public static int item_role_theater_played_plot = 0x7f0b00ff;
  public static int item_role_theater_plot = 0x7f0b0100;
  public static int item_search_history = 0x7f0b0101;
  public static int item_search_result = 0x7f0b0102;
  public static int item_select_gender = 0x7f0b0103;
  public static int item_sort_option = 0x7f0b0104;
  public static int item_sticker_package_shop = 0x7f0b0105;
  public static int item_sticker_pick = 0x7f0b0106;
  public static int item_story_world_chapter = 0x7f0b0107;
  public static int item_tag_chip = 0x7f0b0108;
  public static int item_tag_role = 0x7f0b0109;
  public static int item_tag_world_book = 0x7f0b010a;
  /**
   * Like every other entry here, this is just an int. Whether the layout it names exists in the
   * packaged resources is decided at build time by the resource tables, not by anything in this
   * class.
   */
  public static int item_typing_indicator = 0x7f0b010b;
  public static int item_voice_tone = 0x7f0b010c;
  public static int item_wallet_record = 0x7f0b010d;
  public static int item_wordbook = 0x7f0b010e;
  /**
   * This is the final item entry at 0x7f0b010f. The numbering then jumps to 0x7f0b0152 for the
   * first popup field, a gap of 0x43 (67) entry indexes not covered by any field in this class.
   */
  public static int item_world_book_trend_stream = 0x7f0b010f;
  /**
   * Popup layouts occupy 0x7f0b0152 through 0x7f0b0157, a short contiguous run of six IDs.
   */
  public static int popup_gender_menu = 0x7f0b0152;
  public static int popup_memory_menu = 0x7f0b0153;
  public static int popup_my_plot_more = 0x7f0b0154;
  public static int popup_relation_menu = 0x7f0b0155;
  public static int popup_sort_menu = 0x7f0b0156;
  public static int popup_sticker_action = 0x7f0b0157;
  /**
   * View layouts start at 0x7f0b0165, jumping from 0x7f0b0157 after the last popup field. This is
   * another reason a range check such as "between the first and last field" would not prove that a
   * value is one of these IDs.
   */
  public static int view_plot_banner_carousel = 0x7f0b0165;
  public static int view_role_info_panel = 0x7f0b0166;
  public static int view_sticker_item = 0x7f0b0167;
  public static int view_titlebar = 0x7f0b0168;
  /**
   * This is the highest ID in the class, 0x7f0b0169. Code that validates a layout ID should
   * compare it against the specific fields it expects, because the values between the lowest and
   * highest field are not all assigned here.
   */
  public static int view_world_book_panel = 0x7f0b0169;
}
