package com.jalrebex.web.merchant.ui.other.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.list.VoucherListActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.InputVoucherCodeActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.VoucherConsumeDetailActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.VoucherConsumeSuccessActivity;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeDetailViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.scan.ScanVoucherCodeActivity;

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

/** Vouchers of shop 10001 scanned or typed in, redeemed and listed, against the merchant server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MerchantStore store;

    @Before
    public void logIn() {
        store = MerchantServer.start().store();
        JSONObject owner = store.findAccount("44", "7700900123");
        UserSession.getInstance().setToken(store.login(owner, store.shop(10001)).token);
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private Activity open(Class<? extends Activity> screen) {
        return AppRunner.start(new Intent(app, screen).putExtra("key_view_params", new DefaultViewParams()));
    }

    private Intent nextScreen(Class<? extends Activity> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private Activity typeCode(String code) {
        Activity input = open(InputVoucherCodeActivity.class);
        ((EditText) input.findViewById(ViewIds.et_voucher_code)).setText(code);
        input.findViewById(ViewIds.btn_search_voucher).performClick();
        AppRunner.settle();
        return input;
    }

    /** Taps confirm on the detail screen and the positive button of the prompt it shows. */
    private void redeem(Activity detail) {
        detail.findViewById(ViewIds.tv_confirm_consume).performClick();
        AppRunner.settle();
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).getDialog().findViewById(ViewIds.tv_positive).performClick();
            }
        }
        AppRunner.settle();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(ResIds.m_base_tv_msg)).getText().toString();
    }

    private int usedNum(String code) {
        for (Object voucher : store.vouchers) {
            if (code.equals(((JSONObject) voucher).getString("code"))) {
                return ((JSONObject) voucher).getIntValue("usedNum");
            }
        }
        throw new AssertionError(code);
    }

    @Test
    public void aScannedCodeOpensItsVoucherForRedeem() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BitMatrix qr = new QRCodeWriter().encode("730122018854", BarcodeFormat.QR_CODE, 320, 240);
        Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                image.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        StandInCamera.show(image);
        open(ScanVoucherCodeActivity.class);
        Intent detail = null;
        for (int i = 0; i < 10 && detail == null; i++) {
            AppRunner.settle();
            detail = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(VoucherConsumeDetailActivity.class.getName(), detail.getComponent().getClassName());
        VoucherConsumeDetailViewParams params = detail.getParcelableExtra("key_view_params");
        assertEquals("qr_scan", params.getVerificationType());
        assertEquals("VE2406000101", params.getVoucherInfoDetailBean().getVoucherOrder().getVoucherEntitySn());
    }

    @Test
    public void anUnknownCodeShowsTheServersMessage() {
        typeCode("000000000000");
        assertEquals("This voucher code does not exist.", toastText());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTypedVoucherIsRedeemedOnceAndItsSuccessClosesTheDetail() {
        typeCode("730122018854");
        Activity detail = AppRunner.start(nextScreen(VoucherConsumeDetailActivity.class));
        detail.findViewById(ViewIds.iv_operate_add).performClick();
        redeem(detail);
        assertEquals(1, usedNum("730122018854"));

        Intent successIntent = nextScreen(VoucherConsumeSuccessActivity.class);
        Activity success = AppRunner.start(successIntent);
        success.findViewById(ViewIds.btn_finish).performClick();
        assertEquals(1005, shadowOf(success).getResultCode());
        shadowOf(detail).receiveResult(successIntent, 1005, shadowOf(success).getResultIntent());
        AppRunner.settle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSecondRedeemPastTheCountIsRefused() {
        typeCode("730122018854");
        Activity detail = AppRunner.start(nextScreen(VoucherConsumeDetailActivity.class));
        detail.findViewById(ViewIds.iv_operate_add).performClick();
        detail.findViewById(ViewIds.iv_operate_add).performClick();
        redeem(detail);
        assertEquals(2, usedNum("730122018854"));
        redeem(detail);
        assertEquals("This voucher has been used up.", toastText());
        assertEquals(2, usedNum("730122018854"));
    }

    @Test
    public void theRecordsListWhatWasRedeemed() {
        Activity records = open(VoucherListActivity.class);
        AppRunner.settle();
        RecyclerView list = records.findViewById(ViewIds.rv_voucher);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppRunner.visibleTexts(records).contains("Smoothie of the day"));
    }
}
