/*
 * Maps layout names to int identifiers held in public static fields, which other code reads by
 * name through the class. There is no logic, so the value each name yields is the whole contract.
 * Every value starts with 0x7f0d, while the sibling tables in this package use 0x7f0a and 0x7f12,
 * so an identifier from this table never equals one from them. Within the table, values rise in
 * the alphabetical order of the field names.
 */
package app.res2;

/**
 * Declared final so it cannot be extended. No constructor is written, so Java supplies a public
 * no-argument one, but every field is static and an instance would carry no state of its own.
 */
public final
class LayoutIds{
    /**
     * The fields are static but not final, so they are not compile-time constants: they cannot
     * serve as switch case labels, they are read at run time once the class is initialized, and
     * any code may assign them. As a worked value, 0x7f0d001c is 2131558428 in decimal; it is
     * positive because the top byte 0x7f leaves the sign bit clear.
     */
    public static int activity_choose_country = 0x7f0d001c;
    public static int activity_home_container = 0x7f0d001e;
    public static int activity_input_voucher_code = 0x7f0d001f;
    public static int activity_order_detail = 0x7f0d0020;
    public static int activity_order_history = 0x7f0d0021;
    public static int activity_order_input_search = 0x7f0d0022;
    public static int activity_order_search_result = 0x7f0d0023;
    public static int activity_printer_setting = 0x7f0d0024;
    public static int activity_reset_confirm = 0x7f0d0025;
    public static int activity_reset_password = 0x7f0d0026;
    public static int activity_scan_voucher_code = 0x7f0d0027;
    public static int activity_select_area_code = 0x7f0d0028;
    public static int activity_splash = 0x7f0d0029;
    public static int activity_udesk_web = 0x7f0d002a;
    public static int activity_voucher_consume_detail = 0x7f0d002b;
    public static int activity_voucher_consume_success = 0x7f0d002c;
    public static int activity_voucher_list = 0x7f0d002d;
    /**
     * The dialog entries pick up at 0x7f0d0042 after the activity entries stop at 0x7f0d002d, so
     * values keep rising but are not contiguous across name groups.
     */
    public static int dialog_base_options_bottom = 0x7f0d0042;
    public static int dialog_bottom_prompt = 0x7f0d0043;
    public static int dialog_message_popup = 0x7f0d0045;
    public static int dialog_select_country = 0x7f0d0046;
    public static int dialog_two_options_bottom = 0x7f0d0047;
    public static int footer_order_search_result = 0x7f0d0048;
    public static int fragment_dialog_agree_user_privacy_policy = 0x7f0d004a;
    public static int fragment_home_menu = 0x7f0d004b;
    public static int fragment_in_progress_order_list = 0x7f0d004c;
    public static int fragment_new_order_list = 0x7f0d004d;
    public static int fragment_order_history = 0x7f0d004e;
    public static int fragment_order_list_container = 0x7f0d004f;
    public static int fragment_pay_in_store_order_list = 0x7f0d0050;
    public static int fragment_ready_order_list = 0x7f0d0051;
    public static int fragment_reservation_order_list = 0x7f0d0052;
    public static int header_reservation_order_tip = 0x7f0d0053;
    public static int item_month_layout = 0x7f0d0057;
    /**
     * From item_recycler_bottom_dialog_option at 0x7f0d0058 to item_recycler_voucher_list at
     * 0x7f0d006c the values are consecutive: 0x6c minus 0x58 is 20, giving 21 entries, one per
     * field in this run.
     */
    public static int item_recycler_bottom_dialog_option = 0x7f0d0058;
    public static int item_recycler_country = 0x7f0d0059;
    public static int item_recycler_home_banner = 0x7f0d005a;
    public static int item_recycler_inprogress_order = 0x7f0d005b;
    public static int item_recycler_new_order = 0x7f0d005c;
    public static int item_recycler_order_detail_basic_info = 0x7f0d005d;
    public static int item_recycler_order_detail_customer_info = 0x7f0d005e;
    public static int item_recycler_order_detail_dish_info = 0x7f0d005f;
    public static int item_recycler_order_detail_extra_info = 0x7f0d0060;
    public static int item_recycler_order_detail_fee_info = 0x7f0d0061;
    public static int item_recycler_order_dish_product = 0x7f0d0062;
    public static int item_recycler_order_history = 0x7f0d0063;
    public static int item_recycler_order_history_header = 0x7f0d0064;
    public static int item_recycler_order_search_result = 0x7f0d0065;
    public static int item_recycler_pay_in_store_order = 0x7f0d0066;
    public static int item_recycler_printer = 0x7f0d0067;
    public static int item_recycler_ready_order_pickup = 0x7f0d0068;
    public static int item_recycler_reservation_order_fold = 0x7f0d0069;
    public static int item_recycler_reservation_order_item = 0x7f0d006a;
    public static int item_recycler_select_area_code = 0x7f0d006b;
    public static int item_recycler_voucher_list = 0x7f0d006c;
    public static int layout_common_title_desc = 0x7f0d0073;
    public static int layout_consent_discount_product_bulletin_board = 0x7f0d0074;
    public static int layout_dialog_options_list = 0x7f0d0075;
    public static int layout_eating_alone_bulletin_board = 0x7f0d0076;
    public static int layout_empty = 0x7f0d0077;
    public static int layout_merchant_busiess_status_view = 0x7f0d0078;
    public static int layout_merchant_closed_page = 0x7f0d0079;
    public static int layout_message_marquee = 0x7f0d007a;
    public static int layout_new_order_list_empty = 0x7f0d007b;
    public static int layout_normal_home_banner = 0x7f0d007c;
    public static int layout_operate_voucher = 0x7f0d007d;
    public static int layout_order_count_down = 0x7f0d007e;
    public static int layout_order_fee_item = 0x7f0d007f;
    public static int layout_order_product_sku = 0x7f0d0080;
    public static int layout_order_search_view = 0x7f0d0081;
    public static int layout_order_tab_view = 0x7f0d0082;
    public static int layout_scroll_picker_item = 0x7f0d0083;
    public static int layout_voucher_product_info = 0x7f0d0085;
    /**
     * Holds the largest value in the table, 0x7f0d00cf, which matches its last place in
     * alphabetical order.
     */
    public static int pop_win_date_selected = 0x7f0d00cf;
}
