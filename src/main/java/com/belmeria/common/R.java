package com.belmeria.common;

public final class R {
    public static final class attr {
        public static final int cropImageStyle = 2130771969;
        public static final int imgSrc = 2130771992;
        public static final int cropMode = 2130771993;
        public static final int backgroundColor = 2130771994;
        public static final int overlayColor = 2130771995;
        public static final int frameColor = 2130771996;
        public static final int handleColor = 2130771997;
        public static final int guideColor = 2130771998;
        public static final int guideShowMode = 2130771999;
        public static final int handleShowMode = 2130772000;
        public static final int handleSize = 2130772001;
        public static final int touchPadding = 2130772002;
        public static final int minFrameSize = 2130772003;
        public static final int frameStrokeWeight = 2130772004;
        public static final int guideStrokeWeight = 2130772005;
        public static final int cropEnabled = 2130772006;
        public static final int initialFrameScale = 2130772007;
        public static final int highlightColor = 2130772008;
        public static final int showThirds = 2130772009;
        public static final int showCircle = 2130772010;
        public static final int showHandles = 2130772011;
        public static final int cropviewViewportHeightRatio = 2130772012;
        public static final int cropviewViewportHeaderFooterColor = 2130772013;
        public static final int cropviewMaxScale = 2130772014;
        public static final int cropviewMinScale = 2130772015;
        public static final int ci_radius = 2130771981;
        public static final int ci_margin = 2130771982;
        public static final int ci_background = 2130771983;
        public static final int ci_selected_background = 2130771984;
        public static final int ci_gravity = 2130771985;
        public static final int ci_mode = 2130771986;
        public static final int arrowTint = 2130772021;
        public static final int hideArrow = 2130772022;
    }

    public static final class color {
        public static final int gray_holo_dark;
        public static final int gray_holo_light;
        public static final int green;
        public static final int crop__selector_pressed = 2131230720;
        public static final int base_dialog_positive_text_color = 2131230781;
        public static final int normal_color = 2131230753;
        public static final int select_color = 2131230756;
        public static final int black_a10_color = 2131230727;
        public static final int tb_munion_item_force = 2131230758;
        public static final int theme_color = 2131230761;
        public static final int default_bg = 2131230737;
        public static final int default_split_line_color = 2131230741;
        public static final int divider_color = 2131230743;
        public static final int default_theme_text_color = 2131230742;
        public static final int biz_audio_progress_bg = 2131230723;
        public static final int biz_audio_progress_first = 2131230724;
        public static final int biz_audio_progress_second = 2131230725;
        public static final int splash_bg = 2131230757;
        public static final int default_list_divider_color = 2131230740;
        public static final int crop__button_bar = 2131230734;
        public static final int crop__button_text = 2131230735;
        public static final int crop__selector_focused = 2131230736;
        public static final int base_dialog_negative_text_color = 2131230780;
        public static final int switcher_item_text_selector = 2131230782;
        static {
            gray_holo_dark = 2131230746;
            gray_holo_light = 2131230747;
            green = 2131230748;
        }
    }

    public static final class styleable {
        public static final int CropImageView_imgSrc = 0;
        public static final int CropImageView_cropMode = 1;
        public static final int CropImageView_backgroundColor = 2;
        public static final int CropImageView_overlayColor = 3;
        public static final int CropImageView_frameColor = 4;
        public static final int CropImageView_handleColor = 5;
        public static final int CropImageView_guideColor = 6;
        public static final int CropImageView_guideShowMode = 7;
        public static final int CropImageView_handleShowMode = 8;
        public static final int CropImageView_handleSize = 9;
        public static final int CropImageView_touchPadding = 10;
        public static final int CropImageView_minFrameSize = 11;
        public static final int CropImageView_frameStrokeWeight = 12;
        public static final int CropImageView_guideStrokeWeight = 13;
        public static final int CropImageView_cropEnabled = 14;
        public static final int CropImageView_initialFrameScale = 15;
        public static final int CropImageView_highlightColor = 16;
        public static final int CropImageView_showThirds = 17;
        public static final int CropImageView_showCircle = 18;
        public static final int CropImageView_showHandles = 19;
        public static final int[] CircleIndicator;
        public static final int CircleIndicator_ci_radius;
        public static final int CircleIndicator_ci_margin;
        public static final int CircleIndicator_ci_background;
        public static final int CircleIndicator_ci_selected_background;
        public static final int CircleIndicator_ci_gravity;
        public static final int CircleIndicator_ci_mode;
        public static final int[] CropImageView;
        public static final int[] CropView;
        public static final int CropView_cropviewViewportHeightRatio = 0;
        public static final int CropView_cropviewViewportHeaderFooterColor = 1;
        public static final int CropView_cropviewMaxScale = 2;
        public static final int CropView_cropviewMinScale = 3;
        public static final int[] NiceSpinnerBlack;
        public static final int NiceSpinnerBlack_arrowTint;
        public static final int NiceSpinnerBlack_hideArrow;
        static {
            CircleIndicator_ci_radius = 0;
            CircleIndicator_ci_margin = 1;
            CircleIndicator_ci_background = 2;
            CircleIndicator_ci_selected_background = 3;
            CircleIndicator_ci_gravity = 4;
            CircleIndicator_ci_mode = 5;
            NiceSpinnerBlack_arrowTint = 0;
            NiceSpinnerBlack_hideArrow = 1;
            CircleIndicator = new int[] { 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986 };
            CropImageView = new int[] { 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011 };
            CropView = new int[] { 2130772012, 2130772013, 2130772014, 2130772015 };
            NiceSpinnerBlack = new int[] { 2130772021, 2130772022 };
        }
    }

    public static final class drawable {
        public static final int butterfly = 2130837539;
        public static final int crop__texture = 2130837549;
        public static final int crop__ic_cancel = 2130837546;
        public static final int crop__ic_done = 2130837547;
        public static final int picker_browser = 2130837576;
        public static final int icon_tv = 2130837566;
        public static final int icon_tv_small = 2130837568;
        public static final int biz_news_detailpage_loading_large_icon = 2130837524;
        public static final int base_dialog_default_btn_bg = 2130837521;
        public static final int dlna_tv_btn_bg_selector = 2130837555;
        public static final int selection_divider;
        public static final int shipin_shang = 2130837607;
        public static final int shipin_xia = 2130837608;
        public static final int spinner_selector;
        public static final int spinner_drawable;
        public static final int spinner_arrow_white;
        public static final int umeng_common_gradient_orange = 2130837629;
        public static final int tb_munion_icon = 2130837625;
        public static final int actionsheet_button1;
        public static final int actionsheet_button1_normal = 2130837505;
        public static final int actionsheet_button1_press = 2130837506;
        public static final int actionsheet_button_bottom;
        public static final int actionsheet_button_bottom_n = 2130837508;
        public static final int actionsheet_button_bottom_p = 2130837509;
        public static final int actionsheet_button_center;
        public static final int actionsheet_button_center_n = 2130837511;
        public static final int actionsheet_button_center_p = 2130837512;
        public static final int actionsheet_button_single;
        public static final int actionsheet_button_single_n = 2130837514;
        public static final int actionsheet_button_single_p = 2130837515;
        public static final int actionsheet_button_top;
        public static final int actionsheet_button_top_n = 2130837517;
        public static final int actionsheet_button_top_p = 2130837518;
        public static final int bg_black_a10_selector = 2130837522;
        public static final int biz_audio_sublist_item_img_icon = 2130837523;
        public static final int biz_news_list_ad_video_close_btn = 2130837525;
        public static final int biz_video_bar_bg = 2130837526;
        public static final int biz_video_danmaku_switcher_bg = 2130837527;
        public static final int biz_video_danmaku_write = 2130837528;
        public static final int biz_video_expand = 2130837529;
        public static final int biz_video_list_play_icon_big = 2130837530;
        public static final int biz_video_pause = 2130837531;
        public static final int biz_video_play = 2130837532;
        public static final int biz_video_progress_thumb = 2130837533;
        public static final int biz_video_progressbar = 2130837534;
        public static final int biz_video_shrink = 2130837535;
        public static final int btn_back_selector = 2130837536;
        public static final int btn_exit_dlna_bg_bg = 2130837537;
        public static final int btn_green_shape_selector = 2130837538;
        public static final int crop__divider = 2130837545;
        public static final int crop__selectable_background = 2130837548;
        public static final int crop__tile = 2130837550;
        public static final int drop_down_shadow;
        public static final int ic_action_bulb = 2130837560;
        public static final int ic_action_music_2 = 2130837561;
        public static final int ic_content_add = 2130837562;
        public static final int ic_content_content_cut = 2130837563;
        public static final int ic_launcher = 2130837564;
        public static final int icon_tv_big = 2130837567;
        public static final int icon_tv_small_gray = 2130837569;
        public static final int icon_tv_small_white = 2130837570;
        public static final int rotate_loading = 2130837589;
        public static final int rotate_loading_white = 2130837590;
        public static final int spinner_arrow_black;
        public static final int tb_munion_item_selector = 2130837626;
        public static final int umeng_common_gradient_green = 2130837628;
        public static final int umeng_common_gradient_red = 2130837630;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837709;
        public static final int umeng_update_btn_check_off_holo_light = 2130837710;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837711;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837712;
        public static final int umeng_update_btn_check_on_holo_light = 2130837713;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837714;
        public static final int umeng_update_button_cancel_bg_focused = 2130837715;
        public static final int umeng_update_button_cancel_bg_normal = 2130837716;
        public static final int umeng_update_button_cancel_bg_selector = 2130837717;
        public static final int umeng_update_button_cancel_bg_tap = 2130837718;
        public static final int umeng_update_button_check_selector = 2130837719;
        public static final int umeng_update_button_close_bg_selector = 2130837720;
        public static final int umeng_update_button_ok_bg_focused = 2130837721;
        public static final int umeng_update_button_ok_bg_normal = 2130837722;
        public static final int umeng_update_button_ok_bg_selector = 2130837723;
        public static final int umeng_update_button_ok_bg_tap = 2130837724;
        public static final int umeng_update_close_bg_normal = 2130837725;
        public static final int umeng_update_close_bg_tap = 2130837726;
        public static final int umeng_update_dialog_bg = 2130837727;
        public static final int umeng_update_title_bg = 2130837728;
        public static final int umeng_update_wifi_disable = 2130837729;
        public static final int video_format_switcher_bg = 2130837735;
        static {
            actionsheet_button1 = 2130837504;
            actionsheet_button_bottom = 2130837507;
            actionsheet_button_center = 2130837510;
            actionsheet_button_single = 2130837513;
            actionsheet_button_top = 2130837516;
            drop_down_shadow = 2130837556;
            selection_divider = 2130837599;
            spinner_arrow_black = 2130837612;
            spinner_arrow_white = 2130837613;
            spinner_drawable = 2130837614;
            spinner_selector = 2130837615;
        }
    }

    public static final class string {
        public static final int ext_name_short = 2131099686;
        public static final int crop__saving = 2131099651;
        public static final int pull_to_refresh_header_hint_ready;
        public static final int picture_image_loading = 2131099689;
        public static final int dlna_device_title = 2131099683;
        public static final int pull_to_refresh_header_hint_normal2;
        public static final int pushmsg_center_pull_up_text = 2131099718;
        public static final int pushmsg_center_pull_release_text = 2131099717;
        public static final int pushmsg_center_pull_down_text = 2131099715;
        public static final int xsearch_loading = 2131099799;
        public static final int tb_munion_tip_download_prefix = 2131099720;
        public static final int app_name = 2131099681;
        public static final int picture_previous_album = 2131099692;
        public static final int picture_save_succeed = 2131099694;
        public static final int picture_save_fail = 2131099693;
        public static final int picture_next_album = 2131099691;
        public static final int pull_to_refresh_header_hint_loading;
        public static final int pull_to_refresh_header_hint_normal;
        public static final int pushmsg_center_no_more_msg;
        public static final int pull_to_refresh_network_error = 2131099707;
        public static final int pull_to_refresh_refreshing_label = 2131099710;
        public static final int pull_to_refresh_header_last_time = 2131099706;
        public static final int pull_to_refresh_no_more_data = 2131099708;
        public static final int crop__wait = 2131099652;
        public static final int pull_to_refresh_footer_hint_ready = 2131099701;
        public static final int pushmsg_center_pull_down_update_time = 2131099716;
        public static final int pushmsg_center_load_more_ongoing_text = 2131099713;
        public static final int pull_listview_header_last_time = 2131099700;
        public static final int umeng_common_silent_download_finish = 2131099677;
        public static final int umeng_common_network_break_alert = 2131099674;
        public static final int umeng_common_info_interrupt = 2131099673;
        public static final int umeng_common_download_notification_prefix = 2131099672;
        public static final int umeng_common_action_pause = 2131099669;
        public static final int umeng_common_action_info_exist = 2131099668;
        public static final int umeng_common_action_continue = 2131099667;
        public static final int umeng_common_action_cancel = 2131099666;
        public static final int pull_listview_header_hint_loading = 2131099697;
        public static final int crop__pick_error = 2131099650;
        public static final int pull_listview_footer_hint_ready = 2131099696;
        public static final int pull_listview_header_hint_ready = 2131099699;
        public static final int pull_listview_header_hint_normal = 2131099698;
        public static final int pull_listview_footer_hint_normal = 2131099695;
        public static final int UMDialog_InstallAPK = 2131099655;
        public static final int UMUpdateTitle = 2131099665;
        public static final int UMTargetSize = 2131099660;
        public static final int UMNotNow = 2131099659;
        public static final int UMToast_IsUpdating = 2131099661;
        public static final int UMIgnore = 2131099657;
        public static final int UMGprsCondition = 2131099656;
        public static final int UMBreak_Network = 2131099654;
        public static final int UMNewVersion = 2131099658;
        public static final int UMUpdateContent = 2131099662;
        public static final int crop__done = 2131099649;
        public static final int umeng_common_start_download_notification = 2131099678;
        public static final int umeng_common_start_patch_notification = 2131099679;
        public static final int UMUpdateNow = 2131099663;
        public static final int UMUpdateCheck = 2131099680;
        public static final int UMUpdateSize = 2131099664;
        public static final int UMAppUpdate = 2131099653;
        public static final int crop__cancel = 2131099648;
        public static final int umeng_common_download_failed = 2131099670;
        public static final int umeng_common_download_finish = 2131099671;
        public static final int umeng_common_icon = 2131099721;
        public static final int umeng_common_patch_finish = 2131099675;
        public static final int umeng_common_pause_notification_prefix = 2131099676;
        static {
            pushmsg_center_no_more_msg = 2131099714;
            pull_to_refresh_header_hint_normal2 = 2131099704;
            pull_to_refresh_header_hint_loading = 2131099702;
            pull_to_refresh_header_hint_normal = 2131099703;
            pull_to_refresh_header_hint_ready = 2131099705;
        }
    }

    public static final class style {
        public static final int video_progressbar_style = 2131296287;
        public static final int player_controller_divider = 2131296273;
        public static final int player_controller_text = 2131296274;
        public static final int loading_dialog;
        public static final int switcher_item_text_style = 2131296275;
        public static final int Crop_ActionButton = 2131296263;
        public static final int AppTheme = 2131296258;
        public static final int AppTheme_DialogText = 2131296259;
        public static final int AppTheme_DialogText_Title = 2131296260;
        public static final int AppTheme_NoActionBar = 2131296261;
        public static final int Crop = 2131296262;
        public static final int Crop_ActionButtonText = 2131296264;
        public static final int Crop_ActionButtonText_Cancel = 2131296265;
        public static final int Crop_ActionButtonText_Done = 2131296266;
        public static final int Crop_DoneCancelBar = 2131296267;
        static {
            loading_dialog = 2131296272;
        }
    }

    public static final class layout {
        public static final int biz_video_media_controller = 2130968613;
        public static final int super_vodeo_player_layout = 2130968684;
        public static final int view_loading;
        public static final int video_easy_switcher_layout = 2130968701;
        public static final int crop__activity_crop = 2130968616;
        public static final int crop__layout_done_cancel = 2130968618;
        public static final int spinner_list_item;
        public static final int slide_date_time_picker;
        public static final int tb_munion_aditem = 2130968685;
        public static final int home_advert_layout;
        public static final int dialog_prompt;
        public static final int dialog_image_preview;
        public static final int activity_image_browser;
        public static final int activity_image_selector;
        public static final int activity_play_video;
        public static final int activty_image_preview;
        public static final int fragment_time;
        public static final int fragment_date;
        public static final int checked_image_item;
        public static final int bucket_item;
        public static final int item_lv_main = 2130968653;
        public static final int pull_to_load_footer = 2130968678;
        public static final int pull_to_refresh_header;
        public static final int umeng_common_download_notification = 2130968686;
        public static final int umeng_update_dialog = 2130968698;
        public static final int custom_tab;
        public static final int crop__activity_crop2 = 2130968617;
        static {
            activity_image_browser = 2130968592;
            activity_image_selector = 2130968593;
            activity_play_video = 2130968602;
            activty_image_preview = 2130968612;
            bucket_item = 2130968614;
            checked_image_item = 2130968615;
            custom_tab = 2130968619;
            dialog_image_preview = 2130968623;
            dialog_prompt = 2130968624;
            fragment_date = 2130968629;
            fragment_time = 2130968636;
            home_advert_layout = 2130968642;
            pull_to_refresh_header = 2130968679;
            slide_date_time_picker = 2130968681;
            spinner_list_item = 2130968682;
            view_loading = 2130968706;
        }
    }

    public static final class id {
        public static final int umeng_common_icon_view = 2131362146;
        public static final int umeng_common_rich_notification_cancel = 2131362149;

        public static final int back_view;
        public static final int video_format_switcher = 2131361987;

        public static final int slidingTabLayout;
        public static final int rel_dlna_root_layout = 2131362138;
        public static final int pull_to_refresh_last_update_time_text;
        public static final int cancelButton;
        public static final int pull_to_load_footer_hint_textview = 2131362117;
        public static final int okButton;
        public static final int prompt_dialog_title;
        public static final int pull_to_refresh_header_arrow;
        public static final int pull_to_refresh_header_content;
        public static final int view_menu_placeholder = 2131361982;
        public static final int prompt_dialog_negative_button;
        public static final int txt_dlna_exit = 2131362140;
        public static final int iv_album_la;
        public static final int pull_to_refresh_header_hint_textview;
        public static final int pull_to_refresh_header_text = 2131362120;
        public static final int logo_image;
        public static final int pull_to_refresh_header_progressbar;
        public static final int pull_to_load_footer_progressbar = 2131362116;
        public static final int txt_dlna_title = 2131362139;
        public static final int video_inner_container = 2131362136;
        public static final int pull_to_refresh_header_time;
        public static final int video_view = 2131362137;
        public static final int pull_to_load_footer_content;
        public static final int viewGroup;
        public static final int prompt_dialog_content;
        public static final int prompt_dialog_positive_button;
        public static final int view_loading = 2131362226;
        public static final int iv_back;

        public static final int view_pager;
        public static final int head_bar_title_view;
        public static final int pic_browser;
        public static final int pic_browser_bottom;
        public static final int pic_crop;
        public static final int photoview;
        public static final int image_view;
        public static final int btn_cancel = 2131361996;
        public static final int btn_ok;
        public static final int done_cancel_bar = 2131361994;
        public static final int crop_image = 2131361995;
        public static final int btn_done = 2131361997;
        public static final int tv_tinted_spinner;

        public static final int tv_name_la;
        public static final int layout_left_la = 2131361988;
        public static final int tv_count_la;
        public static final int result_llyt;
        public static final int grid_image;
        public static final int ablum_arrow;
        public static final int layout_arrow;
        public static final int choosed_view;
        public static final int viewPager;
        public static final int datePicker;
        public static final int timePicker;
        public static final int tv_name_item = 2131362079;
        public static final int album_view;
        public static final int customTab = 2131361998;
        public static final int tabText;
        public static final int umeng_common_title = 2131362151;
        public static final int umeng_common_progress_text = 2131362152;
        public static final int umeng_common_progress_bar = 2131362153;
        public static final int umeng_common_notification_controller = 2131362147;
        public static final int umeng_common_notification = 2131362150;
        public static final int umeng_common_rich_notification_continue = 2131362148;
        public static final int inside = 2131361795;
        public static final int left = 2131361793;
        public static final int outside = 2131361796;
        public static final int center = 2131361792;
        public static final int right = 2131361794;
        public static final int top = 2131361898;
        public static final int video_player;
        public static final int ad_rl = 2131362051;
        public static final int media_controller_progress = 2131361980;
        public static final int adv_pager;
        public static final int pause = 2131361978;
        public static final int ad_image = 2131362145;
        public static final int pv_image;

        public static final int buttonHorizontalDivider;
        public static final int buttonVerticalDivider;

        public static final int umeng_update_frame = 2131362198;
        public static final int umeng_update_id_close = 2131362200;
        public static final int umeng_update_wifi_indicator = 2131362199;
        public static final int umeng_update_content = 2131362201;
        public static final int umeng_update_id_check = 2131362202;
        public static final int umeng_update_id_ok = 2131362203;
        public static final int umeng_update_id_cancel = 2131362204;
        public static final int umeng_update_id_ignore = 2131362205;

        public static final int video_close_view = 2131362143;
        public static final int show_always = 2131361808;
        public static final int circle = 2131361798;
        public static final int changing = 2131361811;
        public static final int ratio_16_9 = 2131361799;
        public static final int ratio_1_1 = 2131361800;
        public static final int ratio_3_4 = 2131361801;
        public static final int ratio_4_3 = 2131361802;
        public static final int ratio_9_16 = 2131361803;
        public static final int ratio_custom = 2131361804;
        public static final int ratio_fit_image = 2131361805;
        public static final int ratio_free = 2131361806;
        public static final int show_on_touch = 2131361809;
        public static final int never = 2131361812;
        public static final int always = 2131361810;
        public static final int expand = 2131361983;
        public static final int solo = 2131361797;
        public static final int not_show = 2131361807;
        public static final int video_src_switcher = 2131361986;
        public static final int controller = 2131362141;

        public static final int shrink = 2131361984;
        public static final int progressbar = 2131362142;
        public static final int video_share_tv_view = 2131362144;
        public static final int view_menu = 2131361985;
        public static final int time = 2131361981;
        public static final int click_layout = 2131361979;
        public static final int switcher_item_container = 2131362211;
        public static final int switcher_select = 2131362212;
        static {
            ablum_arrow = 2131361906;
            adv_pager = 2131362052;
            album_view = 2131361902;
            back_view = 2131361899;
            btn_ok = 2131361910;
            buttonHorizontalDivider = 2131362131;
            buttonVerticalDivider = 2131362133;
            cancelButton = 2131362132;
            choosed_view = 2131361993;
            datePicker = 2131362020;
            grid_image = 2131361904;
            head_bar_title_view = 2131361900;
            image_view = 2131361992;
            iv_album_la = 2131361989;
            iv_back = 2131361972;
            layout_arrow = 2131361905;
            logo_image = 2131362118;
            okButton = 2131362134;
            photoview = 2131362009;
            pic_browser = 2131361908;
            pic_browser_bottom = 2131361907;
            pic_crop = 2131361909;
            prompt_dialog_content = 2131362011;
            prompt_dialog_negative_button = 2131362012;
            prompt_dialog_positive_button = 2131362013;
            prompt_dialog_title = 2131362010;
            pull_to_load_footer_content = 2131362115;
            pull_to_refresh_header_arrow = 2131362124;
            pull_to_refresh_header_content = 2131362119;
            pull_to_refresh_header_hint_textview = 2131362121;
            pull_to_refresh_header_progressbar = 2131362125;
            pull_to_refresh_header_time = 2131362123;
            pull_to_refresh_last_update_time_text = 2131362122;
            pv_image = 2131361977;
            result_llyt = 2131361903;
            slidingTabLayout = 2131362129;
            tabText = 2131361999;
            timePicker = 2131362046;
            tv_count_la = 2131361991;
            tv_name_la = 2131361990;
            tv_tinted_spinner = 2131362135;
            video_player = 2131361887;
            viewGroup = 2131362019;
            viewPager = 2131362130;
            view_pager = 2131361901;
        }
    }

    public static final class anim {
        public static final int biz_news_detailpage_loading_large_anim = 2131034114;
        public static final int anim_exit_from_bottom = 2131034113;
        public static final int anim_enter_from_bottom = 2131034112;
        public static final int img_selector_translate_down;
        public static final int img_selector_translate_up_current;
        static {
            img_selector_translate_down = 2131034115;
            img_selector_translate_up_current = 2131034116;
        }
    }

    public static final class mipmap {
        public static final int picker_browser_p = 2130903141;
        public static final int btn_back_sel = 2130903043;
        public static final int btn_back_nor = 2130903042;
        public static final int ic_advert_point_gray = 2130903049;
        public static final int ic_actionbar_back_white = 2130903048;
        public static final int picker_browser_n = 2130903140;
        public static final int image_checked = 2130903137;
        public static final int bucket_border_bg = 2130903044;
        public static final int arrow_up = 2130903041;
        public static final int arrow_down = 2130903040;
        public static final int ic_arrow_drop_down_black = 2130903054;
        public static final int ic_arrow_drop_down_black_24dp = 2130903055;
        public static final int ic_arrow_drop_down_white = 2130903056;
        public static final int ic_loading = 2130903081;
        public static final int ic_loading_white = 2130903082;
        public static final int next_indicator = 2130903138;
        public static final int ic_launcher_common = 2130903074;
        public static final int temp_load;
        public static final int xsearch_msg_pull_arrow_down = 2130903171;
        public static final int pic_default;
        public static final int pull_to_refresh_indicator;
        public static final int ic_advert_point_white;
        public static final int ic_advert_point_white_pure;
        static {
            ic_advert_point_white = 2130903050;
            ic_advert_point_white_pure = 2130903051;
            pull_to_refresh_indicator = 2130903142;
            pic_default = 2130903139;
            temp_load = 2130903162;
        }
    }

    public static final class dimen {
        public static final int media_controller_seekbar_height = 2131165203;
        public static final int activity_horizontal_margin = 2131165185;
        public static final int picture_pull_to_refresh_last_update_time_text_size = 2131165210;
        public static final int activity_vertical_margin = 2131165190;
        public static final int crop__bar_height = 2131165184;
        public static final int media_controller_text_size = 2131165205;
        public static final int picture_pull_to_refresh_loading_text_size = 2131165212;
        public static final int media_controller_bottom_margin = 2131165200;
        public static final int media_controller_button_width = 2131165202;
        public static final int media_controller_seekbar_width = 2131165204;
        public static final int media_controller_button_height = 2131165201;
        public static final int media_controller_view_height = 2131165207;
        public static final int media_controller_top_margin = 2131165206;
        public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131165211;
        public static final int picture_pull_to_refresh_footer_height = 2131165209;
        public static final int one_and_a_half_grid_unit;
        public static final int three_grid_unit;
        static {
            one_and_a_half_grid_unit = 2131165208;
            three_grid_unit = 2131165215;
        }
    }

}
