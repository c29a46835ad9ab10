package res;

import com.jalrebex.web.merchant.R;

/**
 * Drawables of the base widgets, as R names them.
 */
public final class ResDrawables {

    public static final int m_base_bg_custom_toast = R.drawable.m_base_bg_custom_toast;

    private ResDrawables() {
    }
}
