package trackstats;

import androidx.annotation.NonNull;

import session.UserSession;

/**
 * The session id that page events carry: the app session's, new for each start of the process.
 */
public class SessionIdProvider {

    @NonNull
    public String getSessionId() {
        return UserSession.getInstance().getSessionId();
    }
}
