/*
 * Repeats seven view and tag ids from R.id under the same names, so base code can refer to them
 * through this class; it holds nothing but these constants.
 */
package res;

import com.jalrebex.web.merchant.R;

/**
 * View and tag ids of the base layouts, as R names them.
 */
public final class ResIds {

    public static final int btn_loading_fail_again = R.id.btn_loading_fail_again;
    public static final int fl_web_view_loading = R.id.fl_web_view_loading;
    public static final int ll_loading_fail_container = R.id.ll_loading_fail_container;
    public static final int m_base_click_max_interval = R.id.m_base_click_max_interval;
    public static final int m_base_tv_msg = R.id.m_base_tv_msg;
    public static final int toolbar_ext_main_view = R.id.toolbar_ext_main_view;
    public static final int wv_web_view_content = R.id.wv_web_view_content;

    /**
     * Private, so the holder is never instantiated.
     */
    private ResIds() {
    }
}
