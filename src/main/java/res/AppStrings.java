package res;

import com.jalrebex.web.merchant.R;

/**
 * Strings of the app-wide handlers, as R names them.
 */
public final class AppStrings {

    public static final int m_base_app_crash_info = R.string.m_base_app_crash_info;

    private AppStrings() {
    }
}
