/*
 * Repeats the scanner's beep sound id from R.raw under the same name.
 */
package scan;

import com.jalrebex.web.merchant.R;

/** The scanner's own resources. */
public final class DefaultResources {

    public static final int default_phone_scan_beep = R.raw.default_phone_scan_beep;

    private DefaultResources() {
    }
}
