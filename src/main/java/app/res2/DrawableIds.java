/*
 * Holds one public static int per drawable resource name, assigned when the class first
 * initializes. Callers use them as ClassName.field. The values rise strictly from the first field
 * to the last, so no two names share an identifier. Each field is a non-final static int rather
 * than a constant, so its value is read at run time. It can also be reassigned, and all code that
 * reads it afterwards sees the new number.
 */
package app.res2;

/**
 * Maps drawable resource names to their identifiers.
 */
public final class DrawableIds {
    /**
     * Fields with the bg_ prefix come first. Their values run from 2131230843 upward in the same
     * order as the names are listed alphabetically.
     */
    public static int bg_1a1a1a_radius_16 = 2131230843;
    public static int bg_add_or_reduce = 2131230844;
    public static int bg_btn_blue_radius_8 = 2131230845;
    public static int bg_btn_gray_radius_8 = 2131230846;
    public static int bg_business_switch_btn = 2131230847;
    public static int bg_calendar_today = 2131230848;
    public static int bg_dialog_white_radius_12 = 2131230849;
    public static int bg_f5f5f5_radius_10 = 2131230850;
    public static int bg_ffd000_radius_6 = 2131230851;
    public static int bg_ffffff_radius_6 = 2131230852;
    public static int bg_ffffff_top_radius_20 = 2131230853;
    /**
     * The value steps from 2131230853 to 2131230857 here. Sorting by name and rising value still
     * agree, so the next bg_ entries continue upward from this one.
     */
    public static int bg_input_voucher_code = 2131230857;
    public static int bg_login_title = 2131230858;
    public static int bg_login_top = 2131230859;
    public static int bg_new_feature_badge = 2131230860;
    public static int bg_order_count_down_1a1a1a = 2131230861;
    public static int bg_order_count_down_444444 = 2131230862;
    public static int bg_order_count_down_fc2e0a = 2131230863;
    public static int bg_order_history_tab = 2131230864;
    public static int bg_order_tab = 2131230865;
    public static int bg_pay_in_store_filter_box = 2131230866;
    public static int bg_pay_in_store_refund_btn = 2131230867;
    public static int bg_reservation_order_fold = 2131230868;
    public static int bg_ripple_056ef7_rec_radius_16 = 2131230869;
    public static int bg_ripple_rect_056ef7 = 2131230870;
    public static int bg_ripple_stroke_c7c7c7 = 2131230871;
    public static int bg_search_input_keyword = 2131230872;
    public static int bg_selected_calendar_day = 2131230873;
    public static int bg_voucher_detail = 2131230875;
    public static int bg_voucher_item_image = 2131230876;
    public static int bg_white_rect_radius_10 = 2131230877;
    /**
     * Like every field here, this is not a constant expression. A switch with case
     * DrawableIds.border_c7c7c7 will not compile; compare with == or look it up in a map.
     */
    public static int border_c7c7c7 = 2131230878;
    public static int border_c7c7c7_radius_16 = 2131230879;
    /**
     * The btn_ entries continue the rising sequence: 2131230882 through 2131230885, then
     * 2131230890 and 2131230891.
     */
    public static int btn_056ef7_dff0fe_selector = 2131230882;
    public static int btn_056ef7_radius_10 = 2131230883;
    public static int btn_888888_transparent = 2131230884;
    public static int btn_c7c7c7_transparent = 2131230885;
    public static int btn_dff0fe_radius_10 = 2131230890;
    public static int btn_ffffff_transparent_radius_10 = 2131230891;
    /**
     * The cbx_ and div_ entries fall between the btn_ and ic_ entries in both name order and value
     * order.
     */
    public static int cbx_selector_blue_circle = 2131230896;
    public static int div_order_list_tag = 2131230921;
    public static int div_space_12dp = 2131230922;
    public static int divide_transparent_10 = 2131230923;
    /**
     * The ic_ entries are the largest group. They run from 2131230926 for ic_add_invalid to
     * 2131231003 for ic_voucher_item_dash_line, each higher than the one before.
     */
    public static int ic_add_invalid = 2131230926;
    public static int ic_add_normal = 2131230927;
    public static int ic_add_operate_selector = 2131230928;
    public static int ic_arrow_right = 2131230930;
    public static int ic_back_white = 2131230931;
    public static int ic_banner_close = 2131230932;
    public static int ic_calendar = 2131230933;
    public static int ic_cbx_circle_selected_16 = 2131230940;
    public static int ic_cbx_circle_un_select_16 = 2131230941;
    public static int ic_close_black = 2131230944;
    public static int ic_copy = 2131230945;
    public static int ic_down_arrow_1a1a1a_12 = 2131230946;
    public static int ic_down_arrow_1a1a1a_16 = 2131230947;
    public static int ic_down_arrow_1a1a1a_8 = 2131230948;
    public static int ic_empty_printer_list = 2131230949;
    public static int ic_global_back = 2131230950;
    public static int ic_global_back_white = 2131230951;
    public static int ic_home_menu = 2131230952;
    public static int ic_home_menu_arrow_right = 2131230953;
    public static int ic_home_menu_red_dot = 2131230954;
    /**
     * These two launcher entries hold consecutive values, 2131230956 and 2131230957.
     */
    public static int ic_launcher_background = 2131230956;
    public static int ic_launcher_foreground = 2131230957;
    public static int ic_login_area_arrow_down = 2131230958;
    public static int ic_login_arrow_down = 2131230959;
    public static int ic_login_clear = 2131230960;
    public static int ic_login_hide = 2131230961;
    public static int ic_login_show = 2131230962;
    public static int ic_login_top_end = 2131230963;
    public static int ic_merchant_closed = 2131230967;
    public static int ic_notification_logo = 2131230973;
    /**
     * The three ic_order_delivery_type_ entries hold consecutive values, 2131230974 to 2131230976.
     * Code that picks one by suffix must use the names exactly as spelled here.
     */
    public static int ic_order_delivery_type_cusotmer = 2131230974;
    public static int ic_order_delivery_type_merchant = 2131230975;
    public static int ic_order_delivery_type_panda = 2131230976;
    public static int ic_order_list_empty = 2131230977;
    public static int ic_order_phone = 2131230978;
    public static int ic_print_receipt = 2131230979;
    public static int ic_printer_online_status = 2131230980;
    public static int ic_rect_056ef7_radius_4 = 2131230981;
    public static int ic_rect_fc2e01_radius_16 = 2131230982;
    public static int ic_rect_ffd000_radius_15 = 2131230983;
    public static int ic_red_drop = 2131230984;
    public static int ic_red_drop_16 = 2131230985;
    public static int ic_reduce_invalid = 2131230986;
    public static int ic_reduce_normal = 2131230987;
    public static int ic_reduce_operate_selector = 2131230988;
    public static int ic_reservation_clock = 2131230989;
    public static int ic_reservation_tip_blue = 2131230990;
    public static int ic_scan_input_code = 2131230992;
    public static int ic_search = 2131230993;
    public static int ic_slogan = 2131230995;
    public static int ic_splash_image = 2131230997;
    public static int ic_splash_text = 2131230998;
    public static int ic_switch_closed = 2131230999;
    public static int ic_switch_opened = 2131231000;
    public static int ic_voucher_consume_success = 2131231002;
    public static int ic_voucher_item_dash_line = 2131231003;
    /**
     * These five entries share one long prefix and hold consecutive values from 2131231082 to
     * 2131231086. They differ only in their final word.
     */
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231082;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231083;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231084;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231085;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231086;
    /**
     * This entry sits between the prefixed blocks above and below, at 2131231105, just before the
     * src_assets_ values begin.
     */
    public static int select_login_password = 2131231105;
    /**
     * The src_assets_ entries hold consecutive values from 2131231106 to 2131231125. The name
     * order and the value order match line for line, including the two merchantgrowcenter variants
     * at 2131231114 and 2131231115.
     */
    public static int src_assets_appupgrade_upgradearrow = 2131231106;
    public static int src_assets_images_arrowleft = 2131231107;
    public static int src_assets_images_fileicon_excel = 2131231108;
    public static int src_assets_images_fileicon_img = 2131231109;
    public static int src_assets_images_fileicon_pdf = 2131231110;
    public static int src_assets_images_fileicon_word = 2131231111;
    public static int src_assets_images_fileicon_zip = 2131231112;
    public static int src_assets_images_icon_arrow_down1 = 2131231113;
    public static int src_assets_images_merchantgrowcenter = 2131231114;
    public static int src_assets_images_merchantgrowcenteren = 2131231115;
    public static int src_assets_images_nodata = 2131231116;
    public static int src_assets_images_onboardinglaunchcelebration = 2131231117;
    public static int src_assets_images_onboardingwelcomeillustration = 2131231118;
    public static int src_assets_images_shop_select_arrow = 2131231119;
    public static int src_assets_images_shop_select_tip = 2131231120;
    /**
     * The three coupon entries are numbered 1 to 3 in their names and have consecutive values,
     * 2131231121 to 2131231123.
     */
    public static int src_assets_onboardingpreview_coupon1 = 2131231121;
    public static int src_assets_onboardingpreview_coupon2 = 2131231122;
    public static int src_assets_onboardingpreview_coupon3 = 2131231123;
    public static int src_assets_onboardingpreview_previewmerchantlocation = 2131231124;
    public static int src_assets_onboardingpreview_sendtype = 2131231125;
    /**
     * This last field holds the largest value in the class, 2131231126. An entry added after it
     * needs a larger number to keep the values rising.
     */
    public static int switch_open_closed = 2131231126;
}
