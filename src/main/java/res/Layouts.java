package res;

import com.jalrebex.web.merchant.R;

/**
 * Layout of the base web view page, as R names it.
 */
public final class Layouts {

    public static final int m_base_activity_web_view = R.layout.m_base_activity_web_view;

    private Layouts() {
    }
}
