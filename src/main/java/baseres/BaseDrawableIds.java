package baseres;

import com.jalrebex.web.merchant.R;

/**
 * Drawables of the base layouts, as R names them.
 */
public final class BaseDrawableIds {

    public static final int ic_network_error = R.drawable.ic_network_error;

    private BaseDrawableIds() {
    }
}
