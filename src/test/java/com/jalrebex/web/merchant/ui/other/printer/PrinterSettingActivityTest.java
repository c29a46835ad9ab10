/*
 * Checks the printer settings screen for two shops. openAs() starts the local merchant server,
 * saves a session for the given phone and shop, opens the screen from the home menu and asserts
 * its class. One test reads the printer list and the clipboard a row tap fills; the other checks
 * the empty-state text. The server each test starts is stopped after it.
 */
package com.jalrebex.web.merchant.ui.other.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrebex.web.merchant.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res2.ViewIds;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/** The printers bound to the logged-in shop, from the app's start, against the merchant server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingActivityTest {

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    /** Logged in as the shop's owner, from the app's start to the side menu's "printer settings". */
    private Activity openAs(String phone, long shopId) {
        // start() is called without a port; the store it returns gets the saved session before the
        // app opens.
        AppRunner.saveSession(MerchantServer.start().store(), phone, shopId);
        Activity screen = AppRunner.openFromHomeMenu(ViewIds.ctdl_printer_setting);
        assertEquals(PrinterSettingActivity.class, screen.getClass());
        return screen;
    }

    @Test
    public void theShopsPrintersAreListedAndATapCopiesTheSerialNumber() {
        Activity screen = openAs("7700900123", 10001);
        assertTrue(AppRunner.visibleTexts(screen).contains("Kitchen printer"));
        RecyclerView list = screen.findViewById(ViewIds.rv_printer);
        // Shop 10001 has two printers in the store, so the adapter holds exactly two rows.
        assertEquals(2, list.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for a row not laid out, which would fail
        // here with a NullPointerException.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the first row puts its serial number on the clipboard as the first item of the
        // primary clip.
        assertEquals("FP58-001923", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aShopWithoutPrintersShowsTheEmptyState() {
        Activity screen = openAs("7700900456", 10002);
        // Compared with the string resource, so the check follows whatever text the app's
        // resources hold.
        assertTrue(AppRunner.visibleTexts(screen).contains(screen.getString(app.res2.StringResources.no_bind_printer_list)));
    }
}
