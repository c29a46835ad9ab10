// Stand-in for the merchant server (not served here): the hidden data-share page that the home pages
// keep loaded, in place of the maker's H5 package.
package merchantserver;

import java.io.IOException;

/**
 * h5/{country}/dataShare (the countries of assets/country_config.json): the page that
 * app/datashare/ShareWebViewBridge loads into its hidden WebView. Its global shareWebView keeps the
 * values that the H5 pages share (webview/shareCache) in the page's localStorage: get and has
 * answer the value or whether it is there, put, remove and removeAll answer true.
 */
final class WebPageEndpoints {

    static final String[] COUNTRIES = {"gb", "it"};

    private static final String DATA_SHARE_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>Data share</title><script>\n"
            + "window.shareWebView = {\n"
            + "  get: function (key) { return localStorage.getItem(key); },\n"
            + "  has: function (key) { return localStorage.getItem(key) !== null; },\n"
            + "  put: function (key, value) { localStorage.setItem(key, value); return true; },\n"
            + "  remove: function (key) { localStorage.removeItem(key); return true; },\n"
            + "  removeAll: function () { localStorage.clear(); return true; }\n"
            + "};\n"
            + "</script></head><body></body></html>";

    static void register(MerchantServer server) {
        for (String country : COUNTRIES) {
            server.route("/h5/" + country + "/dataShare", WebPageEndpoints::dataShare);
        }
    }

    private static void dataShare(Call call) throws IOException {
        call.send(200, "text/html;charset=UTF-8", DATA_SHARE_PAGE);
    }

    private WebPageEndpoints() {
    }
}
