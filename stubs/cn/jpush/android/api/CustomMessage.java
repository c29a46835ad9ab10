// Stand-in for the JPush SDK (cn.jpush.android.api), which the registry does not serve: a custom
// (in-app, not shown) push message as the receiver gets it.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {

    public String messageId;
    public String title;
    public String message;
    /** The extras JSON the server sent with the message. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='"
                + message + "', extra='" + extra + "'}";
    }
}
