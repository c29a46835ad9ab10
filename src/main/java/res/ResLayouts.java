package res;

import com.jalrebex.web.merchant.R;

/**
 * Layouts of the base pages and widgets, as R names them.
 */
public final class ResLayouts {

    public static final int m_base_activity_reloading = R.layout.m_base_activity_reloading;
    public static final int m_base_layout_custom_toast = R.layout.m_base_layout_custom_toast;
    public static final int m_base_loading_dialog = R.layout.m_base_loading_dialog;

    private ResLayouts() {
    }
}
