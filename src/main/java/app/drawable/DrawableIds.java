/*
 * Maps drawable names to integer resource ids through public static int fields, so callers can
 * name an image by field instead of passing a raw number around. Nearly every value is a literal
 * written in ascending order, while the last four are copied from the R.drawable class when this
 * class is initialized. No field is final, so any code can reassign one, and every later read sees
 * the new value.
 */
package app.drawable;

/**
 * The class is abstract but declares no abstract members and no instance state, so it can't be
 * created with new and is only read through its static fields. Because the fields are not final,
 * they are not constant expressions: the compiler can't inline them, and they can't serve as case
 * labels in a switch statement. Callers that need to branch on these ids must compare them with
 * if/else chains instead.
 */
public abstract class DrawableIds {
    /**
     * The literal values must equal the ids the packaged resources really carry. If one of them is
     * handed to Android's resource lookup and matches no drawable, the lookup throws
     * Resources.NotFoundException. If it matches a different drawable, that image is shown with no
     * error at all. This field and the next hold consecutive values, 2131230932 and 2131230933,
     * but the list as a whole is not contiguous.
     */
    public static int category_circle = 2131230932;
    public static int charcoal_circle = 2131230933;
    public static int client_support = 2131230947;
    /**
     * The gap from the previous field is 2131231115 minus 2131230947, which is 168. A field's
     * position in this list therefore can't be turned into its id by arithmetic; each id has to be
     * read from its own field.
     */
    public static int ic_agree_delivery = 2131231115;
    public static int ic_avatar_10 = 2131231135;
    public static int ic_back_shape = 2131231139;
    public static int ic_badge_google_play = 2131231140;
    public static int ic_bank = 2131231142;
    public static int ic_banned_user = 2131231143;
    public static int ic_bell = 2131231145;
    public static int ic_bullet_list = 2131231152;
    public static int ic_cancel = 2131231163;
    public static int ic_check_teal = 2131231173;
    public static int ic_circle = 2131231176;
    public static int ic_coin_money = 2131231183;
    public static int ic_dismiss = 2131231192;
    public static int ic_document_1 = 2131231198;
    public static int ic_email = 2131231205;
    public static int ic_eye = 2131231210;
    public static int ic_feed_the_dog = 2131231213;
    public static int ic_free_returns = 2131231215;
    public static int ic_globe = 2131231217;
    public static int ic_hearts = 2131231219;
    public static int ic_help_lifeline = 2131231220;
    public static int ic_helpdesk = 2131231221;
    public static int ic_jobs_attachment = 2131231237;
    public static int ic_jobs_briefcase = 2131231238;
    /**
     * The three candidate_rate fields run high, low, medium in that textual order, with ids
     * 2131231239, 2131231240 and 2131231241. Their numeric order follows the sorted names, not any
     * ranking of high over medium over low, so comparing these ids says nothing about the rates.
     */
    public static int ic_jobs_candidate_rate_high = 2131231239;
    public static int ic_jobs_candidate_rate_low = 2131231240;
    public static int ic_jobs_candidate_rate_medium = 2131231241;
    public static int ic_jobs_childcare = 2131231242;
    public static int ic_jobs_clock = 2131231243;
    public static int ic_jobs_company_car = 2131231244;
    public static int ic_jobs_company_phone = 2131231245;
    public static int ic_jobs_company_profile_default_logo = 2131231246;
    public static int ic_jobs_company_profile_default_rectangle_logo = 2131231247;
    public static int ic_jobs_cv = 2131231248;
    public static int ic_jobs_dental_care = 2131231249;
    public static int ic_jobs_discounts = 2131231250;
    public static int ic_jobs_dot = 2131231251;
    public static int ic_jobs_drinks = 2131231252;
    public static int ic_jobs_education = 2131231253;
    public static int ic_jobs_events = 2131231254;
    public static int ic_jobs_external_discounts = 2131231255;
    public static int ic_jobs_free_meals = 2131231256;
    public static int ic_jobs_fruits = 2131231257;
    public static int ic_jobs_holidays = 2131231258;
    public static int ic_jobs_it_equipment = 2131231259;
    public static int ic_jobs_language_courses = 2131231260;
    public static int ic_jobs_life_insurance = 2131231261;
    public static int ic_jobs_location = 2131231262;
    /**
     * The value steps from 2131231262 to 2131231265 here, skipping two numbers. The literals keep
     * ascending order but leave holes, so a new entry's value can't be inferred from its
     * neighbours.
     */
    public static int ic_jobs_matched_tag = 2131231265;
    public static int ic_jobs_medical_insurance = 2131231266;
    public static int ic_jobs_offers_error = 2131231267;
    public static int ic_jobs_quality_mark = 2131231268;
    public static int ic_jobs_recommendations = 2131231269;
    public static int ic_jobs_referral_program = 2131231270;
    public static int ic_jobs_relocation = 2131231271;
    public static int ic_jobs_remote_work = 2131231272;
    public static int ic_jobs_remove_candidate = 2131231273;
    public static int ic_jobs_see_all_offers = 2131231274;
    public static int ic_jobs_social_benefits = 2131231275;
    public static int ic_jobs_sport = 2131231276;
    public static int ic_jobs_subsidized_meals = 2131231277;
    public static int ic_jobs_wallet = 2131231278;
    /**
     * ic_map and ic_map_radius differ by four, 2131231302 and 2131231306, even though their names
     * sit side by side.
     */
    public static int ic_map = 2131231302;
    public static int ic_map_radius = 2131231306;
    public static int ic_negative_circle = 2131231320;
    public static int ic_no_results = 2131231324;
    public static int ic_not_provided = 2131231325;
    public static int ic_notification_bell = 2131231326;
    public static int ic_olx_lock = 2131231334;
    public static int ic_package_special = 2131231340;
    public static int ic_positive_circle = 2131231358;
    public static int ic_postpaid2 = 2131231360;
    public static int ic_quality_mark = 2131231367;
    public static int ic_simple_lock = 2131231395;
    public static int ic_social_facebook = 2131231398;
    public static int ic_social_instagram = 2131231399;
    public static int ic_social_linkedin = 2131231400;
    public static int ic_social_twitter = 2131231401;
    public static int ic_social_youtube = 2131231402;
    public static int ic_tooltip = 2131231427;
    /**
     * Unlike most ic_ entries, this field and the next use the ico_ prefix. Their values,
     * 2131231450 and 2131231451, still fall in ascending order between ic_tooltip and icon_ai, so
     * the sort follows the numbers rather than the prefix.
     */
    public static int ico_olxdelivery = 2131231450;
    public static int ico_olxdelivery_badge = 2131231451;
    public static int icon_ai = 2131231452;
    /**
     * The olx_ prefixed block starts here at 2131231656, a jump of 204 from icon_ai at 2131231452.
     * From here on, most neighbouring entries differ by one.
     */
    public static int olx_anim_big_o = 2131231656;
    public static int olx_anim_big_x = 2131231657;
    public static int olx_anim_three_dots = 2131231658;
    public static int olx_autocompletetext = 2131231659;
    public static int olx_autocompletetext_white = 2131231660;
    public static int olx_avatar_blinking_eye = 2131231661;
    public static int olx_badge_bg_blue = 2131231662;
    public static int olx_badge_bg_grey = 2131231663;
    public static int olx_badge_bg_teal = 2131231664;
    public static int olx_badge_bg_yellow = 2131231665;
    public static int olx_bg_white = 2131231666;
    public static int olx_bg_x_fill = 2131231667;
    public static int olx_button_compact_background = 2131231668;
    public static int olx_button_compact_background_dark = 2131231669;
    public static int olx_button_round_background_inversed = 2131231670;
    public static int olx_button_secondary_background = 2131231671;
    public static int olx_button_secondary_background_white = 2131231672;
    public static int olx_button_square_background = 2131231673;
    public static int olx_button_square_background_inversed = 2131231674;
    public static int olx_button_square_background_light = 2131231675;
    public static int olx_button_tertiary_background = 2131231676;
    public static int olx_button_tertiary_background_red = 2131231677;
    public static int olx_button_tertiary_underline = 2131231678;
    public static int olx_button_tertiary_underline_red = 2131231679;
    public static int olx_checkbox_dark = 2131231680;
    public static int olx_checkbox_light = 2131231681;
    public static int olx_checked_textview_mark = 2131231682;
    public static int olx_control_background_seekbar = 2131231683;
    public static int olx_default_dot = 2131231684;
    public static int olx_divider_dark = 2131231685;
    public static int olx_divider_white = 2131231686;
    public static int olx_edittext_cursor = 2131231687;
    public static int olx_edittext_drawable_right = 2131231688;
    public static int olx_edittext_grey = 2131231689;
    public static int olx_edittext_white = 2131231690;
    /**
     * Each of the three feedback names has a _done partner exactly one higher: bad is 2131231691
     * and 2131231692, good is 2131231694 and 2131231695, and great is 2131231696 and 2131231697.
     * The number 2131231693 between bad_done and good is skipped. The +1 pattern holds only for
     * these literal values, so a state switch should still read the _done field by name.
     */
    public static int olx_feedback_bad = 2131231691;
    public static int olx_feedback_bad_done = 2131231692;
    public static int olx_feedback_good = 2131231694;
    public static int olx_feedback_good_done = 2131231695;
    public static int olx_feedback_great = 2131231696;
    public static int olx_feedback_great_done = 2131231697;
    public static int olx_grey_divider = 2131231700;
    public static int olx_grey_separator_background = 2131231701;
    /**
     * olx_heart and olx_heart_clicked are consecutive, 2131231702 and 2131231703. Swapping between
     * them means reading the other field, not adding one at run time.
     */
    public static int olx_heart = 2131231702;
    public static int olx_heart_clicked = 2131231703;
    public static int olx_ic_about = 2131231704;
    public static int olx_ic_account = 2131231705;
    public static int olx_ic_account_filled = 2131231706;
    public static int olx_ic_account_thick = 2131231707;
    public static int olx_ic_account_thin = 2131231708;
    public static int olx_ic_accurate_location_bg = 2131231709;
    public static int olx_ic_action = 2131231710;
    public static int olx_ic_arrow_down = 2131231711;
    public static int olx_ic_arrow_up = 2131231712;
    public static int olx_ic_at = 2131231713;
    public static int olx_ic_attachment = 2131231714;
    public static int olx_ic_auto_repost_off = 2131231715;
    public static int olx_ic_auto_repost_on = 2131231716;
    public static int olx_ic_avatar6 = 2131231717;
    public static int olx_ic_bag2 = 2131231718;
    public static int olx_ic_banner_warning = 2131231719;
    public static int olx_ic_basic_more = 2131231720;
    public static int olx_ic_basket = 2131231721;
    /**
     * Many names come as a _thick and _thin pair whose thin id is one above the thick id. For
     * example, bathroom is 2131231722 and 2131231723. Each pair member is a separate resource, and
     * some pairs also have a plain or _filled sibling with its own id.
     */
    public static int olx_ic_bathroom_thick = 2131231722;
    public static int olx_ic_bathroom_thin = 2131231723;
    public static int olx_ic_bedroom_thick = 2131231724;
    public static int olx_ic_bedroom_thin = 2131231725;
    public static int olx_ic_block_user = 2131231726;
    public static int olx_ic_blue_bulb = 2131231727;
    public static int olx_ic_bookmark = 2131231728;
    public static int olx_ic_bookmark_filled = 2131231729;
    public static int olx_ic_box = 2131231730;
    public static int olx_ic_calendar = 2131231731;
    public static int olx_ic_calendar_thick = 2131231732;
    public static int olx_ic_calendar_thin = 2131231733;
    public static int olx_ic_call_thick = 2131231734;
    public static int olx_ic_call_thin = 2131231735;
    public static int olx_ic_camera = 2131231736;
    public static int olx_ic_camera_square = 2131231737;
    public static int olx_ic_camera_thick = 2131231738;
    public static int olx_ic_camera_thin = 2131231739;
    public static int olx_ic_car_thick = 2131231740;
    public static int olx_ic_car_thin = 2131231741;
    public static int olx_ic_cars_enginesize = 2131231742;
    public static int olx_ic_cars_mileage = 2131231743;
    public static int olx_ic_cars_petrol = 2131231744;
    public static int olx_ic_cars_thin = 2131231745;
    public static int olx_ic_cars_transmission = 2131231746;
    public static int olx_ic_cars_year = 2131231747;
    public static int olx_ic_cash_in_envelope = 2131231748;
    public static int olx_ic_chat = 2131231750;
    public static int olx_ic_check = 2131231751;
    public static int olx_ic_check_filled = 2131231752;
    public static int olx_ic_chevron_down_spinner = 2131231755;
    public static int olx_ic_chevron_down_thick = 2131231756;
    /**
     * The _16dp suffix makes this a separate field from olx_ic_chevron_down_thick at 2131231756.
     * The sized variant is 2131231757, so the two are distinct resources, and picking one does not
     * scale the other.
     */
    public static int olx_ic_chevron_down_thick_16dp = 2131231757;
    public static int olx_ic_chevron_down_thin = 2131231758;
    public static int olx_ic_chevron_end_thick = 2131231759;
    public static int olx_ic_chevron_left = 2131231760;
    public static int olx_ic_chevron_left_big = 2131231761;
    public static int olx_ic_chevron_left_thick = 2131231762;
    public static int olx_ic_chevron_left_thin = 2131231763;
    public static int olx_ic_chevron_right_big = 2131231764;
    public static int olx_ic_chevron_right_thick = 2131231765;
    public static int olx_ic_chevron_right_thin = 2131231766;
    public static int olx_ic_chevron_up_spinner = 2131231767;
    public static int olx_ic_chevron_up_thick = 2131231768;
    public static int olx_ic_chevron_up_thin = 2131231769;
    public static int olx_ic_clock_fill = 2131231770;
    public static int olx_ic_close = 2131231771;
    public static int olx_ic_close_small_thick = 2131231772;
    public static int olx_ic_close_thick = 2131231773;
    public static int olx_ic_close_thin = 2131231774;
    public static int olx_ic_condition_thick = 2131231775;
    public static int olx_ic_condition_thin = 2131231776;
    public static int olx_ic_congrats_save_search = 2131231778;
    public static int olx_ic_content_stats = 2131231779;
    public static int olx_ic_contract_thick = 2131231780;
    public static int olx_ic_conversation = 2131231781;
    public static int olx_ic_copy = 2131231782;
    public static int olx_ic_credit_card = 2131231783;
    public static int olx_ic_dead_end = 2131231785;
    public static int olx_ic_delivery = 2131231786;
    public static int olx_ic_delivery_post = 2131231787;
    public static int olx_ic_delivery_thick = 2131231788;
    public static int olx_ic_delivery_thin = 2131231789;
    public static int olx_ic_delivery_truck = 2131231790;
    public static int olx_ic_discount = 2131231791;
    public static int olx_ic_discount_flipped = 2131231792;
    public static int olx_ic_document = 2131231793;
    public static int olx_ic_double_tick_thick = 2131231795;
    public static int olx_ic_double_tick_thin = 2131231796;
    public static int olx_ic_download_thick = 2131231797;
    public static int olx_ic_download_thin = 2131231798;
    public static int olx_ic_edit = 2131231799;
    public static int olx_ic_empty_favourite_list = 2131231800;
    public static int olx_ic_empty_search_list = 2131231801;
    public static int olx_ic_envelope = 2131231802;
    public static int olx_ic_error = 2131231803;
    public static int olx_ic_expand_plus = 2131231804;
    public static int olx_ic_extend = 2131231805;
    public static int olx_ic_external_link = 2131231806;
    public static int olx_ic_eye = 2131231807;
    public static int olx_ic_eye_hidden = 2131231808;
    public static int olx_ic_fashion_brand = 2131231809;
    public static int olx_ic_fashion_color = 2131231810;
    public static int olx_ic_fashion_material = 2131231811;
    public static int olx_ic_fashion_size = 2131231812;
    public static int olx_ic_fashion_watchstyle = 2131231813;
    public static int olx_ic_fb = 2131231814;
    public static int olx_ic_feature_thick = 2131231815;
    public static int olx_ic_feedback_badge_good = 2131231816;
    public static int olx_ic_filter_thick = 2131231817;
    public static int olx_ic_filter_thin = 2131231818;
    public static int olx_ic_flag = 2131231819;
    public static int olx_ic_gallery = 2131231820;
    public static int olx_ic_goods_thick = 2131231821;
    public static int olx_ic_goods_thin = 2131231822;
    public static int olx_ic_grid_thick = 2131231823;
    public static int olx_ic_grid_thin = 2131231824;
    public static int olx_ic_height = 2131231825;
    public static int olx_ic_home = 2131231826;
    public static int olx_ic_home_filled = 2131231827;
    public static int olx_ic_home_thick = 2131231828;
    public static int olx_ic_home_thin = 2131231829;
    public static int olx_ic_info = 2131231830;
    public static int olx_ic_info_shape = 2131231831;
    public static int olx_ic_kiosk_thick = 2131231832;
    public static int olx_ic_like = 2131231833;
    public static int olx_ic_like_filled = 2131231834;
    public static int olx_ic_like_small = 2131231835;
    public static int olx_ic_like_thick = 2131231836;
    /**
     * The animated like icon, 2131231837, comes just before six numbered frames.
     */
    public static int olx_ic_like_thick_animated = 2131231837;
    /**
     * The six frames hold consecutive values 2131231838 through 2131231843. With the current
     * literals, frame n equals 2131231837 plus n; for example, frame 4 is 2131231837 plus 4, which
     * is 2131231841. That arithmetic is only as good as these literals, so code stepping through
     * frames in order stays correct only by reading each frame field.
     */
    public static int olx_ic_like_thick_frame_1 = 2131231838;
    public static int olx_ic_like_thick_frame_2 = 2131231839;
    public static int olx_ic_like_thick_frame_3 = 2131231840;
    public static int olx_ic_like_thick_frame_4 = 2131231841;
    public static int olx_ic_like_thick_frame_5 = 2131231842;
    public static int olx_ic_like_thick_frame_6 = 2131231843;
    public static int olx_ic_like_thin = 2131231844;
    public static int olx_ic_list = 2131231845;
    public static int olx_ic_list_filled = 2131231846;
    public static int olx_ic_list_thick = 2131231847;
    public static int olx_ic_list_thin = 2131231848;
    public static int olx_ic_list_view_thick = 2131231849;
    public static int olx_ic_location_basic = 2131231850;
    public static int olx_ic_location_bg = 2131231851;
    public static int olx_ic_location_thick = 2131231852;
    public static int olx_ic_location_thin = 2131231853;
    public static int olx_ic_logo = 2131231854;
    public static int olx_ic_loyalty_hub_token = 2131231855;
    public static int olx_ic_loyalty_hub_token_capped = 2131231856;
    public static int olx_ic_maintanance = 2131231857;
    public static int olx_ic_menu_thick = 2131231858;
    public static int olx_ic_menu_thin = 2131231859;
    public static int olx_ic_messages = 2131231860;
    public static int olx_ic_messages_filled = 2131231861;
    public static int olx_ic_messages_thick = 2131231862;
    public static int olx_ic_messages_thin = 2131231863;
    public static int olx_ic_milage_thick = 2131231864;
    public static int olx_ic_millage_thin = 2131231865;
    /**
     * The three fields sharing this name stem are 2131231872, 2131231873 and 2131231874, with
     * plain, _dark and _light suffixes. The value before them is 2131231865, so five numbers are
     * skipped.
     */
    public static int olx_ic_bratevo_info = 2131231872;
    public static int olx_ic_bratevo_info_dark = 2131231873;
    public static int olx_ic_bratevo_info_light = 2131231874;
    public static int olx_ic_neutral = 2131231876;
    public static int olx_ic_no_ads_1 = 2131231877;
    public static int olx_ic_no_internet = 2131231878;
    public static int olx_ic_no_package = 2131231879;
    /**
     * The _small variant is its own id, 2131231881, one above 2131231880. It is a separate
     * resource, not a size parameter applied to the base image. The same pattern repeats for
     * olx_ic_x_noimg and olx_ic_x_noimg_small at 2131231964 and 2131231965.
     */
    public static int olx_ic_o_noimg = 2131231880;
    public static int olx_ic_o_noimg_small = 2131231881;
    public static int olx_ic_package = 2131231883;
    public static int olx_ic_paging_error = 2131231884;
    public static int olx_ic_part_of_olx_group = 2131231885;
    public static int olx_ic_pause_thick = 2131231886;
    public static int olx_ic_pause_thin = 2131231887;
    public static int olx_ic_pay_and_ship = 2131231888;
    public static int olx_ic_play_thick = 2131231889;
    public static int olx_ic_play_thin = 2131231890;
    public static int olx_ic_plus = 2131231891;
    public static int olx_ic_price_thick = 2131231892;
    public static int olx_ic_price_thin = 2131231893;
    public static int olx_ic_print = 2131231894;
    public static int olx_ic_promote_shape = 2131231895;
    public static int olx_ic_question_mark = 2131231896;
    /**
     * The rating fields skip 2131231897 before bad and 2131231900 between fair and good. The four
     * values, bad 2131231898, fair 2131231899, good 2131231901 and great 2131231902, keep the
     * listed order but are not evenly spaced.
     */
    public static int olx_ic_rating_bad = 2131231898;
    public static int olx_ic_rating_fair = 2131231899;
    public static int olx_ic_rating_good = 2131231901;
    public static int olx_ic_rating_great = 2131231902;
    public static int olx_ic_realestate_thin = 2131231903;
    public static int olx_ic_refresh_thick = 2131231904;
    public static int olx_ic_refund = 2131231905;
    public static int olx_ic_report_user = 2131231907;
    public static int olx_ic_report_user_flag = 2131231908;
    public static int olx_ic_restore = 2131231909;
    public static int olx_ic_search_happy_2 = 2131231910;
    public static int olx_ic_search_happy_3 = 2131231911;
    public static int olx_ic_search_neutral = 2131231912;
    public static int olx_ic_search_sad_1 = 2131231914;
    public static int olx_ic_search_sad_2 = 2131231915;
    public static int olx_ic_search_thick = 2131231916;
    /**
     * The _13dp search icon, 2131231917, sits between the thick and thin search icons, 2131231916
     * and 2131231918. It is distinct from both and from olx_ic_search at the end of the class,
     * whose value comes from R.drawable rather than a literal.
     */
    public static int olx_ic_search_thick_13dp = 2131231917;
    public static int olx_ic_search_thin = 2131231918;
    public static int olx_ic_search_yellow = 2131231919;
    public static int olx_ic_send = 2131231920;
    public static int olx_ic_server_error = 2131231921;
    public static int olx_ic_share = 2131231922;
    public static int olx_ic_shield = 2131231923;
    public static int olx_ic_size_thick = 2131231924;
    public static int olx_ic_size_thin = 2131231925;
    public static int olx_ic_sort_ripple = 2131231926;
    public static int olx_ic_sort_thick = 2131231927;
    public static int olx_ic_sort_thin = 2131231928;
    public static int olx_ic_square_edit_outline = 2131231929;
    public static int olx_ic_stack_thick = 2131231930;
    public static int olx_ic_stack_thin = 2131231931;
    public static int olx_ic_stats = 2131231935;
    public static int olx_ic_stats_big = 2131231936;
    public static int olx_ic_success = 2131231937;
    public static int olx_ic_success_light = 2131231938;
    public static int olx_ic_target = 2131231939;
    public static int olx_ic_three_dots = 2131231940;
    /**
     * Six tick fields run from 2131231942 to 2131231947 with no gaps, covering thick, thick_aqua,
     * thick_clear, thick_teal, thin and thin_white. Each colour variant is its own drawable id
     * rather than a tint applied at run time through this class.
     */
    public static int olx_ic_tick_thick = 2131231942;
    public static int olx_ic_tick_thick_aqua = 2131231943;
    public static int olx_ic_tick_thick_clear = 2131231944;
    public static int olx_ic_tick_thick_teal = 2131231945;
    public static int olx_ic_tick_thin = 2131231946;
    public static int olx_ic_tick_thin_white = 2131231947;
    public static int olx_ic_trash = 2131231949;
    public static int olx_ic_upload_thick = 2131231950;
    public static int olx_ic_upload_thin = 2131231951;
    public static int olx_ic_user_profile = 2131231952;
    public static int olx_ic_user_profile_anon = 2131231953;
    public static int olx_ic_videocam = 2131231954;
    public static int olx_ic_voice_thick = 2131231955;
    public static int olx_ic_voice_thin = 2131231956;
    /**
     * The value steps from 2131231956 to 2131231958 here, skipping 2131231957, just as 2131231948
     * is skipped before olx_ic_trash.
     */
    public static int olx_ic_wallet_thick = 2131231958;
    public static int olx_ic_warning = 2131231959;
    public static int olx_ic_warning_thick = 2131231960;
    public static int olx_ic_warning_thick_red = 2131231961;
    public static int olx_ic_warning_thin = 2131231962;
    public static int olx_ic_weight = 2131231963;
    public static int olx_ic_x_noimg = 2131231964;
    public static int olx_ic_x_noimg_small = 2131231965;
    public static int olx_ic_yellow_bulb = 2131231967;
    public static int olx_jobs_ic_attachment = 2131231968;
    public static int olx_jobs_ic_document = 2131231969;
    public static int olx_listdivider_dark = 2131231970;
    public static int olx_logo_charcoal = 2131231971;
    public static int olx_logo_white = 2131231972;
    public static int olx_money = 2131231973;
    public static int olx_popup_background = 2131231974;
    public static int olx_price_locked = 2131231978;
    public static int olx_progressbar_progress_dark = 2131231979;
    public static int olx_progressbar_progress_grey = 2131231980;
    public static int olx_progressbar_progress_light_green = 2131231981;
    public static int olx_progressbar_progress_white = 2131231982;
    /**
     * The radio button fields are 2131231984 and 2131231985, after 2131231982. Then the next field
     * jumps to 2131231990, skipping four numbers.
     */
    public static int olx_radiobutton = 2131231984;
    public static int olx_radiobutton_insetleft = 2131231985;
    public static int olx_ratings_empty = 2131231990;
    public static int olx_rectangle_rounded_corners = 2131231991;
    public static int olx_rounded_corners_outline = 2131231992;
    public static int olx_scrollbar_horizontal = 2131231993;
    public static int olx_scrollbar_horizontal_dark = 2131231994;
    public static int olx_scrollbar_track_horizontal = 2131231995;
    public static int olx_scrollbar_track_horizontal_dark = 2131231996;
    public static int olx_scrollbar_vertical = 2131231997;
    public static int olx_search_button_bg = 2131231998;
    public static int olx_search_suggestion = 2131231999;
    public static int olx_seekbar_thumb = 2131232000;
    public static int olx_seekbar_track = 2131232001;
    public static int olx_segmentedbutton_dark = 2131232002;
    public static int olx_segmentedbutton_grey = 2131232003;
    public static int olx_segmentedbutton_teal = 2131232004;
    public static int olx_segmentedbutton_white = 2131232005;
    public static int olx_simple_list_divider = 2131232007;
    public static int olx_spinner = 2131232008;
    public static int olx_spinner_toolbar = 2131232009;
    public static int olx_spinner_underlined_active = 2131232010;
    public static int olx_spinner_underlined_inactive = 2131232011;
    public static int olx_spinner_white = 2131232012;
    /**
     * The splash drawable, 2131232013, sits between the spinner and switch fields purely by sort
     * position. Nothing in this class ties its value to any screen.
     */
    public static int olx_splash = 2131232013;
    /**
     * The switch thumb and track sets each come as plain, _grey and _white, at 2131232014 to
     * 2131232016 and 2131232017 to 2131232019. Keep a thumb and track of the same variant together
     * by reading the matching names.
     */
    public static int olx_switch_thumb = 2131232014;
    public static int olx_switch_thumb_grey = 2131232015;
    public static int olx_switch_thumb_white = 2131232016;
    public static int olx_switch_track = 2131232017;
    public static int olx_switch_track_grey = 2131232018;
    public static int olx_switch_track_white = 2131232019;
    public static int olx_tag_background = 2131232020;
    public static int olx_teal_circle_bg = 2131232021;
    public static int olx_tooltialog_arrow = 2131232022;
    public static int olx_tooltialog_rectangle = 2131232023;
    public static int olx_tooltip_background = 2131232024;
    public static int olx_white_circle_bg = 2131232025;
    /**
     * This is the largest literal, 2131232054, which is 29 above the previous value, 2131232025.
     * It ends the ascending run of hard-coded ids. Any literal added after it would break the
     * ascending order unless its value is larger still.
     */
    public static int package_check = 2131232054;
    /** Not among the numbered ids: the block screen's close cross, by its resource name. */
    public static int ic_cross = com.fixeads.olxportugal.R.drawable.ic_cross;
    /** Not among the numbered ids: the CV parsing card's icons, by their resource names. */
    public static int check_circle = com.fixeads.olxportugal.R.drawable.check_circle;
    /**
     * Like the two fields above it, this one takes its value from R.drawable when the class is
     * initialized rather than from a literal. It therefore always matches what R.drawable holds at
     * that moment, whereas the literal fields keep their written numbers whatever R.drawable
     * holds. The first read of any field in this class runs that initialization, so the copy
     * happens once, before the first access completes.
     */
    public static int olx_jobs_ic_magnifying_glass = com.fixeads.olxportugal.R.drawable.olx_jobs_ic_magnifying_glass;
    /**
     * olx_ic_search is a separate field from olx_ic_search_thick, olx_ic_search_thin and
     * olx_ic_search_thick_13dp, which are literals 2131231916, 2131231918 and 2131231917. Only
     * this one is resolved by name through R.drawable, so the four need not stay in numeric order
     * with each other.
     */
    public static int olx_ic_search = com.fixeads.olxportugal.R.drawable.olx_ic_search;
}
