/*
 * Holds a flat table of text keys, each a public static int field, listed alphabetically by name,
 * with values that rise in the same order. Nothing here computes or loads anything: callers read a
 * field by name and pass the int on, so the class needs no call order and keeps no state beyond
 * these fields. The fields are not final, so they are not compile-time constants. Each read
 * fetches the field at run time, any code can overwrite a value, and none of them can serve as a
 * switch case label.
 */
package app.res2;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler supplies
 * a public no-argument one. An instance would carry no data, because every field is static.
 */
public final class StringResources {
    /**
     * Values rise with the names but not in steps of one: agree is 2131886109 and the next key,
     * app_name, is 2131886113. Code must never derive a neighbouring key's value by adding to or
     * subtracting from another.
     */
    public static int activity_detail_title = 2131886107;
    public static int advertisement = 2131886108;
    public static int agree = 2131886109;
    public static int app_name = 2131886113;
    public static int btn_order_accept_all = 2131886127;
    public static int btn_reservation_order_start_preparing = 2131886128;
    public static int business_analysis = 2131886129;
    public static int campaign_recruitment = 2131886137;
    public static int cancel_label = 2131886138;
    public static int check_now_label = 2131886172;
    public static int close = 2131886174;
    public static int code_sent_success = 2131886177;
    public static int com_crashlytics_android_build_id = 2131886178;
    public static int confirm_label = 2131886198;
    public static int consent_discount_product_activity_when_accept_order = 2131886199;
    public static int consume_coupon_home_action = 2131886200;
    public static int consume_coupon_success = 2131886201;
    public static int contact_driver_not_find_tip = 2131886202;
    public static int copy_success = 2131886203;
    /**
     * count is a key of its own, 2131886204. It has no link to order_dish_count or
     * voucher_can_use_count, which hold separate values.
     */
    public static int count = 2131886204;
    public static int customer_arrives_at_label = 2131886205;
    public static int customer_service_label = 2131886206;
    /**
     * Like every key here, these hold only an int. The text they name is not stored in this class,
     * so editing a value here changes which key a caller reads, not any text.
     */
    public static int default_web_client_id = 2131886209;
    /**
     * Each of the four numbered steps has a desc key and a title key. Within a step, desc sorts
     * before title and so holds the smaller value: step1_desc is 2131886214 and step1_title is
     * 2131886215. Nothing in this class links the two, so callers must pair them by name rather
     * than by an offset of one.
     */
    public static int dialog_logout_confirm_content = 2131886210;
    public static int dialog_no_verification_code_confirm = 2131886211;
    public static int dialog_no_verification_code_footer_prefix = 2131886212;
    public static int dialog_no_verification_code_instruction = 2131886213;
    public static int dialog_no_verification_code_step1_desc = 2131886214;
    public static int dialog_no_verification_code_step1_title = 2131886215;
    public static int dialog_no_verification_code_step2_desc = 2131886216;
    public static int dialog_no_verification_code_step2_title = 2131886217;
    public static int dialog_no_verification_code_step3_desc = 2131886218;
    public static int dialog_no_verification_code_step3_title = 2131886219;
    public static int dialog_no_verification_code_step4_desc = 2131886220;
    public static int dialog_no_verification_code_step4_title = 2131886221;
    /**
     * This key is distinct from voucher_info_detail_confirm_consume further down. Similar names
     * carry different values, so choosing the wrong one still compiles but reads another key.
     */
    public static int dialog_voucher_info_detail_confirm = 2131886222;
    public static int disagree = 2131886223;
    public static int discount_product_activity_updated_to_check = 2131886224;
    public static int do_not_prepare_meal_desc = 2131886225;
    public static int do_not_prepare_meal_title = 2131886226;
    public static int driver_arrived_in_store = 2131886227;
    public static int driver_arrived_in_store_time_label = 2131886228;
    public static int driver_arrives_at_label = 2131886229;
    public static int driver_go_to_store = 2131886230;
    public static int eating_alone_activity_content = 2131886232;
    public static int enter_new_password = 2131886233;
    public static int event_registration = 2131886236;
    public static int finance_management = 2131886248;
    public static int finish = 2131886249;
    public static int gcm_defaultSenderId = 2131886250;
    public static int general_terms_and_conditions = 2131886251;
    public static int google_api_key = 2131886252;
    public static int google_app_id = 2131886253;
    public static int google_crash_reporting_api_key = 2131886254;
    public static int google_storage_bucket = 2131886255;
    public static int group_buy_auto_print_receipt = 2131886256;
    public static int has_no_next_business_time = 2131886264;
    public static int has_no_order = 2131886265;
    public static int help_capital_label = 2131886267;
    public static int home_menu_announcement_content = 2131886278;
    public static int home_menu_announcement_title = 2131886279;
    public static int home_menu_version_label = 2131886280;
    public static int home_notification_dialog_content = 2131886281;
    public static int home_order_title = 2131886282;
    public static int home_scan_voucher_title = 2131886283;
    public static int immediate_consent = 2131886287;
    public static int input_code_by_hand = 2131886291;
    public static int know_the_details = 2131886297;
    public static int language_label = 2131886298;
    public static int login_choose_country = 2131886300;
    public static int login_enter_captcha = 2131886301;
    public static int login_enter_password = 2131886302;
    public static int login_enter_phone = 2131886303;
    public static int login_failed_not_main_kp_account = 2131886304;
    public static int login_failed_title = 2131886305;
    /**
     * login_forget_password (2131886306) and login_forgot_password (2131886307) are separate
     * fields with separate values. Changing one does not affect the other.
     */
    public static int login_forget_password = 2131886306;
    public static int login_forgot_password = 2131886307;
    public static int login_get_verification_code = 2131886308;
    public static int login_input_account = 2131886309;
    public static int login_input_password = 2131886310;
    public static int login_input_phone = 2131886311;
    public static int login_input_verification_code = 2131886312;
    public static int login_label = 2131886313;
    public static int login_language = 2131886314;
    public static int login_next = 2131886315;
    public static int login_no_verification_code = 2131886316;
    public static int login_password_rules = 2131886317;
    public static int login_phone_number_error = 2131886318;
    public static int login_resend = 2131886319;
    public static int login_resend_countdown = 2131886320;
    public static int login_resend_remain = 2131886321;
    public static int login_reset_password = 2131886322;
    public static int login_send_captcha_hint = 2131886323;
    public static int login_slogan = 2131886324;
    public static int login_tab_account = 2131886325;
    public static int login_tab_phone = 2131886326;
    public static int login_user_agreement = 2131886327;
    public static int login_user_policy_content = 2131886328;
    public static int logout_label = 2131886329;
    /**
     * The jump from logout_label at 2131886329 to 2131886385 here is one of several gaps. A range
     * check such as "value lies between two keys" would therefore also admit numbers that no field
     * here holds.
     */
    public static int merchant_have_to_finish_at_label = 2131886385;
    public static int merchant_status_closed = 2131886386;
    public static int merchant_status_opening = 2131886387;
    public static int message_cancel = 2131886388;
    public static int message_center = 2131886389;
    public static int message_notification = 2131886390;
    public static int message_popup_header_title = 2131886391;
    public static int message_view_now = 2131886392;
    public static int new_feature_badge = 2131886457;
    public static int next_business_time_label = 2131886458;
    public static int next_close_time_label = 2131886459;
    public static int no_bind_printer_list = 2131886460;
    public static int notification_service_explain = 2131886462;
    public static int operation_manual = 2131886463;
    /**
     * The order_ keys run from 2131886464 to 2131886501 with no gap: 38 keys, one per value, in
     * alphabetical order. Nothing enforces that ordering, so it holds only because of the values
     * as written.
     */
    public static int order_allergen_label = 2131886464;
    public static int order_arrived_time = 2131886465;
    public static int order_code_capital_label = 2131886466;
    public static int order_contact_driver = 2131886467;
    public static int order_count_down_over_time = 2131886468;
    public static int order_create_time = 2131886469;
    public static int order_delivery_type_label = 2131886470;
    public static int order_delivery_type_merchant_delivery = 2131886471;
    public static int order_delivery_type_panda_delivery = 2131886472;
    public static int order_delivery_type_pick_up = 2131886473;
    public static int order_detail_label = 2131886474;
    public static int order_dish_count = 2131886475;
    public static int order_history_acceptance_time_title = 2131886476;
    public static int order_history_amount = 2131886477;
    public static int order_history_delivery_method_title = 2131886478;
    public static int order_history_items_title = 2131886479;
    public static int order_history_label = 2131886480;
    public static int order_history_order_count = 2131886481;
    public static int order_history_today = 2131886482;
    public static int order_history_total_title = 2131886483;
    public static int order_history_yesterday = 2131886484;
    public static int order_list_tag_spell_rice = 2131886485;
    public static int order_marketing_promotion_label = 2131886486;
    public static int order_note_capital_label = 2131886487;
    public static int order_offline_customer_need_pay = 2131886488;
    public static int order_offline_driver_need_pay = 2131886489;
    public static int order_operate_accept = 2131886490;
    public static int order_operate_confirm_reservation = 2131886491;
    public static int order_operate_confirm_reservation_all = 2131886492;
    public static int order_operate_delivered = 2131886493;
    public static int order_operate_picked_up = 2131886494;
    public static int order_operate_ready = 2131886495;
    public static int order_operate_start_preparing_reservation = 2131886496;
    public static int order_pick_up_time_label = 2131886497;
    public static int order_search_result_label = 2131886498;
    public static int order_sn_label = 2131886499;
    public static int order_urge_driver = 2131886500;
    public static int order_virtual_number_call_tip = 2131886501;
    public static int out_app = 2131886502;
    /**
     * The twelve pay_in_store_ keys take 2131886508 through 2131886519 without a gap.
     * pay_in_store_date_separator is a key like the others, so this class holds its int, not the
     * separator itself.
     */
    public static int pay_in_store_apply_refund = 2131886508;
    public static int pay_in_store_bill_amount_label = 2131886509;
    public static int pay_in_store_date_separator = 2131886510;
    public static int pay_in_store_order_count_label = 2131886511;
    public static int pay_in_store_order_sn_label = 2131886512;
    public static int pay_in_store_order_status_label = 2131886513;
    public static int pay_in_store_order_tab = 2131886514;
    public static int pay_in_store_order_time_label = 2131886515;
    public static int pay_in_store_refund_dialog_confirm = 2131886516;
    public static int pay_in_store_refund_dialog_content = 2131886517;
    public static int pay_in_store_refund_dialog_title = 2131886518;
    public static int pay_in_store_summary_bill_amount_label = 2131886519;
    public static int please_input_check_num = 2131886520;
    public static int pre_order_tag = 2131886521;
    public static int print_label = 2131886522;
    public static int print_receipt = 2131886523;
    public static int printer_bind_date = 2131886524;
    public static int printer_offline = 2131886525;
    public static int printer_online = 2131886526;
    public static int printer_setting = 2131886527;
    public static int printer_sn = 2131886528;
    public static int project_id = 2131886530;
    public static int receipt_voucher_order_code_used_label = 2131886536;
    public static int receipt_voucher_order_date_used_label = 2131886537;
    public static int receipt_voucher_order_detail_label = 2131886538;
    public static int receipt_voucher_order_no_label = 2131886539;
    public static int receipt_voucher_order_operator_label = 2131886540;
    public static int receipt_voucher_order_quantify_used_label = 2131886541;
    public static int receipt_voucher_product_detail_label = 2131886542;
    public static int refuse_order = 2131886543;
    public static int reservation_order_tip_label = 2131886544;
    public static int reset_password_submit = 2131886545;
    public static int reset_password_submit_success = 2131886546;
    public static int scan_content = 2131886548;
    public static int search_input_hint = 2131886550;
    public static int search_label = 2131886551;
    public static int search_range_of_results = 2131886553;
    public static int select_country_code = 2131886557;
    /**
     * splash_bottom_tip1 is 2131886665, more than a hundred above select_country_code at
     * 2131886557. A number lying between two keys is not evidence that it belongs to either.
     */
    public static int splash_bottom_tip1 = 2131886665;
    public static int splash_bottom_tip2 = 2131886666;
    /**
     * The five tab_ keys take 2131886698 through 2131886702. They are ordered by name, so their
     * values say nothing about how the tabs are arranged.
     */
    public static int tab_in_progress_order = 2131886698;
    public static int tab_new_order = 2131886699;
    public static int tab_order_history = 2131886700;
    public static int tab_ready_order = 2131886701;
    public static int tab_reservation_order = 2131886702;
    public static int urge_driver_success = 2131886710;
    public static int used_voucher_count = 2131886711;
    /**
     * The twenty voucher_ keys run without a gap from 2131886712 to 2131886731.
     * used_voucher_count, just above, sorts under u and sits outside that run.
     */
    public static int voucher_can_use_count = 2131886712;
    public static int voucher_consume_record_no_data = 2131886713;
    public static int voucher_consume_success = 2131886714;
    public static int voucher_info_detail_confirm_consume = 2131886715;
    public static int voucher_info_detail_dialog_confirm_tips = 2131886716;
    public static int voucher_info_detail_phone_label = 2131886717;
    public static int voucher_info_detail_sub_title_confirm_need_know = 2131886718;
    public static int voucher_info_detail_sub_title_desc = 2131886719;
    public static int voucher_list_title = 2131886720;
    public static int voucher_list_voucher_consume_time = 2131886721;
    public static int voucher_list_voucher_sale_time = 2131886722;
    public static int voucher_list_voucher_status_consumed = 2131886723;
    public static int voucher_list_voucher_user_phone = 2131886724;
    public static int voucher_package_detail = 2131886725;
    public static int voucher_please_input_code = 2131886726;
    public static int voucher_sub_title_consume_record = 2131886727;
    public static int voucher_title_consume_success = 2131886728;
    public static int voucher_title_input_code = 2131886729;
    public static int voucher_toast_input_code_valid = 2131886730;
    public static int voucher_valid_time = 2131886731;
    public static int wait_driver_accept_order = 2131886732;
    public static int warm_prompt = 2131886733;
    public static int web_save_picture_fail = 2131886734;
    /**
     * At 2131886735 this is the highest value in the table, and activity_detail_title at
     * 2131886107 is the lowest, matching their last and first places in the name order.
     */
    public static int web_save_picture_to_album = 2131886735;
}
