/*
 * Pairs each int array with index fields named after it, so code holding an array can reach one
 * entry by name rather than by position. Each array's index fields run from 0 to its length minus
 * one, in the array's own order. CalendarView has 13 entries, so CalendarView_switch_choose = 12
 * is its last slot. Arrays and indexes are separate non-final fields, so reordering an array
 * without renumbering its indexes silently shifts every lookup.
 */
package app.res2;

public final class StyleableResources {
    /**
     * The entries are in ascending order. Index 3, CalendarView_holiday_color, reads 2130969214.
     */
    public static int[] CalendarView = {2130968828, 2130968829, 2130968993, 2130969214, 2130969446, 2130969447,
            2130969756, 2130969757, 2130969758, 2130969762, 2130969778, 2130969779, 2130969911};
    public static int CalendarView_choose_color = 0;
    public static int CalendarView_choose_type = 1;
    public static int CalendarView_day_bg = 2;
    public static int CalendarView_holiday_color = 3;
    public static int CalendarView_lunar_color = 4;
    public static int CalendarView_lunar_size = 5;
    public static int CalendarView_show_holiday = 6;
    public static int CalendarView_show_last_next = 7;
    public static int CalendarView_show_lunar = 8;
    public static int CalendarView_show_term = 9;
    public static int CalendarView_solar_color = 10;
    public static int CalendarView_solar_size = 11;
    public static int CalendarView_switch_choose = 12;
    public static int[] CommonTitleDescLayout = {2130969002, 2130969003, 2130969004, 2130969590, 2130969670, 2130969686,
            2130969759, 2130969760, 2130969761, 2130970057, 2130970058, 2130970059};
    public static int CommonTitleDescLayout_desc_text = 0;
    public static int CommonTitleDescLayout_desc_text_color = 1;
    public static int CommonTitleDescLayout_desc_text_size = 2;
    public static int CommonTitleDescLayout_new_feature_badge_text = 3;
    public static int CommonTitleDescLayout_red_badge_src = 4;
    public static int CommonTitleDescLayout_right_arrow_src = 5;
    public static int CommonTitleDescLayout_show_new_feature_badge = 6;
    public static int CommonTitleDescLayout_show_red_badge = 7;
    public static int CommonTitleDescLayout_show_right_arrow = 8;
    public static int CommonTitleDescLayout_title_text = 9;
    public static int CommonTitleDescLayout_title_text_color = 10;
    public static int CommonTitleDescLayout_title_text_size = 11;
    /**
     * A one-entry array: MaxHeightRecyclerView_maxHeight = 0 is its only valid index.
     */
    public static int[] MaxHeightRecyclerView = {2130969504};
    public static int MaxHeightRecyclerView_maxHeight = 0;
    /**
     * WeekView_week_str = 2 reads 2130970121, the last of three entries.
     */
    public static int[] WeekView = {2130970119, 2130970120, 2130970121};
    public static int WeekView_week_color = 0;
    public static int WeekView_week_size = 1;
    public static int WeekView_week_str = 2;
}
