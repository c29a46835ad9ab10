/*
 * Covers the voucher screens of shop 10001, starting from the home menu. The scan screen's camera
 * is fed an image: blank by default, or a QR code of CODE. The typed-code path goes through
 * inputScreen(), search(), open() and redeem(), while usedNum() reads the server store to confirm
 * how many times a voucher was redeemed. Screens are started from intents popped off Robolectric's
 * started-activity queue, so each step that opens a screen must be followed by nextScreen() or
 * open().
 */
package com.jalrebex.web.merchant.ui.other.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity;
import com.jalrebex.web.merchant.ui.other.voucher.list.VoucherListActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.InputVoucherCodeActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.VoucherConsumeDetailActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.VoucherConsumeSuccessActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeDetailViewParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.res2.ViewIds;
import camerastandin.StandInCamera;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import res.ResIds;
import session.UserSession;

/**
 * Vouchers of shop 10001, from the app's start: the side menu's "scan voucher" opens the scan
 * screen, whose camera (the stand-in) sees an image; from there the code is typed in, redeemed and
 * listed, against the merchant server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherJobsTest {

    /**
     * The voucher code the store holds; it is used both as the QR content and as the typed search.
     */
    private static final String CODE = "730122018854";

    private final Application app = RuntimeEnvironment.getApplication();
    private MerchantStore store;

    @Before
    public void logIn() {
        store = MerchantServer.start().store();
        AppRunner.saveSession(store, "7700900123", 10001);
        // Granted ahead of time, so the scan screen has camera permission without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A blank image holds no code, so the scan screen opened in other tests never starts a
        // detail screen by itself.
        StandInCamera.show(image(null));
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    /** A white image, with the QR code of the text on it when there is one. */
    private static Bitmap image(String text) {
        // 320 × 240 ARGB, erased to white, so a null text gives a plain blank frame.
        Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        if (text != null) {
            try {
                // QRCodeWriter gives a matrix of the asked size with the code centred; each set
                // bit becomes a black pixel.
                BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 240);
                for (int y = 0; y < 240; y++) {
                    for (int x = 0; x < 320; x++) {
                        image.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (Exception e) {
                // Any failure to encode is rethrown unchecked, so this static helper needs no
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
        return image;
    }

    private Intent nextScreen(Class<? extends Activity> expected) {
        // Pops the next started intent; the test fails with a NullPointerException if no screen
        // was started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private Activity open(Class<? extends Activity> expected) {
        // Starts the expected screen and settles, so it has loaded its data before the test reads
        // it.
        Activity screen = AppRunner.start(nextScreen(expected));
        AppRunner.settle();
        return screen;
    }

    /** The menu's scan screen, then its "enter the code" link. */
    private Activity inputScreen() {
        // The scan screen is opened from the home menu, and its input link starts the code entry
        // screen.
        AppRunner.openFromHomeMenu(ViewIds.ctdl_scan_voucher).findViewById(ViewIds.tv_scan_input_code).performClick();
        AppRunner.settle();
        return open(InputVoucherCodeActivity.class);
    }

    private static void search(Activity input, String code) {
        ((EditText) input.findViewById(ViewIds.et_voucher_code)).setText(code);
        input.findViewById(ViewIds.btn_search_voucher).performClick();
        AppRunner.settle();
    }

    /**
     * Shortcut to the detail screen of CODE by typing it.
     */
    private Activity typedDetail() {
        search(inputScreen(), CODE);
        return open(VoucherConsumeDetailActivity.class);
    }

    /** Taps confirm on the detail screen and the positive button of the prompt it shows. */
    private static void redeem(Activity detail) {
        // Confirming shows a prompt; every DialogFragment then on the screen gets its positive
        // button clicked. If no dialog shows, nothing is clicked, and the settle still runs.
        detail.findViewById(ViewIds.tv_confirm_consume).performClick();
        AppRunner.settle();
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).getDialog().findViewById(ViewIds.tv_positive).performClick();
            }
        }
        AppRunner.settle();
    }

    /**
     * Clicks the same view several times with no settle in between, so the clicks land back to
     * back.
     */
    private static void click(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(id).performClick();
        }
    }

    private static String toastText() {
        // Reads the message view of the latest toast's custom layout, so only toasts with that
        // layout can be read.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ResIds.m_base_tv_msg)).getText().toString();
    }

    private int usedNum(String code) {
        // Linear search of the store by code; a code that is not there fails with an
        // AssertionError that names it.
        for (Object voucher : store.vouchers) {
            if (code.equals(((JSONObject) voucher).getString("code"))) {
                return ((JSONObject) voucher).getIntValue("usedNum");
            }
        }
        throw new AssertionError(code);
    }

    /** A finger drag by dy pixels across the middle of the view, then let go. */
    private static void drag(View view, float dy) {
        // All events share the down time t. Ten moves 10 ms apart each add dy/10, and the release
        // comes at t + 120. For dy = -600 the finger goes up 60 px at a time, ending 600 px above
        // the middle.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppRunner.settle();
    }

    @Test
    public void aScannedCodeOpensItsVoucherAndIsRedeemedOnce() {
        // The camera sees CODE's QR image from the moment the scan screen opens.
        StandInCamera.show(image(CODE));
        AppRunner.openFromHomeMenu(ViewIds.ctdl_scan_voucher);
        Intent detail = shadowOf(app).getNextStartedActivity();
        // Up to ten more settles, in case the detail screen is started only after further rounds.
        for (int i = 0; i < 10 && detail == null; i++) {
            AppRunner.settle();
            detail = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(VoucherConsumeDetailActivity.class.getName(), detail.getComponent().getClassName());
        VoucherConsumeDetailViewParams params = detail.getParcelableExtra("key_view_params");
        // A scanned code marks its verification as qr_scan, while a typed one gives manual_input.
        assertEquals("qr_scan", params.getVerificationType());
        // The detail screen's parameters carry the voucher found for CODE.
        assertEquals("VE2406000101", params.getVoucherInfoDetailBean().getVoucherOrder().getVoucherEntitySn());
        Activity screen = AppRunner.start(detail);
        AppRunner.settle();
        // One tap on add before redeeming, so one voucher is redeemed.
        click(screen, ViewIds.iv_operate_add, 1);
        redeem(screen);
        assertEquals(1, usedNum(CODE));
    }

    @Test
    public void aTypedCodeOpensItsVoucherAndAnEmptyOrUnknownOneShowsTheServersMessage() {
        Activity input = inputScreen();
        // An empty code gets a message from the server, shown as a toast, not a detail screen.
        search(input, "");
        assertEquals("Please enter the voucher code.", toastText());
        search(input, "000000000000");
        assertEquals("This voucher code does not exist.", toastText());
        // Neither failed search started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        search(input, CODE);
        VoucherConsumeDetailViewParams params =
                nextScreen(VoucherConsumeDetailActivity.class).getParcelableExtra("key_view_params");
        assertEquals("manual_input", params.getVerificationType());
        // recreated (as on rotation), the screen keeps its result and does not open the detail again
        input.recreate();
        AppRunner.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theStepperStaysWithinTheCountAndARedeemPastItIsRefused() {
        Activity detail = typedDetail();
        assertTrue(AppRunner.visibleTexts(detail).contains("Lunch set for two"));
        EditText count = detail.findViewById(ViewIds.et_input_voucher_num);
        // Three taps leave 2, so the stepper stops at 2, the count this voucher allows.
        click(detail, ViewIds.iv_operate_add, 3);
        assertEquals("2", count.getText().toString());
        click(detail, ViewIds.iv_operate_reduce, 1);
        // One less than 2 redeems 1, so the server records one use.
        redeem(detail);
        assertEquals(1, usedNum(CODE));
        // the screen still offers 2, the server has 1 left
        click(detail, ViewIds.iv_operate_add, 1);
        redeem(detail);
        assertEquals("Only 1 of this voucher can still be redeemed.", toastText());
        assertEquals(1, usedNum(CODE));
    }

    @Test
    public void theSuccessScreenReturns1005AndTheDetailClosesOnIt() {
        Activity detail = typedDetail();
        click(detail, ViewIds.iv_operate_add, 1);
        redeem(detail);
        Intent successIntent = nextScreen(VoucherConsumeSuccessActivity.class);
        Activity success = AppRunner.start(successIntent);
        success.findViewById(ViewIds.btn_finish).performClick();
        // The finish button ends the success screen with result code 1005.
        assertEquals(1005, shadowOf(success).getResultCode());
        // The success screen's result goes back to the detail screen, which closes on 1005.
        shadowOf(detail).receiveResult(successIntent, 1005, shadowOf(success).getResultIntent());
        AppRunner.settle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theRecordsListWhatWasRedeemedAndPageOnPullUp() {
        // Adds 20 one-unit redemptions, numbered CK0 to CK19, to the voucher at index 1, so the
        // records span more than one page.
        JSONArray older = ((JSONObject) store.vouchers.get(1)).getJSONArray("redemptions");
        for (int i = 0; i < 20; i++) {
            older.add(new JSONObject().fluentPut("checkSn", "CK" + i).fluentPut("checkNum", 1).fluentPut("checkTime", i));
        }
        Activity input = inputScreen();
        search(input, CODE);
        Activity detail = open(VoucherConsumeDetailActivity.class);
        click(detail, ViewIds.iv_operate_add, 1);
        redeem(detail);
        // Drops the success screen's intent so the next open() finds the records screen.
        shadowOf(app).getNextStartedActivity();
        ((BaseMvvmActivity<?, ?>) input).getToolbarExt().<View>getRightView().performClick();
        AppRunner.settle();
        Activity records = open(VoucherListActivity.class);
        RecyclerView list = records.findViewById(ViewIds.rv_voucher);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 records.
        assertEquals(20, adapter.getData().size());
        assertTrue(AppRunner.visibleTexts(records).contains("Lunch set for two"));

        list.scrollToPosition(19);
        AppRunner.settle();
        drag(records.findViewById(ViewIds.srl_voucher), -600);
        // Dragging up at the last row loads the next page: 20 become 22, so the second page held
        // 2.
        assertEquals(22, adapter.getData().size());
        list.scrollToPosition(0);
        AppRunner.settle();
        drag(records.findViewById(ViewIds.srl_voucher), 600);
        // Dragging down at the top reloads the first page alone, back to 20.
        assertEquals(20, adapter.getData().size());
    }
}
