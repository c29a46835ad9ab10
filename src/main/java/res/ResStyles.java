package res;

import com.jalrebex.web.merchant.R;

/**
 * Styles of the base widgets, as R names them.
 */
public final class ResStyles {

    public static final int m_base_transparent_dialog = R.style.m_base_transparent_dialog;

    private ResStyles() {
    }
}
