/*
 * Declares a flat table of named int identifiers as public static fields, with no methods or
 * logic; callers read a value by its field name.
 */
package app.res;

/**
 * Final with no declared constructor, so Java supplies an implicit public one; every member is
 * static, so an instance would hold nothing.
 */
public final class ResourceIds {

    /**
     * The fields are static but not final, so they are not compile-time constants: readers get the
     * current value at run time, and any code with access can reassign one.
     */
    public static int BaseQuickAdapter_click_max_interval = 2131361795;
    public static int BaseQuickAdapter_databinding_support = 2131361796;
    public static int BaseQuickAdapter_dragging_support = 2131361797;
    public static int BaseQuickAdapter_swiping_support = 2131361798;
    public static int BaseQuickAdapter_viewholder_support = 2131361799;
    /**
     * Names run in sorted order (uppercase before lowercase and '_' after letters, as in ASCII,
     * e.g. listMode before list_item), and the values rise strictly down the list, so no two names
     * share a value.
     */
    public static int action_bar = 2131361864;
    public static int action_bar_activity_content = 2131361865;
    public static int action_bar_container = 2131361866;
    public static int action_bar_root = 2131361867;
    public static int action_bar_spinner = 2131361868;
    public static int action_bar_subtitle = 2131361869;
    public static int action_bar_title = 2131361870;
    public static int action_container = 2131361871;
    public static int action_context_bar = 2131361872;
    public static int action_divider = 2131361873;
    public static int action_image = 2131361874;
    public static int action_menu_divider = 2131361875;
    public static int action_menu_presenter = 2131361876;
    public static int action_mode_bar = 2131361877;
    public static int action_mode_bar_stub = 2131361878;
    public static int action_mode_close_button = 2131361879;
    public static int action_text = 2131361880;
    public static int actions = 2131361882;
    public static int activity_chooser_view_content = 2131361883;
    public static int add = 2131361884;
    /**
     * The values are not contiguous: add is 2131361884 and alertTitle is 2131361887, so a value
     * cannot be worked out from a neighbour's position.
     */
    public static int alertTitle = 2131361887;
    public static int async = 2131361900;
    public static int blocking = 2131361929;
    public static int bottom = 2131361930;
    public static int buttonPanel = 2131361943;
    public static int checkbox = 2131361966;
    public static int chronometer = 2131361968;
    public static int content = 2131362006;
    public static int contentPanel = 2131362007;
    public static int custom = 2131362028;
    public static int customPanel = 2131362029;
    public static int dataBinding = 2131362033;
    public static int decor_content_parent = 2131362037;
    public static int default_activity_button = 2131362038;
    public static int edit_query = 2131362070;
    public static int end = 2131362076;
    public static int expand_activities_button = 2131362089;
    public static int expanded_menu = 2131362090;
    public static int forever = 2131362119;
    public static int group_divider = 2131362132;
    public static int home = 2131362150;
    public static int icon = 2131362155;
    public static int icon_group = 2131362156;
    public static int image = 2131362161;
    public static int info = 2131362174;
    public static int italic = 2131362180;
    public static int item_touch_helper_previous_elevation = 2131362181;
    public static int left = 2131362224;
    public static int line1 = 2131362229;
    public static int line3 = 2131362230;
    public static int listMode = 2131362232;
    public static int list_item = 2131362233;
    public static int load_more_load_complete_view = 2131362243;
    public static int load_more_load_end_view = 2131362244;
    public static int load_more_load_fail_view = 2131362245;
    public static int load_more_loading_view = 2131362246;
    public static int loading_progress = 2131362247;
    public static int loading_text = 2131362248;
    public static int message = 2131362290;
    public static int multiply = 2131362326;
    public static int none = 2131362339;
    public static int normal = 2131362340;
    public static int notification_background = 2131362342;
    public static int notification_main_column = 2131362343;
    public static int notification_main_column_container = 2131362344;
    public static int onAttachStateChangeListener = 2131362351;
    public static int onDateChanged = 2131362352;
    public static int parentPanel = 2131362375;
    public static int progress_circular = 2131362392;
    public static int progress_horizontal = 2131362393;
    public static int radio = 2131362429;
    public static int right = 2131362439;
    public static int right_icon = 2131362441;
    public static int right_side = 2131362442;
    public static int screen = 2131362477;
    public static int scrollIndicatorDown = 2131362479;
    public static int scrollIndicatorUp = 2131362480;
    public static int scrollView = 2131362481;
    public static int search_badge = 2131362483;
    public static int search_bar = 2131362484;
    public static int search_button = 2131362485;
    public static int search_close_btn = 2131362486;
    public static int search_edit_frame = 2131362487;
    public static int search_go_btn = 2131362488;
    public static int search_mag_icon = 2131362489;
    public static int search_plate = 2131362490;
    public static int search_src_text = 2131362491;
    public static int search_voice_btn = 2131362492;
    public static int select_dialog_listview = 2131362493;
    public static int shortcut = 2131362524;
    public static int spacer = 2131362543;
    public static int split_action_bar = 2131362546;
    public static int src_atop = 2131362551;
    public static int src_in = 2131362552;
    public static int src_over = 2131362553;
    public static int start = 2131362565;
    public static int submenuarrow = 2131362574;
    public static int submit_area = 2131362575;
    public static int tabMode = 2131362577;
    public static int tag_transition_group = 2131362590;
    public static int tag_unhandled_key_event_manager = 2131362591;
    public static int tag_unhandled_key_listeners = 2131362592;
    public static int text = 2131362594;
    public static int text2 = 2131362595;
    public static int textSpacerNoButtons = 2131362597;
    public static int textSpacerNoTitle = 2131362598;
    public static int textWatcher = 2131362602;
    public static int time = 2131362614;
    public static int title = 2131362615;
    public static int titleDividerNoCustom = 2131362616;
    public static int title_template = 2131362617;
    public static int top = 2131362621;
    public static int topPanel = 2131362622;
    /**
     * The widest gap in the table: tv_prompt is 2131362765, which is 143 above topPanel's
     * 2131362622.
     */
    public static int tv_prompt = 2131362765;
    public static int uniform = 2131362798;
    public static int up = 2131362800;
    /**
     * The last and highest value; the lowest, 2131361795, is at the top of the list.
     */
    public static int wrap_content = 2131362850;
}
