/*
 * Page action that shows a message on the host's message box. It uses the text when that is
 * non-empty, otherwise the string resource when it is nonzero, and otherwise a fixed fallback
 * error text.
 */
package pageaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixrotix.panda.android.lib.tool.StringUtils;

import page.PageHost;

public class MessageAction implements PageAction {

    @StringRes
    private int messageRes;
    private String message;

    public MessageAction(@Nullable final String message) {
        this.message = message;
    }

    @Override
    public void applyTo(@NonNull PageHost<?> pageHost) {
        if (StringUtils.isNotEmpty(message)) {
            pageHost.getMsgBox().showMsg(message);
        } else {
            if (messageRes != 0) {
                pageHost.getMsgBox().showMsg(messageRes);
            } else {
                // Reached when neither a text nor a resource is set, for example with a null
                // message.
                pageHost.getMsgBox().showMsg("Unknown Error！");
            }
        }
    }
}
