package baba.qu.na;

/**
 * *
 * 简介：资源工具类
 * 1、存放应用用到的资源文件
 */
public final class R {

    public static final class anim {
        public static final int home_btn_anim = 0x7f040000;
        public static final int lock_pattern_anim = 0x7f040001;
        public static final int pop_enter = 0x7f040002;
        public static final int ss_enter_anim = 0x7f040003;
        public static final int ss_exit_anim1 = 0x7f040004;
        public static final int ss_exit_anim2 = 0x7f040005;
        public static final int ss_exit_anim3 = 0x7f040006;
        public static final int ss_exit_anim4 = 0x7f040007;
        public static final int ss_exit_anim5 = 0x7f040008;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int _3_text_color = 0x7f07001e;
        public static final int _8_text_color = 0x7f07001d;
        public static final int asset_tool_entrys_text_color = 0x7f07001c;
        public static final int color_text_1 = 0x7f070000;
        public static final int color_text_11 = 0x7f070004;
        public static final int color_text_14 = 0x7f070005;
        public static final int color_text_15 = 0x7f070006;
        public static final int color_text_16 = 0x7f070007;
        public static final int color_text_2 = 0x7f070001;
        public static final int color_text_3 = 0x7f070002;
        public static final int color_text_4 = 0x7f070003;
        public static final int color_view_bg_1 = 0x7f070008;
        public static final int dark = 0x7f07001b;
        public static final int darkgoldenrod = 0x7f070019;
        public static final int dialog_message_color = 0x7f070009;
        public static final int dialog_title_color = 0x7f07000a;
        public static final int download_progress_background_centercolor = 0x7f07000e;
        public static final int download_progress_background_endColor = 0x7f07000d;
        public static final int download_progress_background_loading = 0x7f07000f;
        public static final int download_progress_background_startcolor = 0x7f07000c;
        public static final int gold = 0x7f070017;
        public static final int gray = 0x7f070016;
        public static final int lightgoldenrodyellow = 0x7f070018;
        public static final int music_name = 0x7f07000b;
        public static final int snow = 0x7f07001a;
        public static final int tool_progress_background_centercolor = 0x7f070012;
        public static final int tool_progress_background_endColor = 0x7f070011;
        public static final int tool_progress_background_loading = 0x7f070013;
        public static final int tool_progress_background_startcolor = 0x7f070010;
        public static final int transparent = 0x7f070014;
        public static final int white = 0x7f070015;
    }

    public static final class dimen {
        public static final int _3_h = 0x7f080007;
        public static final int _3_text_size = 0x7f080008;
        public static final int _3_w = 0x7f080006;
        public static final int _8_h = 0x7f080004;
        public static final int _8_text_size = 0x7f080005;
        public static final int _8_w = 0x7f080003;
        public static final int asset_tool_entrys_h = 0x7f080001;
        public static final int asset_tool_entrys_text_size = 0x7f080002;
        public static final int asset_tool_entrys_w = 0x7f080000;
    }

    public static final class drawable {
        public static final int activity_content_bg = 0x7f020000;
        public static final int activity_content_title_bg = 0x7f020001;
        public static final int add_city_edit_bg = 0x7f020002;
        public static final int add_city_grid_click_bg = 0x7f020003;
        public static final int button_1_bg = 0x7f020004;
        public static final int button_1_bg_normal = 0x7f020005;
        public static final int button_1_bg_pressed = 0x7f020006;
        public static final int button_2_bg = 0x7f020007;
        public static final int button_2_bg_normal = 0x7f020008;
        public static final int button_2_bg_pressed = 0x7f020009;
        public static final int button_2_first_bg = 0x7f02000a;
        public static final int button_2_lastest_bg = 0x7f02000b;
        public static final int button_2_lastest_bg_normal = 0x7f02000c;
        public static final int button_2_lastest_bg_pressed = 0x7f02000d;
        public static final int button_2_middle_bg = 0x7f02000e;
        public static final int button_2_middle_bg_normal = 0x7f02000f;
        public static final int button_2_middle_bg_pressed = 0x7f020010;
        public static final int button_3_bg = 0x7f020011;
        public static final int button_3_bg_normal = 0x7f020012;
        public static final int button_3_bg_pressed = 0x7f020013;
        public static final int button_3_normal_bg = 0x7f020014;
        public static final int button_3_pressed_bg = 0x7f020015;
        public static final int dialog_message_bg = 0x7f020016;
        public static final int dialog_title_bg = 0x7f020017;
        public static final int expandablelist_1_bg = 0x7f020018;
        public static final int expandablelist_1_normal_bg = 0x7f020019;
        public static final int expandablelist_1_pressed_bg = 0x7f02001a;
        public static final int expandablelist_arrow_2_down = 0x7f02001b;
        public static final int expandablelist_arrow_2_right = 0x7f02001c;
        public static final int gallery_bg_1 = 0x7f02001d;
        public static final int gallery_item_1_bg = 0x7f02001e;
        public static final int grid_item_1_bg = 0x7f02001f;
        public static final int grid_item_2_bg = 0x7f020020;
        public static final int ic_launcher = 0x7f020021;
        public static final int icon = 0x7f020022;
        public static final int image_1_point = 0x7f020023;
        public static final int image_2_point = 0x7f020024;
        public static final int image_3_point = 0x7f020025;
        public static final int image_ad = 0x7f020026;
        public static final int image_add_1 = 0x7f020027;
        public static final int image_albums = 0x7f020028;
        public static final int image_already_download_1 = 0x7f020029;
        public static final int image_arrow_3_toward_right = 0x7f02002a;
        public static final int image_arrow_4_toward_left = 0x7f02002b;
        public static final int image_arrow_5_toward_left = 0x7f02002c;
        public static final int image_arrow_6_toward_right = 0x7f02002d;
        public static final int image_arrow_7_toward_right = 0x7f02002e;
        public static final int image_arrow_8_right = 0x7f02002f;
        public static final int image_back_1 = 0x7f020030;
        public static final int image_change_bg_off = 0x7f020031;
        public static final int image_change_bg_on = 0x7f020032;
        public static final int image_change_can = 0x7f020033;
        public static final int image_change_cannot = 0x7f020034;
        public static final int image_checkbox_1_off = 0x7f020035;
        public static final int image_checkbox_1_on = 0x7f020036;
        public static final int image_choose_1 = 0x7f020037;
        public static final int image_clean = 0x7f020038;
        public static final int image_clean_ing = 0x7f020039;
        public static final int image_close_1 = 0x7f02003a;
        public static final int image_close_3 = 0x7f02003b;
        public static final int image_close_4 = 0x7f02003c;
        public static final int image_delete = 0x7f02003d;
        public static final int image_delete_normal = 0x7f02003e;
        public static final int image_delete_pressed = 0x7f02003f;
        public static final int image_download_1 = 0x7f020040;
        public static final int image_edit = 0x7f020041;
        public static final int image_enter_game = 0x7f020042;
        public static final int image_entrance_da_activity_line = 0x7f020043;
        public static final int image_gold_1 = 0x7f020044;
        public static final int image_gprs_close = 0x7f020045;
        public static final int image_gprs_open = 0x7f020046;
        public static final int image_light_close = 0x7f020047;
        public static final int image_light_open = 0x7f020048;
        public static final int image_like_off = 0x7f020049;
        public static final int image_like_on = 0x7f02004a;
        public static final int image_mask = 0x7f02004b;
        public static final int image_more_1 = 0x7f02004c;
        public static final int image_more_2 = 0x7f02004d;
        public static final int image_open_bgs = 0x7f02004e;
        public static final int image_phone_gallery = 0x7f02004f;
        public static final int image_refresh_1 = 0x7f020050;
        public static final int image_save = 0x7f020051;
        public static final int image_shadow_1_left = 0x7f020052;
        public static final int image_shadow_1_right = 0x7f020053;
        public static final int image_shadow_2_right = 0x7f020054;
        public static final int image_share = 0x7f020055;
        public static final int image_share_normal = 0x7f020056;
        public static final int image_share_pressed = 0x7f020057;
        public static final int image_switch_brightness = 0x7f020058;
        public static final int image_switch_brightness_press = 0x7f020059;
        public static final int image_switch_music = 0x7f02005a;
        public static final int image_switch_music_press = 0x7f02005b;
        public static final int image_switch_volume = 0x7f02005c;
        public static final int image_switch_volume_press = 0x7f02005d;
        public static final int image_test = 0x7f02005e;
        public static final int image_tool_bar_thumb = 0x7f02005f;
        public static final int image_tool_light_big = 0x7f020060;
        public static final int image_tool_light_small = 0x7f020061;
        public static final int image_tool_voice_big = 0x7f020062;
        public static final int image_tool_voice_small = 0x7f020063;
        public static final int image_view_mark = 0x7f020064;
        public static final int image_vip_1 = 0x7f020065;
        public static final int image_wifi_1 = 0x7f020066;
        public static final int image_wifi_2 = 0x7f020067;
        public static final int image_wifi_3 = 0x7f020068;
        public static final int image_wifi_4 = 0x7f020069;
        public static final int image_wifi_5 = 0x7f02006a;
        public static final int image_wifi_6 = 0x7f02006b;
        public static final int list_item_1_bg = 0x7f02006c;
        public static final int list_item_1_selected_bg = 0x7f02006d;
        public static final int list_item_2_bg = 0x7f02006e;
        public static final int lock_password_edit_bg = 0x7f02006f;
        public static final int lock_password_kbkey_default = 0x7f020070;
        public static final int lock_password_kbkey_highlight = 0x7f020071;
        public static final int lock_password_layout_edit_bg = 0x7f020072;
        public static final int lock_pattern_btn_derault = 0x7f020073;
        public static final int lock_pattern_btn_touch = 0x7f020074;
        public static final int lock_pattern_direction_green_up = 0x7f020075;
        public static final int lock_pattern_direction_red_up = 0x7f020076;
        public static final int lock_pattern_layout_bg = 0x7f020077;
        public static final int lock_pattern_point_area_default = 0x7f020078;
        public static final int lock_pattern_point_area_green = 0x7f020079;
        public static final int lock_pattern_point_area_red = 0x7f02007a;
        public static final int main_item_screensaver_progress = 0x7f02007b;
        public static final int main_item_tool_progress = 0x7f02007c;
        public static final int menu_1_bg = 0x7f02007d;
        public static final int menu_1_item_bg = 0x7f02007e;
        public static final int menu_1_item_normal_bg = 0x7f02007f;
        public static final int menu_1_item_pressed_bg = 0x7f020080;
        public static final int menu_1_title_bg = 0x7f020081;
        public static final int music_player_bg = 0x7f020082;
        public static final int music_player_next = 0x7f020083;
        public static final int music_player_pause = 0x7f020084;
        public static final int music_player_play = 0x7f020085;
        public static final int music_player_repeat_all = 0x7f020086;
        public static final int music_player_repeat_one = 0x7f020087;
        public static final int music_player_shuffle = 0x7f020088;
        public static final int my_progress = 0x7f020089;
        public static final int password_kb_key_bg = 0x7f02008a;
        public static final int radio_button_2 = 0x7f02008b;
        public static final int radio_button_2_off = 0x7f02008c;
        public static final int radio_button_2_on = 0x7f02008d;
        public static final int screensaver_operation_bg = 0x7f02008e;
        public static final int screensaver_operation_bg_img = 0x7f02008f;
        public static final int screensaver_operation_image_shadow = 0x7f020090;
        public static final int setting_city_grid_click = 0x7f020091;
        public static final int setting_gps = 0x7f020092;
        public static final int setting_line_bg_bottom = 0x7f020093;
        public static final int setting_search_pic = 0x7f020094;
        public static final int settings_checkbox = 0x7f020095;
        public static final int settings_checkbox_off = 0x7f020096;
        public static final int settings_checkbox_on = 0x7f020097;
        public static final int settings_corner_bg = 0x7f020098;
        public static final int settings_dialog_clearlauncher = 0x7f020099;
        public static final int settings_dialog_setlauncher = 0x7f02009a;
        public static final int settings_expand_icon = 0x7f02009b;
        public static final int settings_item_line = 0x7f02009c;
        public static final int tab_text_color = 0x7f02009d;
        public static final int view_10_bg = 0x7f02009e;
        public static final int view_11_bg = 0x7f02009f;
        public static final int view_1_bg = 0x7f0200a0;
        public static final int view_5_bg = 0x7f0200a1;
        public static final int view_7_bg = 0x7f0200a2;
        public static final int view_8_bg = 0x7f0200a3;
        public static final int view_9_bg = 0x7f0200a4;
        public static final int welcome_activity_bg = 0x7f0200a5;
        public static final int welcome_selected = 0x7f0200a6;
        public static final int welcome_unselected = 0x7f0200a7;
    }

    public static final class id {
        public static final int view_tag = 0x7f090000;
        //---------------- about
        public static final int about_text_project_version_name = 0x7f090001;
        public static final int about_text_project_version_values = 0x7f090002;

        public static final int about_layout_share_micro_channel = 0x7f090003;
        public static final int about_text_share_micro_channel = 0x7f090004;

        public static final int about_layout_share_install_apk = 0x7f090005;
        public static final int about_text_share_install_apk = 0x7f090006;
        public static final int about_image_share_install_new = 0x7f090007;

        public static final int about_layout_share_evaluate = 0x7f090008;
        public static final int about_text_share_evaluate = 0x7f090009;

        public static final int about_layout_share_bluetooth = 0x7f09000a;
        public static final int about_text_share_bluetooth = 0x7f09000b;

        public static final int about_layout_share_attention = 0x7f09000c;
        public static final int about_text_share_attention = 0x7f09000d;

        public static final int about_text_share_mircolog = 0x7f09000e;
        public static final int about_text_share_mircolog_values = 0x7f09000f;
        //---------------- ad
        public static final int ad_top = 0x7f09005e;
        public static final int ad_dialog_close = 0x7f090060;
        public static final int ad_bottom = 0x7f090061;
        public static final int ad_app_icon = 0x7f090062;
        public static final int ad_app_name = 0x7f09005f;
        public static final int ad_app_version = 0x7f090063;
        public static final int ad_app_size = 0x7f090064;
        public static final int ad_app_info = 0x7f090065;
        public static final int ad_app_layout = 0x7f090066;
        public static final int ad_app_image01 = 0x7f090067;
        public static final int ad_app_image02 = 0x7f090068;
        public static final int ad_progressbar = 0x7f090069;
        public static final int ad_app_down = 0x7f09006a;
        public static final int ad_app_poster = 0x7f09006b;

        //---------------- background_resource
        public static final int background_resource_item_relative1 = 0x7f09006c;
        public static final int relative_image_bg_item = 0x7f09006d;
        public static final int relative_icon_bg_used = 0x7f09006e;
        public static final int relative_icon_bg_albums = 0x7f09006f;
        public static final int background_resource_item_relative2 = 0x7f090070;
        public static final int relative_image_bg_item2 = 0x7f090071;
        public static final int relative_icon_bg_used2 = 0x7f090072;
        public static final int background_resource_item_relative3 = 0x7f090073;
        public static final int relative_image_bg_item3 = 0x7f090074;
        public static final int relative_icon_bg_used3 = 0x7f090075;
        //---------------- bgs
        public static final int bgs_gridview_local_picture = 0x7f090010;
        public static final int bgs_pull_refresh_grid_image = 0x7f090011;
        public static final int bgs_progress_load_web_image = 0x7f090012;
        public static final int bgs_gridview_web_closed = 0x7f090076;
        public static final int bgs_website_open_layout = 0x7f0900ea;
        public static final int bgs_website_closed_layout = 0x7f0900eb;
        public static final int bgs_progress_wait_for_background = 0x7f0900ec;
        //---------------- class
        public static final int class_layout_operation_view = 0x7f090013;
        public static final int class_layout_main = 0x7f090014;
        public static final int class_layout_web_closed = 0x7f090015;
        public static final int class_text_service_err = 0x7f090016;
        public static final int class_layout_header = 0x7f090077;
        public static final int class_image_back = 0x7f090078;
        public static final int class_image_settings = 0x7f090079;
        public static final int class_layout_title = 0x7f09007a;
        public static final int class_text_title = 0x7f09007b;
        public static final int ls_resource_type = 0x7f09007c;
        public static final int class_list_resource = 0x7f09007d;
        public static final int class_progress_wait = 0x7f09007e;
        //---------------- combain
        public static final int combain_scroll_main = 0x7f090017;
        public static final int combain_entra = 0x7f090019;
        public static final int combain_progress_wait_loadweb = 0x7f090018;
        public static final int combain_linear_website = 0x7f09001a;
        public static final int combain_layout_website_closed = 0x7f09001b;
        public static final int combain_text_website_service_err = 0x7f09001c;
        public static final int combain_web_closed_text = 0x7f09011a;
        public static final int combain_layout_btns = 0x7f09011b;
        //---------------- content_combain_gallery
        public static final int content_combain_layout_gallery = 0x7f090121;
        public static final int content_combain_gallery_relativelayout1 = 0x7f09007f;
        public static final int content_combain_gallery_image1 = 0x7f090080;
        public static final int item_network_title1 = 0x7f090081;
        public static final int item_network_download1 = 0x7f090082;
        public static final int content_combain_gallery_relativelayout2 = 0x7f090083;
        public static final int content_combain_gallery_image2 = 0x7f090084;
        public static final int item_network_title2 = 0x7f090085;
        public static final int item_network_download2 = 0x7f090086;
        public static final int content_combain_gallery_relativelayout3 = 0x7f090088;
        public static final int content_combain_gallery_image3 = 0x7f090089;
        public static final int item_network_title3 = 0x7f09008a;
        public static final int item_network_download3 = 0x7f09008b;
        public static final int content_combain_gallery_relativelayout_more = 0x7f090087;
        // more2
        public static final int content_combain_gallery_relativelayout_more2 = 0x7f09008c;
        public static final int layout_website_item_loadmore_title = 0x7f090120;
        public static final int mygrideview = 0x7f090122;
        public static final int content_dialog_screen_broswer_wait = 0x7f09008d;

        //---------------- feedback
        public static final int feedback_image_back = 0x7f09001d;
        public static final int feedback_list_feedback = 0x7f09001e;
        //---------------- grid
        public static final int pro_gd = 0x7f090020;
        public static final int layout_grid = 0x7f09001f;
        public static final int grid_bottom_process = 0x7f090022;
        public static final int button_go_to = 0x7f090023;
        //---------------- exist_resource
        public static final int exist_resource_text_title = 0x7f09008e;
        public static final int exist_resource_layout = 0x7f09008f;
        public static final int exist_resource_grid = 0x7f090090;
        //---------------- gridview_item
        public static final int gridview_item_image = 0x7f090095;
        public static final int gridview_item_text = 0x7f090096;
        public static final int gridview_item_delete = 0x7f090097;
        public static final int gridview_item_using = 0x7f090098;
        public static final int grid_item_edit_layout = 0x7f090099;
        public static final int gridview_item_point_image_unselect = 0x7f09009a;
        public static final int gridview_item_point_image_select = 0x7f09009b;
        //---------------- help
        public static final int help_image_back = 0x7f090025;
        public static final int help_layout_header = 0x7f090024;
        public static final int help_layout_list = 0x7f090026;
        public static final int help_expandable = 0x7f090027;
        public static final int help_layout_qq_commniucation = 0x7f090028;
        public static final int help_text_qq_commniucation = 0x7f090029;
        public static final int childlayout = 0x7f09009c;
        public static final int child_text = 0x7f09009d;
        public static final int text_question_content = 0x7f09009e;
        public static final int image_expand_browser_tint = 0x7f09009f;
        //---------------- horizonal_grid
        public static final int horizonal_grid = 0x7f0900a0;
        public static final int item_gridview_wallpaper_relative1 = 0x7f0900a1;
        public static final int item_pic = 0x7f0900a2;
        public static final int item_network_title = 0x7f0900a3;
        public static final int item_network_download = 0x7f0900a4;
        public static final int item_gridview_wallpaper_relative2 = 0x7f0900a5;
        public static final int item_pic2 = 0x7f0900a6;
        public static final int item_gridview_wallpaper_relative3 = 0x7f0900a7;
        public static final int item_pic3 = 0x7f0900a8;
        //----------------
        public static final int main_scroll = 0x7f09002a;
        public static final int layout_relative = 0x7f09002b;
        public static final int layout_main_linear = 0x7f09002c;
        //---------------- lock_pattern_set
        public static final int pull_wait_progress = 0x7f09002e;
        public static final int wait_progress_bar = 0x7f09002d;
        public static final int lock_pattern_set_text_notify = 0x7f09002f;
        public static final int lock_pattern_set_lock_pattern = 0x7f090030;
        public static final int lock_pattern_set_button_confirm = 0x7f090031;
        //---------------- main
        public static final int main_layout_operation = 0x7f090032;
        public static final int main_layout_show = 0x7f090033;
        public static final int scrollview_website_mark = 0x7f090034;
        //---------------- point_not_enough
        public static final int point_not_enough_text_title = 0x7f090039;
        public static final int point_not_enough_current_point_number = 0x7f090037;
        public static final int point_not_enough_head_left = 0x7f090036;
        public static final int point_not_enough_title = 0x7f090035;
        public static final int point_noy_enough_icon = 0x7f09003a;
        public static final int point_not_enough_current_point = 0x7f09003c;
        public static final int point_not_enough_need_point = 0x7f09003b;
        public static final int point_not_enough_refresh_point = 0x7f09003d;
        public static final int point_not_enough_collect_point = 0x7f09003e;
        public static final int point_not_enough_back_screen = 0x7f090038;
        public static final int point_not_enough_guide_gallery = 0x7f090040;
        public static final int point_not_enough_vip = 0x7f09003f;
        //---------------- screen_saver
        public static final int screen_saver_layout_main = 0x7f090041;
        public static final int screen_saver_layout_screen_saver = 0x7f090042;
        public static final int screen_saver_layout_operation = 0x7f090043;
        public static final int screen_saver_layout_password = 0x7f090044;
        public static final int screen_saver_layout_ss = 0x7f090045;
        //---------------- screen_saver_password
        public static final int settings_password_back_imageview = 0x7f090046;
        public static final int setting_lock_pattern_switcher = 0x7f090047;
        public static final int setting_lock_pattern = 0x7f090048;
        public static final int setting_lock_password_switcher = 0x7f090049;
        public static final int setting_lock_password = 0x7f09004a;
        //---------------- setting
        public static final int settings_back_imageview = 0x7f09004b;
        public static final int setting_screensaver_switcher = 0x7f09004c;
        public static final int setting_lock_home_switcher = 0x7f09004d;
        public static final int setting_sound_switcher = 0x7f090051;
        public static final int setting_shake_switcher = 0x7f090052;
        public static final int setting_close_screen = 0x7f090053;
        public static final int setting_unlock_anim = 0x7f090054;
        public static final int setting_clean_launcher = 0x7f090055;
        public static final int setting_lock_home = 0x7f090056;
        public static final int setting_set_launcher = 0x7f090057;
        public static final int setting_music = 0x7f09004e;
        public static final int setting_phone_message = 0x7f09004f;
        public static final int setting_weather_city = 0x7f090050;

        public static final int single_view_combain = 0x7f090058;
        // welcome
        public static final int welcome_bg = 0x7f09005b;
        public static final int welcome_image_market = 0x7f09005c;
        // wpnet_state
        public static final int wpnet_state_layout = 0x7f09005d;
        //----------------  sp_detail
        public static final int sp_detail_layout_hidden_menu = 0x7f090059;
        public static final int sp_detail_layout_main = 0x7f09005a;
        public static final int sp_detail_main_layout_top = 0x7f0900ed;
        public static final int sp_detail_main_view_more = 0x7f0900ee;
        public static final int sp_detail_main_text_title = 0x7f0900ef;
        public static final int sp_detail_main_image_settings = 0x7f0900f0;
        public static final int sp_detail_main_layout_buttom = 0x7f0900f1;
        public static final int sp_detail_main_button_download = 0x7f0900f2;
        public static final int sp_detail_main_button_try_use = 0x7f0900f3;
        public static final int sp_detail_main_button_apply_screen = 0x7f0900f4;
        public static final int sp_detail_main_button_broswer = 0x7f0900f5;
        public static final int sp_detail_main_grid_bg = 0x7f0900f6;
        public static final int sp_detail_main_layout_middle_main = 0x7f0900f7;
        public static final int sp_detail_main_text_process = 0x7f0900f8;
        public static final int sp_deytail_main_progressbar_down = 0x7f0900f9;
        //----------------  spdetail_message
        public static final int spdetail_message_layout_left = 0x7f0900fa;
        public static final int spdetail_message_layout_point = 0x7f0900fb;
        public static final int spdetail_message_text_need_point = 0x7f0900fc;
        public static final int spdetail_message_text_point = 0x7f0900fd;
        public static final int spdetail_message_layout_down = 0x7f0900fe;
        public static final int spdetail_message_text_download_unit = 0x7f0900ff;
        public static final int spdetail_message_image_delete = 0x7f090100;
        public static final int spdetail_message_image_enjoy = 0x7f090101;
        public static final int spdetail_message_layout_like = 0x7f090102;
        public static final int spdetail_message_image_like = 0x7f090103;
        public static final int spdetail_message_text_like_time = 0x7f090104;
        public static final int spdetail_message_layout_change_bg = 0x7f090105;
        public static final int spdetail_message_arrow_to_right = 0x7f090106;
        //----------------  spdetail gallery
        public static final int gallery_item_layout = 0x7f090107;
        public static final int gallery_item_table_message = 0x7f090108;
        public static final int gallery_item_work_designer = 0x7f090109;
        public static final int gallery_item_work_size = 0x7f09010a;
        public static final int gallery_item_work_modify_time = 0x7f09010b;
        public static final int spdetail_gallery_item_img = 0x7f09010c;
        public static final int spdetail_gallery_item_img_enter_ad = 0x7f09010d;
        public static final int spdetail_main_middle_layout_message = 0x7f09010e;
        public static final int spdetail_main_middle_gallery = 0x7f09010f;
        //----------------  tabview
        public static final int tabview_image_about = 0x7f090110;
        public static final int tabview_text_app_name = 0x7f090111;
        public static final int tabview_image_settings = 0x7f090112;
        //----------------  view_edit
        public static final int view_edit_image_icon = 0x7f090113;
        public static final int view_edit_image_save = 0x7f090114;
        public static final int view_edit_layout_operation = 0x7f090115;
        public static final int view_edit_image_close = 0x7f090116;
        public static final int view_edit_gallery_show = 0x7f090117;
        public static final int view_edit_layout_add = 0x7f090118;
        public static final int view_edit_grid_picture = 0x7f090119;
        //----------------
        public static final int layout_item_horscroll_top = 0x7f09011e;
        public static final int layout_website_item_title = 0x7f09011f;
        public static final int content_web_settings = 0x7f09011c;
        public static final int content_web_refresh = 0x7f09011d;
        //---------------- adjust
        public static final int layout_adjust = 0x7f090123;
        public static final int layout_image_volume = 0x7f090124;
        public static final int layout_image_music = 0x7f090125;
        public static final int layout_image_brightness = 0x7f090126;
        public static final int tool_bar_image_small = 0x7f090127;
        public static final int tool_bar_seekbar = 0x7f090128;
        public static final int tool_bar_image_big = 0x7f090129;

        public static final int music_player_progressbar = 0x7f09012b;
        public static final int music_player_time_cur = 0x7f09012a;
        public static final int music_player_time_total = 0x7f09012c;
        //---------------- notification
        public static final int notification_image_icon = 0x7f0900ce;
        public static final int nofification_text_download = 0x7f0900cf;
        //----------------  operation_btn
        public static final int operation_btn_layout_menu = 0x7f0900d0;
        public static final int operation_btn_new = 0x7f0900d3;
        public static final int btn_resource_support = 0x7f0900d2;
        public static final int btn_set_user_password = 0x7f0900d4;
        public static final int btn_item_resource_setting = 0x7f0900d1;
        public static final int btn_item_resource_feedback = 0x7f0900d5;
        public static final int btn_item_resource_help = 0x7f0900d6;
        public static final int btn_item_resource_update = 0x7f0900d7;
        //----------------  password_keyboard
        public static final int password_keyboard_main = 0x7f0900d8;
        public static final int password_keyboard_edit = 0x7f0900d9;
        public static final int password_keyboard_edit_1 = 0x7f0900da;
        public static final int password_keyboard_edit_2 = 0x7f0900db;
        public static final int password_keyboard_edit_3 = 0x7f0900dc;
        public static final int password_keyboard_edit_4 = 0x7f0900dd;
        public static final int password_keyboard_keyboard = 0x7f0900de;
        //----------------  pattern_keyboard
        public static final int pattern_keyboard_main = 0x7f0900df;
        public static final int pattern_keyboard_text = 0x7f0900e0;
        public static final int pattern_keyboard_keyboard = 0x7f0900e1;
        //----------------  resource_type
        public static final int resource_type_list = 0x7f0900e2;
        //----------------  resource_type_item
        public static final int resource_type_item_layoyt_1 = 0x7f0900e3;
        public static final int resource_type_item_text_1 = 0x7f0900e4;
        public static final int resource_type_item_layoyt_2 = 0x7f0900e5;
        public static final int resource_type_item_text_2 = 0x7f0900e6;
        public static final int resource_type_item_layoyt_3 = 0x7f0900e7;
        public static final int resource_type_item_text_3 = 0x7f0900e8;
        //----------------  single_middle_hind
        public static final int single_middle_hind_suggest = 0x7f0900e9;

        //------------ music_player
        public static final int music_player_button_mode_repeatall = 0x7f0900c7;
        public static final int music_player_button_mode_repeatOne = 0x7f0900c8;
        public static final int music_player_button_mode_shuffle = 0x7f0900c9;
        public static final int music_player_button_start = 0x7f0900ca;
        public static final int music_player_button_pause = 0x7f0900cb;
        public static final int music_player_button_next = 0x7f0900cc;
        public static final int music_name = 0x7f0900cd;
        //------------ gallery_help
        public static final int gallery_help = 0x7f090021;
        //------------- dialog
        public static final int dialog = 0x7f0900c6;
        //----------------  footerview
        public static final int footview_layout_loading = 0x7f090091;
        public static final int footerview_pro = 0x7f090092;
        public static final int footview_text_loading = 0x7f090093;
        public static final int footview_load_fail = 0x7f090094;
        //-------------- weather_details
        public static final int weather_details_txt_city = 0x7f0900be;
        public static final int weather_details_txt_weather = 0x7f0900bf;
        public static final int weather_details_txt_temp_l_pre = 0x7f0900c0;
        public static final int weather_details_txt_temp_l = 0x7f0900c1;
        public static final int weather_details_txt_temp_h_pre = 0x7f0900c2;
        public static final int weather_details_txt_temp_h = 0x7f0900c3;
        public static final int weather_details_txt_time = 0x7f0900c4;
        // weather_image
        public static final int module_weather_img = 0x7f0900c5;
        //-------------- module_sign
        public static final int module_sign_rl = 0x7f0900bd;
        // module_alarm
        public static final int module_alarm_img = 0x7f0900a9;
        public static final int module_alarm_txt = 0x7f0900aa;
        // module_base_image
        public static final int module_base_image_img = 0x7f0900ab;
        // module_base_text
        public static final int module_base_text_txt = 0x7f0900ac;
        // module_battery
        public static final int module_battery_txt = 0x7f0900ad;
        // module_call
        public static final int module_call_img = 0x7f0900ae;
        public static final int module_call_rl = 0x7f0900af;
        public static final int module_call_circle_txt = 0x7f0900b0;
        // module_clock
        public static final int module_clock_img_hour_ten = 0x7f0900b1;
        public static final int module_clock_img_hour_unit = 0x7f0900b2;
        public static final int module_clock_img_dot = 0x7f0900b3;
        public static final int module_clock_img_min_ten = 0x7f0900b4;
        public static final int module_clock_img_min_unit = 0x7f0900b5;
        // module_mask
        public static final int module_mask_img = 0x7f0900b6;
        // module_news
        public static final int module_news_txt = 0x7f0900b7;
        // module_sms
        public static final int module_sms_img = 0x7f0900b8;
        public static final int module_sms_rl = 0x7f0900b9;
        public static final int module_sms_circle_txt = 0x7f0900ba;
        // module_statusbar_image
        public static final int module_statusbar_image = 0x7f0900bb;
        // module_unlock
        public static final int module_unlock_img = 0x7f0900bc;
        //---------------- menu
        public static final int menu_buttom_feedback = 0x7f09013c;
        public static final int menu_buttom_setting = 0x7f09013b;
        //------------- tab_indicator
        public static final int tab_indicator_text = 0x7f09013a;
        //------------- city
        public static final int locateCityText = 0x7f090137;
        public static final int locateCity = 0x7f090138;
        public static final int griditem_city_name = 0x7f090139;
        public static final int gv_default_city = 0x7f090135;
        public static final int current_cityname = 0x7f09012d;
        public static final int ibsearch = 0x7f090133;
        public static final int define_city_button = 0x7f090130;
        public static final int tv_add_city = 0x7f090131;
        public static final int edittext = 0x7f090132;
        public static final int gps = 0x7f090136;
        public static final int tv_default_city = 0x7f090134;
        public static final int gps_view = 0x7f09012f;
        public static final int auto_add_view = 0x7f09012e;
    }

    public static final class layout {
        public static final int activity_about = 0x7f030000;
        public static final int activity_bgs_gridview_local = 0x7f030001;
        public static final int activity_bgs_webimage = 0x7f030002;
        public static final int activity_class = 0x7f030003;
        public static final int activity_combain = 0x7f030004;
        public static final int activity_gridview_local = 0x7f030006;
        public static final int activity_help = 0x7f030008;
        public static final int activity_main = 0x7f03000b;
        public static final int activity_point_not_enough = 0x7f03000d;
        public static final int activity_screen_saver = 0x7f03000e;
        public static final int activity_setting_setkey = 0x7f030010;
        public static final int activity_settings = 0x7f030011;
        public static final int activity_sp_detail = 0x7f030013;
        public static final int activity_welcome = 0x7f030014;
        public static final int activity_wpnet_state = 0x7f030015;
        public static final int ad_activity = 0x7f030016;
        public static final int ad_dialog = 0x7f030017;
        public static final int ad_image = 0x7f030018;
        public static final int layout_bakcground_resource_item = 0x7f030019;
        public static final int layout_bg_show_resource = 0x7f03001a;
        public static final int layout_class = 0x7f03001c;
        public static final int layout_content_gallery = 0x7f03001d;
        public static final int layout_dialog_screen_broswer = 0x7f03001e;
        public static final int layout_footerview = 0x7f030020;
        public static final int layout_gridview_item_point = 0x7f030023;
        public static final int layout_horizonal_gridview = 0x7f030026;
        public static final int layout_item_imageview_network = 0x7f030027;
        public static final int layout_music_player = 0x7f030039;
        public static final int layout_operation_btn = 0x7f03003b;
        public static final int layout_password_keyboard = 0x7f03003c;
        public static final int layout_pattern_keyboard = 0x7f03003e;
        public static final int layout_resource_type = 0x7f03003f;
        public static final int layout_resource_type_item = 0x7f030040;
        public static final int layout_single_middle_hind = 0x7f030041;
        public static final int layout_sp_detail_main = 0x7f030042;
        public static final int layout_sp_detail_message = 0x7f030043;
        public static final int layout_spdetail_gallery_item = 0x7f030044;
        public static final int layout_spdetail_main_middle = 0x7f030045;
        public static final int layout_tab_view = 0x7f030046;
        public static final int layout_wait_message = 0x7f030048;
        public static final int layout_wait_title = 0x7f030049;
        public static final int layout_website_horizontalscroll = 0x7f03004b;
        public static final int layout_password_keyboard_setting = 0x7f03003d;
        public static final int layout_module_bg = 0x7f03002c;
        public static final int layout_module_alarm = 0x7f030028;
        public static final int layout_module_base_image = 0x7f030029;
        public static final int layout_module_base_text = 0x7f03002a;
        public static final int layout_module_battery = 0x7f03002b;
        public static final int layout_module_call = 0x7f03002d;
        public static final int layout_module_clock_time_picture_horizontal = 0x7f03002e;
        public static final int layout_module_clock_time_picture_vertical = 0x7f03002f;
        public static final int layout_module_mask = 0x7f030030;
        public static final int layout_module_news = 0x7f030031;
        public static final int layout_module_sms = 0x7f030032;
        public static final int layout_module_statusbar_image = 0x7f030033;
        public static final int layout_module_unlock = 0x7f030035;
        public static final int layout_module_wallclock_time = 0x7f030036;
        public static final int layout_module_weather_details = 0x7f030037;
        public static final int layout_module_weather_image = 0x7f030038;
        public static final int mobi_h_screen_save_entrance = 0x7f03004c;
        public static final int mobi_h_view_adjust = 0x7f03004d;
        public static final int mobi_h_view_musicplayer = 0x7f03004e;
        public static final int layout_module_time_clock = 0x7f030034;
        public static final int layout_notification = 0x7f03003a;
        public static final int layout_web_closed = 0x7f03004a;
        public static final int layout_bgs_gridview_website_closed = 0x7f03001b;
        public static final int activity_feedback = 0x7f030005;
        public static final int layout_gridview_item = 0x7f030021;
        public static final int layout_gridview_item_edit = 0x7f030022;
        public static final int layout_help_listview = 0x7f030025;
        public static final int layout_help_childitem = 0x7f030024;
        public static final int layout_exist_resource = 0x7f03001f;
        public static final int activity_lock_pattern_set = 0x7f03000a;
        public static final int activity_guide = 0x7f030007;
        public static final int activity_screen_saver_7 = 0x7f03000f;
        public static final int layout_view_edit = 0x7f030047;
        public static final int activity_linear_view_network = 0x7f030009;
        public static final int activity_market_combain = 0x7f03000c;
        public static final int activity_settings_lockhome = 0x7f030012;
        public static final int password_number_main = 0x7f03004f;
        public static final int setting_add_city = 0x7f030050;
        public static final int setting_gps = 0x7f030051;
        public static final int setting_griditem_city = 0x7f030052;
        public static final int tab_indicator = 0x7f030053;
    }

    public static final class menu {
        public static final int button_menu = 0x7f0c0000;
    }

    public static final class raw {
        public static final int mobi_city = 0x7f060000;
    }

    public static final class string {
        public static final int app_name = 0x7f0a0008;
        public static final int log_no_folder = 0x7f0a0009;
        public static final int log_res_index_err = 0x7f0a000a;
        public static final int log_no_image = 0x7f0a000b;
        public static final int folder_no_found = 0x7f0a000c;
        public static final int folder_no_match = 0x7f0a000d;
        public static final int mylog_left = 0x7f0a000e;
        public static final int mylog_right = 0x7f0a000f;
        public static final int no_found_txt = 0x7f0a0010;
        public static final int error_color = 0x7f0a0011;
        public static final int background_information = 0x7f0a0012;
        public static final int background_change_step = 0x7f0a0013;
        //---------------- weather
        public static final int weather_database_success = 0x7f0a0014;
        public static final int weather_location_start = 0x7f0a0015;
        public static final int weather_location_stop = 0x7f0a0016;
        public static final int weather_no_found = 0x7f0a0017;
        public static final int weather_location_use = 0x7f0a0018;
        public static final int weather_weatherIf_start = 0x7f0a0019;
        public static final int weather_weatherIf_stop = 0x7f0a001a;
        public static final int weather_weather_error = 0x7f0a001b;
        public static final int weather_weather_success = 0x7f0a001c;
        public static final int weather_weatherIf_use = 0x7f0a001d;
        public static final int weather_weatherIf_nouse = 0x7f0a001e;
        public static final int weather_network_error = 0x7f0a001f;
        //---------------- wifi
        public static final int wifi_success = 0x7f0a0020;
        public static final int wifi_failed = 0x7f0a0021;
        //---------------- gprs
        public static final int gprs_success = 0x7f0a0022;
        public static final int gprs_failed = 0x7f0a0023;
        //---------------- city
        public static final int add_city = 0x7f0a0026;
        public static final int add_city_edit_text = 0x7f0a0025;
        public static final int add_city_hot = 0x7f0a0024;
        public static final int auto_add = 0x7f0a0027;
        public static final int current_city = 0x7f0a0028;
        public static final int locale_city = 0x7f0a0029;
        //---------------- module info
        public static final int clock_information = 0x7f0a002a;
        public static final int clock_update = 0x7f0a002b;
        public static final int clock_lunar_update = 0x7f0a002c;
        public static final int clock_solar_update = 0x7f0a002d;
        public static final int clock_timenumberhorizontal_update = 0x7f0a002e;
        public static final int clock_timenumbervertical_update = 0x7f0a002f;
        public static final int clock_week_update = 0x7f0a0030;
        public static final int wallclock_information = 0x7f0a0031;
        public static final int wallclock_update = 0x7f0a0032;
        public static final int battery_information = 0x7f0a0033;
        public static final int battery_update = 0x7f0a0034;
        public static final int battery_low = 0x7f0a0035;
        public static final int battery_charging = 0x7f0a0036;
        public static final int battery_full = 0x7f0a0037;
        public static final int battery_path_error = 0x7f0a0038;
        public static final int sign_information = 0x7f0a0039;
        public static final int sign_update = 0x7f0a003a;
        public static final int news_information = 0x7f0a003b;
        public static final int news_update = 0x7f0a003c;
        public static final int sms_information = 0x7f0a0041;
        public static final int sms_update = 0x7f0a0042;
        public static final int mask_information = 0x7f0a0043;
        public static final int mask_update = 0x7f0a0044;
        public static final int call_information = 0x7f0a003f;
        public static final int call_update = 0x7f0a0040;
        public static final int alarmclock_information = 0x7f0a0045;
        public static final int alarmclock_update = 0x7f0a0046;
        public static final int unlock_information = 0x7f0a003d;
        public static final int unlock_update = 0x7f0a003e;
        public static final int gesture_anim_error = 0x7f0a0048;
        public static final int time_anim_error = 0x7f0a0047;
        public static final int lu_showparams = 0x7f0a0049;
        public static final int lu_rect_id = 0x7f0a004b;
        public static final int choose_picture = 0x7f0a0006;
        public static final int inedex_of_resource = 0x7f0a004a;
        public static final int index_out_resource = 0x7f0a004c;
        public static final int time_anim_repeat_error = 0x7f0a004e;
        public static final int read_zip_file = 0x7f0a004d;
        //---------------- content
        public static final int content_walltitle = 0x7f0a004f;
        public static final int content_downloadbtn = 0x7f0a0050;
        public static final int content_setwallbtn = 0x7f0a0051;
        public static final int content_broswerbtn = 0x7f0a0052;
        public static final int content_try_use = 0x7f0a0053;
        public static final int content_web_is_closed = 0x7f0a0054;
        public static final int content_web_poor_network_signal = 0x7f0a0055;
        public static final int content_web_settings = 0x7f0a0056;
        public static final int content_web_refresh = 0x7f0a0057;
        public static final int content_web_check = 0x7f0a0058;
        public static final int content_web_reload = 0x7f0a0059;
        public static final int resouce_work_designer = 0x7f0a005a;
        public static final int resouce_work_size = 0x7f0a005b;
        public static final int resouce_work_time_change = 0x7f0a005c;
        public static final int spdetail_need_point = 0x7f0a005d;
        public static final int spdetail_point_unit = 0x7f0a005e;
        public static final int spdetail_download_point = 0x7f0a005f;
        public static final int menu_right_btn_bluebooth_enjoy = 0x7f0a0060;
        public static final int menu_right_btn_support = 0x7f0a0061;
        public static final int menu_right_btn_setting = 0x7f0a0062;
        public static final int menu_right_btn_setkey = 0x7f0a0063;
        //---------------- menu / about
        public static final int menu_buttom_feedback_string = 0x7f0a0064;
        public static final int menu_buttom_help_guide = 0x7f0a0065;
        public static final int menu_buttom_setting_string = 0x7f0a0066;
        public static final int menu_buttom_about_us_string = 0x7f0a0067;
        public static final int menu_name = 0x7f0a0068;
        public static final int about_update_is_new = 0x7f0a0069;
        public static final int about_refresh_apk_title = 0x7f0a006a;
        public static final int about_update = 0x7f0a006b;
        public static final int clip_success = 0x7f0a006d;
        public static final int thanks_team = 0x7f0a006e;
        public static final int enjoy_project_prefix = 0x7f0a0072;
        public static final int enjoy_project_suffix = 0x7f0a0073;
        public static final int enjoy_project_title = 0x7f0a0074;
        //---------------- settings
        public static final int settings_install_dialog_title = 0x7f0a0075;
        public static final int settings_install_dialog_message = 0x7f0a0076;
        public static final int settings_install_dialog_sure = 0x7f0a0077;
        public static final int settings_install_dialog_negative = 0x7f0a0078;
        public static final int settings_show_phone_and_message = 0x7f0a0079;
        public static final int settings_has_show_phone_and_message = 0x7f0a007a;
        public static final int settings_install_phone_dialog_title = 0x7f0a007b;
        public static final int settings_install_phone_dialog_summary = 0x7f0a007c;
        public static final int settings_install_phone_dialog_message = 0x7f0a007d;
        public static final int settings_install_phone_dialog_sure = 0x7f0a007e;
        public static final int settings_install_phone_dialog_negative = 0x7f0a007f;
        public static final int setting_gobutton_recommend = 0x7f0a006c;
        //---------------- wpdetail
        public static final int wpdetail_operation_layout_qq = 0x7f0a0000;
        public static final int wpdetail_operation_layout_qq_value = 0x7f0a0001;
        public static final int wpdetail_operation_layout_about = 0x7f0a006f;
        public static final int wpdetail_operation_layout_help = 0x7f0a0070;
        public static final int web_and_albums = 0x7f0a0007;
        //---------------- main tabs
        public static final int main_tab_hot_wallpaper = 0x7f0a0004;
        public static final int main_tab_my_wallpaper = 0x7f0a0002;
        public static final int main_tab_net_wallpeper = 0x7f0a0003;
        public static final int main_tab_new_wallpaper = 0x7f0a0005;
        public static final int website_combain_item_top_loadmore = 0x7f0a0071;
        //---------------- dialogs / toasts
        public static final int dialog_wait_title = 0x7f0a0091;
        public static final int dialog_wait_download_picture = 0x7f0a0092;
        public static final int dialog_setscreensaver = 0x7f0a0093;
        public static final int dialog_wait_check_update = 0x7f0a0094;
        public static final int help_information = 0x7f0a0090;
        public static final int web_service_err = 0x7f0a008f;
        public static final int pull_loading_more = 0x7f0a008d;
        public static final int pull_load_failed = 0x7f0a008e;
        public static final int list_lock = 0x7f0a0087;
        public static final int list_setapplay = 0x7f0a0088;
        public static final int list_broswer = 0x7f0a0089;
        public static final int list_fail_set = 0x7f0a008c;
        public static final int list_start_set = 0x7f0a008a;
        public static final int list_success_set = 0x7f0a008b;
        public static final int super_user_title = 0x7f0a0083;
        public static final int super_btn_become_user = 0x7f0a0082;
        public static final int super_btn_refresh_point = 0x7f0a0080;
        public static final int super_btn_refreshing_point = 0x7f0a0081;
        public static final int super_btn_free_acquire = 0x7f0a0084;
        public static final int super_btn_to_member = 0x7f0a0085;
        public static final int super_user_message = 0x7f0a0086;
        public static final int toast_bg_resource_load_fail = 0x7f0a0095;
        public static final int toast_bg_resources_preview_load_fail = 0x7f0a0096;
        public static final int toast_resource_load_fail = 0x7f0a0099;
        public static final int toast_resource_load_success = 0x7f0a009a;
        public static final int toast_network_colse = 0x7f0a009b;
        public static final int toast_feedback_submit_over = 0x7f0a009c;
        public static final int toast_feedback_submit_alert = 0x7f0a009d;
        public static final int toast_about_check_lastest_version = 0x7f0a009e;
        public static final int toast_about_already_new = 0x7f0a009f;
        public static final int toast_del_resource_inside = 0x7f0a00a0;
        public static final int toast_del_resource_using = 0x7f0a00a1;
        public static final int toast_del_resource_success = 0x7f0a00a2;
        public static final int toast_resource_hasnot_resource = 0x7f0a00a3;
        public static final int toast_resource_goto_last = 0x7f0a00a5;
        public static final int toast_net_preview_load_fail = 0x7f0a00a4;
        public static final int toast_password_gridview_set_success = 0x7f0a00a9;
        public static final int toast_password_num_set_success = 0x7f0a00aa;
        public static final int toast_super_come_true = 0x7f0a00ab;
        public static final int toast_update_version = 0x7f0a00ac;
        public static final int toast_acquire_lastest_version = 0x7f0a00ad;
        public static final int toast_refresh_point_over = 0x7f0a00ae;
        public static final int toast_clear_project = 0x7f0a00af;
        public static final int toast_welcome_internal_memory_lacking = 0x7f0a00b0;
        public static final int toast_welcome_external_memory_lacking = 0x7f0a00b1;
        public static final int toast_no_space_left_on_device = 0x7f0a00b2;
        public static final int toast_resource_load_err_net = 0x7f0a00b3;
        public static final int toast_bg_cannt_change = 0x7f0a0097;
        public static final int toast_bg_cannt_change_undown = 0x7f0a0098;
        public static final int toast_del_undownload_resource = 0x7f0a00a6;
        public static final int toast_resource_download_fail = 0x7f0a00a7;
        public static final int toast_web_speed_slow = 0x7f0a00a8;
    }

    public static final class style {
        public static final int screensaver_activity = 0x7f0b0000;
        public static final int screensaver_content_tab = 0x7f0b0001;
        public static final int screensaver_content_tab_normal = 0x7f0b0002;
        public static final int content_web_closed = 0x7f0b0005;
        public static final int screensaver_horizontalscrollview_top_titile = 0x7f0b0004;

        public static final int Theme_Spread_Dialog = 0x7f0b0006;
        public static final int style_dialog = 0x7f0b0007;

        public static final int download_progressBar = 0x7f0b0009;
        public static final int MyProgressBarStyleHorizontal = 0x7f0b0003;
        public static final int style_text_title_first = 0x7f0b0008;

        // ssexit animation
        public static final int ss_exit_anim1 = 0x7f0b000a;
        public static final int ss_exit_anim2 = 0x7f0b000b;
        public static final int ss_exit_anim3 = 0x7f0b000c;
        public static final int ss_exit_anim4 = 0x7f0b000d;
        public static final int ss_exit_anim5 = 0x7f0b000e;

        public static final int Theme_CustomTabFoo = 0x7f0b000f;
        public static final int style_in_1 = 0x7f0b0010;
        public static final int style_button_1 = 0x7f0b0011;
        public static final int style_button_1_18 = 0x7f0b0012;
        public static final int style_menu_2 = 0x7f0b0013;
        public static final int style_button_3 = 0x7f0b0014;
        public static final int style_text_1 = 0x7f0b0015;
        public static final int style_text_5 = 0x7f0b0016;
        public static final int style_text_16 = 0x7f0b0018;
        public static final int style_text_3 = 0x7f0b0017;
        public static final int style_text_title_2 = 0x7f0b0019;
        public static final int style_text_title_3 = 0x7f0b001a;
        public static final int style_text_summary_2 = 0x7f0b001b;
        public static final int style_text_summary_3 = 0x7f0b001c;
        public static final int style_text_summary_4 = 0x7f0b001d;
        public static final int style_text_summary_5 = 0x7f0b001e;
        public static final int style_text_1_14 = 0x7f0b001f;
        public static final int style_text_1_15 = 0x7f0b0020;
        public static final int style_text_1_18 = 0x7f0b0021;
        public static final int style_text_1_20 = 0x7f0b0022;
        public static final int style_text_2_15 = 0x7f0b0023;
        public static final int style_text_2_16 = 0x7f0b0024;
        public static final int style_text_2_18 = 0x7f0b0025;
        public static final int style_text_2_20 = 0x7f0b0026;
        public static final int style_text_11_18 = 0x7f0b0027;
    }

    public static final class xml {
        public static final int about = 0x7f050000;
        public static final int feedbacks = 0x7f050001;
        public static final int help = 0x7f050002;
    }
}
