package res;

import com.jalrebex.web.merchant.R;

/**
 * Strings of the base network layer, as R names them.
 */
public final class ResStrings {

    public static final int network_error = R.string.network_error;

    private ResStrings() {
    }
}
