// Stand-in for the maker's decoder of hidden config values (com.ixrotix.panda.android.lib.s), which
// is not served and is not rebuilt here: it decodes nothing and never calls back, so callers keep
// their empty default and no custom TLS material is used.
package com.ixrotix.panda.android.lib.s;

public class SBuilder {

    /** Receives a decoded value. */
    public interface Callback {
        void onResult(String value);
    }

    /** Would decode value and hand the result to callback; this stand-in hands nothing. */
    public void c(String value, Callback callback) {
    }
}
