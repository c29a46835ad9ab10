package toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotix.panda.android.lib.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The toast queue: one toast at a time, a waiting one replaced by the next. */
@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest {

    @Test
    public void queuedToastsShowInTurnAndMergeWhileWaiting() {
        // ToastManager is set up by the app's Application at start
        ToastManager.showText("first");
        ToastManager.showText("second");
        ToastManager.showText("third");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("first", textOf(ShadowToast.getLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // "second" waited unshown, so "third" took its place
        assertEquals("third", textOf(ShadowToast.getLatestToast()));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static String textOf(Toast toast) {
        assertNotNull(toast);
        return ((TextView) toast.getView().findViewById(R.id.tv_tool_toast_msg)).getText().toString();
    }
}
