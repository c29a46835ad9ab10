package app.res;

import com.jalrebex.web.merchant.R;

/**
 * String arrays, as R names them.
 */
public final class ArrayResources {

    public static final int country_name_by_code = R.array.country_name_by_code;

    private ArrayResources() {
    }
}
