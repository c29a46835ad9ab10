// Stand-in for the merchant server (not served here): the push alias endpoints (app/login/LoginApi's
// requestBindAlias / requestUnBindAlias, called by app/push2/PushAliasManager).
package merchantserver;

import java.io.IOException;

/**
 * Binds the alias the app made to its JPush registration id for the logged-in account, and cleans
 * that binding at logout; the account keeps them as pushAlias and pushRegistrationId.
 */
final class PushEndpoints {

    static void register(MerchantServer server) {
        server.routeWithSession(MerchantServer.API + "/jpush/bind/alias", PushEndpoints::bind);
        server.routeWithSession(MerchantServer.API + "/jpush/clean/bind", PushEndpoints::clean);
    }

    /** alias, registrationId, type, appVersion. */
    private static void bind(Call call, MerchantStore.Session session) throws IOException {
        String alias = call.text("alias");
        String registrationId = call.text("registrationId");
        if (alias.isEmpty() || registrationId.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "Alias and registration id are required.");
            return;
        }
        session.account.put("pushAlias", alias);
        session.account.put("pushRegistrationId", registrationId);
        call.ok(null);
    }

    /** The same fields as bind; only the alias bound to this account is cleaned. */
    private static void clean(Call call, MerchantStore.Session session) throws IOException {
        if (!call.text("alias").equals(session.account.getString("pushAlias"))) {
            call.fail(ResultCodes.PARAM_ERROR, "This alias is not bound.");
            return;
        }
        session.account.remove("pushAlias");
        session.account.remove("pushRegistrationId");
        call.ok(null);
    }
}
