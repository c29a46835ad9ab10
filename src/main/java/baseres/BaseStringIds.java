package baseres;

import com.jalrebex.web.merchant.R;

/**
 * Strings of the base layouts, as R names them.
 */
public final class BaseStringIds {

    public static final int m_base_net_error = R.string.m_base_net_error;

    private BaseStringIds() {
    }
}
