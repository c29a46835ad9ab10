/*
 * Maps view names to int identifiers in public static fields that other code reads by name; there
 * is no logic, only the value each name yields. All values begin with 0x7f0a, which keeps them
 * distinct from the 0x7f0d layout table and the 0x7f12 text table beside this one. The source
 * order is scattered, but the values follow the alphabetical order of the names under plain
 * character comparison. Under that comparison an underscore sorts before a lowercase letter, and a
 * name that extends another comes right after it. The fields are static and not final, so they are
 * read at run time and cannot be switch case labels.
 */
package app.res2;

/**
 * Final with no written constructor, so Java gives it a public no-argument one; every field is
 * static, so an instance would hold nothing.
 */
public final
class ViewIds{
    /**
     * Declaration order says nothing about value. btn_finish is 0x7f0a0090, the next two lines are
     * 0x7f0a017b and 0x7f0a018d, and then the values drop back to 0x7f0a013b. Find or compare
     * entries by name, not by position.
     */
    public static int btn_finish=0x7f0a0090;
    public static int include_home_banner=0x7f0a017b;
    /**
     * iv_close_drawer at 0x7f0a018d precedes iv_closed_pic at 0x7f0a018e because the underscore
     * after close compares lower than d.
     */
    public static int iv_close_drawer=0x7f0a018d;
    /**
     * The six fl_ entries, from fl_content at 0x7f0a013b to fl_order_tag at 0x7f0a0140, are
     * consecutive even though they are declared far apart.
     */
    public static int fl_content=0x7f0a013b;
    public static int fl_menu=0x7f0a013e;
    public static int nsv_menu=0x7f0a022b;
    /**
     * barrier_name at 0x7f0a0083 comes after banner_home at 0x7f0a007b because the names first
     * differ at the third letter, where n sorts before r.
     */
    public static int barrier_name=0x7f0a0083;
    public static int iv_badge=0x7f0a0188;
    public static int tv_scan_input_code=0x7f0a03d9;
    /**
     * The eleven ctdl_ entries fill 0x7f0a00e0 through 0x7f0a00ea without a gap, from
     * ctdl_business_analysis to ctdl_version; ctdl_printer_setting, at 0x7f0a00e7, is the eighth.
     */
    public static int ctdl_printer_setting=0x7f0a00e7;
    public static int iv_banner=0x7f0a0189;
    public static int rl_order_date=0x7f0a028d;
    public static int cl_container=0x7f0a00b3;
    public static int order_fragment_host_container=0x7f0a0240;
    public static int tv_area_code=0x7f0a0351;
    public static int vp_order=0x7f0a041a;
    public static int tv_user_phone=0x7f0a03e3;
    public static int rpv_country=0x7f0a029c;
    /**
     * The six et_ entries are consecutive, from et_captcha at 0x7f0a0122 to et_voucher_code at
     * 0x7f0a0127, with et_password and et_phone at 0x7f0a0125 and 0x7f0a0126 between them.
     */
    public static int et_password=0x7f0a0125;
    public static int toolbar_ext_main_view=0x7f0a033c;
    public static int et_phone=0x7f0a0126;
    public static int banner_home=0x7f0a007b;
    public static int iv_back=0x7f0a0187;
    public static int tv_confirm_consume=0x7f0a035a;
    public static int cl_enter_captcha=0x7f0a00b5;
    public static int tv_marquee_view_now=0x7f0a0375;
    public static int tv_sale_time=0x7f0a03d8;
    public static int fl_non_prominent_operate_btn=0x7f0a013f;
    public static int tl_order=0x7f0a033a;
    /**
     * Short names without a prefix, such as single, multi, start and end, sit in the same
     * alphabetical sequence: single at 0x7f0a02e1 comes ahead of solar_day at 0x7f0a02ea because i
     * sorts before o.
     */
    public static int single=0x7f0a02e1;
    public static int iv_operate_add=0x7f0a0198;
    public static int tag_reservation_order_item_adapter=0x7f0a031a;
    /**
     * mbsv_business_status at 0x7f0a01ef and mbsv_empty_business_status at 0x7f0a01f0 are
     * adjacent; the b and e at the sixth character decide their order.
     */
    public static int mbsv_business_status=0x7f0a01ef;
    public static int nsv_content=0x7f0a022a;
    public static int cl_event_registration=0x7f0a00b7;
    public static int tv_empty_content=0x7f0a036b;
    public static int tv_title_month=0x7f0a03e1;
    /**
     * The five srl_ entries run from 0x7f0a02ff to 0x7f0a0303. srl_order_history, at 0x7f0a0300,
     * sorts ahead of srl_order_list at 0x7f0a0301 although it is declared later.
     */
    public static int srl_order=0x7f0a02ff;
    public static int srl_order_list=0x7f0a0301;
    public static int weekview=0x7f0a041b;
    public static int cl_user_policy=0x7f0a00c4;
    public static int tv_prominent_operate_btn=0x7f0a03cc;
    public static int iv_call_customer=0x7f0a018b;
    public static int vfv_zxing=0x7f0a040c;
    public static int tv_reservation_date=0x7f0a03cf;
    public static int tv_printer_name=0x7f0a03c6;
    /**
     * Each tv_order_amount_ title entry directly follows its base name: tv_order_amount_count is
     * 0x7f0a0395 and this title is 0x7f0a0396, then tv_order_amount_price at 0x7f0a0397 and its
     * title at 0x7f0a0398.
     */
    public static int tv_order_amount_count_title=0x7f0a0396;
    public static int et_voucher_code=0x7f0a0127;
    public static int tv_customer_name=0x7f0a0363;
    public static int tv_auto_consent_product_discount=0x7f0a0352;
    public static int btn_search_voucher=0x7f0a0094;
    public static int tv_non_prominent_operate_btn=0x7f0a0383;
    public static int v_place=0x7f0a0409;
    public static int tv_order_delivery_method_title=0x7f0a03a2;
    public static int tv_merchant_business_status=0x7f0a0376;
    public static int iv_closed_pic=0x7f0a018e;
    public static int ll_date_select_root=0x7f0a01ba;
    public static int ll_package_detail_container=0x7f0a01bd;
    public static int cl_order_operate_btn=0x7f0a00c0;
    public static int tv_info_detail_sub_title=0x7f0a0370;
    public static int iv_right_arrow=0x7f0a019c;
    public static int tv_merchant_name=0x7f0a0377;
    /**
     * The eleven tv_pay_in_store_ entries are consecutive, from tv_pay_in_store_apply_refund at
     * 0x7f0a03ba to tv_pay_in_store_start_date at 0x7f0a03c4. This value field, at 0x7f0a03bd,
     * follows bill_amount and bill_amount_label.
     */
    public static int tv_pay_in_store_bill_amount_value=0x7f0a03bd;
    public static int tv_count_down=0x7f0a035e;
    public static int cl_basic_info=0x7f0a00b2;
    public static int tv_bottom_dialog_title=0x7f0a0354;
    public static int tv_product_count=0x7f0a03c8;
    public static int tv_order_arrived_time=0x7f0a0399;
    public static int cl_enter_password=0x7f0a00b6;
    public static int tv_reservation_time_label=0x7f0a03d2;
    public static int ml_container=0x7f0a01f6;
    public static int multi=0x7f0a0215;
    public static int start=0x7f0a0305;
    public static int ctdl_language=0x7f0a00e3;
    public static int tv_order_customer_name=0x7f0a039f;
    public static int ctdl_marketing=0x7f0a00e4;
    public static int tv_month=0x7f0a037b;
    public static int cl_message_center=0x7f0a00be;
    public static int iv_next_month=0x7f0a0197;
    public static int tv_product_sku=0x7f0a03cb;
    public static int fl_mark_layer=0x7f0a013d;
    public static int ctdl_operation_manual=0x7f0a00e5;
    /**
     * The rv_ entries run without a gap from rv_country at 0x7f0a029d to rv_voucher at 0x7f0a02a8,
     * twelve in all. rpv_country, at 0x7f0a029c, sits directly in front of them because p sorts
     * before v.
     */
    public static int rv_voucher=0x7f0a02a8;
    public static int rv_pay_in_store_order=0x7f0a02a6;
    public static int tv_delivery_status_text=0x7f0a0366;
    public static int rv_country=0x7f0a029d;
    public static int cl_select_area_code=0x7f0a00c2;
    public static int solar_day=0x7f0a02ea;
    public static int tv_tab_title=0x7f0a03df;
    public static int tv_order_code_label=0x7f0a039c;
    public static int tv_pay_in_store_bill_amount_label=0x7f0a03bc;
    public static int cl_home_footer=0x7f0a00b9;
    public static int tv_out_meal_date=0x7f0a03b6;
    public static int tv_operate_left_desc=0x7f0a038d;
    public static int tv_search=0x7f0a03da;
    /**
     * The v_ entries start at 0x7f0a03f5 with v_calendar_popup_mask and end at 0x7f0a0409 with
     * v_place. They sort ahead of the vf and vp names because an underscore compares lower than
     * any lowercase letter.
     */
    public static int v_offline_pay_div=0x7f0a0401;
    public static int tv_logout=0x7f0a0372;
    public static int lunar_day=0x7f0a01ca;
    public static int pv_zxing=0x7f0a027b;
    public static int tv_eating_alone_title=0x7f0a036a;
    /**
     * The nine grp_ entries fill 0x7f0a0157 through 0x7f0a015f, from grp_customer_address_info to
     * grp_reservation_time.
     */
    public static int grp_next_close_time=0x7f0a0159;
    public static int ll_pay_in_store_filter=0x7f0a01be;
    public static int tv_cancel=0x7f0a0357;
    public static int rv_printer=0x7f0a02a7;
    public static int tv_bottom_tip2=0x7f0a0356;
    public static int iv_avatar=0x7f0a0186;
    public static int grp_offline_pay_price=0x7f0a015a;
    public static int tv_order_allergen=0x7f0a0392;
    public static int tv_tab_calendar=0x7f0a03de;
    public static int tv_delivery_distance=0x7f0a0365;
    public static int rv_message_marquee=0x7f0a029f;
    public static int tv_customer_distance=0x7f0a0362;
    public static int tv_consume_time=0x7f0a035c;
    public static int grp_reservation_time=0x7f0a015f;
    public static int tv_order_num=0x7f0a03ab;
    public static int iv_last_month=0x7f0a0193;
    public static int tv_consent_product_discount=0x7f0a035b;
    public static int tv_operate_all_order=0x7f0a038c;
    public static int iv_order_delivery_type=0x7f0a019a;
    public static int wv_udesk=0x7f0a0428;
    public static int tv_deadline_time=0x7f0a0364;
    public static int et_captcha=0x7f0a0122;
    public static int tv_right_desc=0x7f0a03d7;
    public static int rv_order_result=0x7f0a02a5;
    public static int tv_customer_address_remark=0x7f0a0361;
    public static int tv_order_acceptance_time_title=0x7f0a0391;
    public static int tv_printer_sn=0x7f0a03c7;
    public static int tv_voucher_count=0x7f0a03e6;
    public static int tv_view_eating_alone=0x7f0a03e4;
    public static int tv_voucher_origin_price=0x7f0a03e8;
    public static int tv_pay_in_store_order_count_value=0x7f0a03c0;
    public static int tv_order_total_title=0x7f0a03b5;
    public static int et_input_voucher_num=0x7f0a0124;
    public static int fl_home_content=0x7f0a013c;
    public static int tv_voucher_product_price=0x7f0a03eb;
    public static int tv_order_amount_count=0x7f0a0395;
    public static int tv_normal_prompt_negative=0x7f0a0385;
    /**
     * rb_tab_yesterday at 0x7f0a0280 follows rb_tab_today at 0x7f0a027f, since t sorts before y at
     * the first letter where they differ.
     */
    public static int rb_tab_yesterday=0x7f0a0280;
    public static int tv_pay_in_store_order_sn=0x7f0a03c1;
    /**
     * A name that extends another comes directly after it: iv_banner is 0x7f0a0189 and
     * iv_banner_close is 0x7f0a018a.
     */
    public static int iv_banner_close=0x7f0a018a;
    public static int ll_pay_in_store_summary=0x7f0a01bf;
    public static int wv_data_share=0x7f0a0427;
    public static int grp_customer_address_info=0x7f0a0157;
    public static int iv_voucher_img=0x7f0a01a0;
    public static int cl_merchant_closed_page=0x7f0a00bd;
    public static int qiv_letter=0x7f0a027c;
    public static int tv_product_name=0x7f0a03ca;
    public static int tv_first_option_content=0x7f0a036e;
    public static int iv_hide_password=0x7f0a0192;
    public static int tv_order_fee_price=0x7f0a03a6;
    public static int tv_voucher_name=0x7f0a03e7;
    public static int iv_message_center_arrow=0x7f0a0196;
    public static int tv_first_letter=0x7f0a036d;
    public static int ll_voucher_rule_container=0x7f0a01c2;
    public static int tv_bottom_tip1=0x7f0a0355;
    /**
     * end, at 0x7f0a011c, lands between ctdl_version at 0x7f0a00ea and et_captcha at 0x7f0a0122,
     * as e followed by n comes before e followed by t.
     */
    public static int end=0x7f0a011c;
    public static int tv_reservation_tag=0x7f0a03d0;
    public static int tv_pay_in_store_order_time=0x7f0a03c3;
    public static int cl_home_content=0x7f0a00b8;
    public static int tv_voucher_price=0x7f0a03e9;
    public static int iv_clear_phone=0x7f0a018c;
    public static int cl_operate_num=0x7f0a00bf;
    public static int ctdl_recruitment=0x7f0a00e8;
    public static int tv_reset_password=0x7f0a03d5;
    public static int tv_resend_captcha=0x7f0a03ce;
    public static int iv_empty=0x7f0a0190;
    /**
     * As a worked value, tv_title's 0x7f0a03e0 equals 2131362784 in decimal. The 0x7f top byte
     * keeps every value here positive as a signed int.
     */
    public static int tv_title=0x7f0a03e0;
    public static int grp_out_meal_date=0x7f0a015e;
    public static int rb_tab_today=0x7f0a027f;
    public static int iv_copy=0x7f0a018f;
    public static int tv_order_reservation_time_label=0x7f0a03ae;
    public static int tv_password_rules=0x7f0a03b9;
    public static int tv_voucher_product_name=0x7f0a03ea;
    public static int iv_merchant_business_status=0x7f0a0195;
    public static int tv_normal_prompt_content=0x7f0a0384;
    public static int v_customer_info_div=0x7f0a03f6;
    public static int v_header_div=0x7f0a03ff;
    public static int rv_options=0x7f0a02a0;
    public static int cl_home_header=0x7f0a00ba;
    public static int v_message_red_dot=0x7f0a0400;
    public static int tv_driver_arrive_time=0x7f0a0369;
    public static int tv_pay_in_store_end_date=0x7f0a03be;
    public static int grp_driver_arrive_time=0x7f0a0158;
    public static int ocdv_out_meal_time=0x7f0a022c;
    public static int rv_order_history=0x7f0a02a3;
    public static int ctdl_version=0x7f0a00ea;
    public static int v_date_anchor=0x7f0a03f8;
    public static int tv_positive=0x7f0a03c5;
    public static int tv_order_amount_price_title=0x7f0a0398;
    public static int iv_order_fold=0x7f0a019b;
    public static int tv_bind_date=0x7f0a0353;
    public static int cl_login_content=0x7f0a00bb;
    public static int iv_operate_reduce=0x7f0a0199;
    public static int tv_order_delivery_type=0x7f0a03a3;
    public static int v_order_code_div=0x7f0a0403;
    public static int tv_result_range=0x7f0a03d6;
    public static int rv_dish=0x7f0a029e;
    public static int tv_need_know_sub_title=0x7f0a037c;
    public static int v_calendar_popup_mask=0x7f0a03f5;
    public static int tv_next_business_time=0x7f0a0380;
    public static int ll_tab_calendar=0x7f0a01c1;
    public static int v_order_fee_div=0x7f0a0404;
    public static int v_pay_in_store_date_dash=0x7f0a0408;
    public static int tv_reservation_time=0x7f0a03d1;
    public static int ll_fee_container=0x7f0a01bb;
    public static int v_divider_order_amount=0x7f0a03fd;
    /**
     * tv_confirm at 0x7f0a0359 is followed by tv_confirm_consume at 0x7f0a035a, and then by
     * tv_consent_product_discount, tv_consume_time and tv_content, which reach 0x7f0a035d.
     */
    public static int tv_confirm=0x7f0a0359;
    public static int et_input_keyword=0x7f0a0123;
    public static int grp_order_arrived_time=0x7f0a015c;
    public static int tv_next_close_label=0x7f0a0381;
    public static int tv_order_create_time=0x7f0a039d;
    public static int cl_tab=0x7f0a00c3;
    public static int ctdl_finance_management=0x7f0a00e1;
    public static int tv_customer_address=0x7f0a0360;
    public static int ll_product_sku_container=0x7f0a01c0;
    public static int tv_order_acceptance_time=0x7f0a0390;
    public static int ctdl_order_history=0x7f0a00e6;
    public static int cl_voucher_operate=0x7f0a00c5;
    public static int v_order_note_div=0x7f0a0405;
    public static int tv_message_title=0x7f0a037a;
    public static int tv_next_business_label=0x7f0a037f;
    public static int rv_order_detail=0x7f0a02a2;
    public static int iv_voucher_consume_success=0x7f0a019f;
    public static int tv_order_fee_name=0x7f0a03a5;
    public static int iv_login_header=0x7f0a0194;
    public static int tv_normal_prompt_positive=0x7f0a0386;
    public static int tv_voucher_status_title=0x7f0a03ec;
    public static int tv_pay_in_store_order_status=0x7f0a03c2;
    public static int ctdl_scan_voucher=0x7f0a00e9;
    public static int grp_order_note=0x7f0a015d;
    public static int rv_order=0x7f0a02a1;
    public static int rl_login_title=0x7f0a028c;
    public static int tv_order_items_title=0x7f0a03a8;
    public static int ctdl_help=0x7f0a00e2;
    public static int tv_next_close_time=0x7f0a0382;
    public static int ctdl_business_analysis=0x7f0a00e0;
    public static int tv_option_content=0x7f0a038e;
    public static int v_divider=0x7f0a03fb;
    public static int tv_offline_pay_charge_price=0x7f0a0387;
    public static int tv_send_captcha_account=0x7f0a03dc;
    public static int tv_order_total=0x7f0a03b3;
    public static int tv_voucher_can_use_count=0x7f0a03e5;
    public static int tv_order_allergen_legal_tip=0x7f0a0394;
    /**
     * tv_ad_tag at 0x7f0a034e holds the lowest tv_ value and tv_voucher_status_title at 0x7f0a03ec
     * the highest, so every tv_ field lies in that range.
     */
    public static int tv_ad_tag=0x7f0a034e;
    public static int tv_pay_in_store_bill_amount=0x7f0a03bb;
    public static int tv_order_code=0x7f0a039b;
    public static int iv_splash_image=0x7f0a019d;
    public static int tv_dish_count=0x7f0a0367;
    public static int fl_order_tag=0x7f0a0140;
    public static int cl_root=0x7f0a00c1;
    /**
     * calendarView is the only mixed-case name. Its value, 0x7f0a009a, falls between
     * btn_search_voucher at 0x7f0a0094 and cl_basic_info at 0x7f0a00b2, where the second letter
     * already fixes its place.
     */
    public static int calendarView=0x7f0a009a;
    public static int rv_order_list=0x7f0a02a4;
    public static int tv_order_abbreviation=0x7f0a038f;
    public static int tv_reset=0x7f0a03d4;
    public static int grp_order_allergen=0x7f0a015b;
    public static int v_dash_line=0x7f0a03f7;
    public static int tv_content=0x7f0a035d;
    public static int tv_order_note_label=0x7f0a03aa;
    public static int v_order_allergen_div=0x7f0a0402;
    public static int tv_announcement_title=0x7f0a0350;
    public static int tv_driver_arrive_label=0x7f0a0368;
    public static int tv_order_delivery_type_label=0x7f0a03a4;
    public static int cl_menu_announcement=0x7f0a00bc;
    public static int tv_order_tag_spell_rice=0x7f0a03b1;
    public static int tv_second_option_content=0x7f0a03db;
    public static int tv_marquee_summary=0x7f0a0373;
    public static int v_divider_vertical=0x7f0a03fe;
    public static int v_order_reservation_time_div=0x7f0a0406;
    public static int v_div_history_order=0x7f0a03fa;
    public static int cl_date=0x7f0a00b4;
    public static int srl_order_history=0x7f0a0300;
    public static int tv_order_amount_price=0x7f0a0397;
    public static int v_divider_horizontal=0x7f0a03fc;
    public static int tv_message_content=0x7f0a0379;
    public static int srl_pay_in_store_order=0x7f0a0302;
    public static int tv_order_title=0x7f0a03b2;
    public static int tv_product_discount_title=0x7f0a03c9;
    public static int srl_voucher=0x7f0a0303;
    public static int tv_order_reservation_time=0x7f0a03ad;
    public static int v_div=0x7f0a03f9;
    public static int tv_order_date=0x7f0a03a0;
    public static int v_out_meal_date_div=0x7f0a0407;
    public static int iv_event_registration_arrow=0x7f0a0191;
    public static int iv_voucher=0x7f0a019e;
    public static int mbsv_empty_business_status=0x7f0a01f0;
    public static int tv_announcement_desc=0x7f0a034f;
    public static int tv_country_name=0x7f0a035f;
    public static int tv_event_num=0x7f0a036c;
    public static int tv_header=0x7f0a036f;
    public static int tv_marquee_title=0x7f0a0374;
    public static int tv_message_center_title=0x7f0a0378;
    public static int tv_negative=0x7f0a037d;
    public static int tv_new_feature_badge=0x7f0a037e;
    public static int tv_offline_pay_label=0x7f0a0388;
    public static int tv_offline_pay_price=0x7f0a0389;
    public static int tv_offline_pay_price_label=0x7f0a038a;
    public static int tv_online_status=0x7f0a038b;
    public static int tv_order_allergen_label=0x7f0a0393;
    public static int tv_order_arrived_time_label=0x7f0a039a;
    public static int tv_order_create_time_label=0x7f0a039e;
    public static int tv_order_delivery_method=0x7f0a03a1;
    public static int tv_order_items=0x7f0a03a7;
    public static int tv_order_note=0x7f0a03a9;
    public static int tv_order_product_count=0x7f0a03ac;
    public static int tv_order_sn=0x7f0a03af;
    public static int tv_order_sn_label=0x7f0a03b0;
    public static int tv_order_total_price=0x7f0a03b4;
    public static int tv_out_meal_date_label=0x7f0a03b7;
    public static int tv_package_detail_sub_title=0x7f0a03b8;
    public static int tv_pay_in_store_apply_refund=0x7f0a03ba;
    public static int tv_pay_in_store_order_count_label=0x7f0a03bf;
    public static int tv_pay_in_store_start_date=0x7f0a03c4;
    public static int tv_reservation_tip=0x7f0a03d3;
    /**
     * tv_send_captcha_hint at 0x7f0a03dd follows tv_send_captcha_account at 0x7f0a03dc, since a
     * precedes h.
     */
    public static int tv_send_captcha_hint=0x7f0a03dd;
}
