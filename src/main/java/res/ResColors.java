package res;

import com.jalrebex.web.merchant.R;

/**
 * Colours of the base widgets, as R names them.
 */
public final class ResColors {

    public static final int c_09afff = R.color.c_09afff;

    private ResColors() {
    }
}
