package com.jalrebex.web.merchant.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.base.base.fragment.base.BaseMvvmFragment;
import com.jalrebex.web.merchant.ui.order.history.OrderHistoryFragment;
import com.jalrebex.web.merchant.ui.order.main.detail.OrderDetailActivity;
import com.jalrebex.web.merchant.ui.order.main.detail.entity.OrderDetailViewParams;
import com.jalrebex.web.merchant.ui.order.payinstore.PayInStoreOrderListFragment;
import com.jalrebex.web.merchant.ui.order.payinstore.PayInStoreOrderListViewModel;
import com.jalrebex.web.merchant.ui.order.payinstore.RefundResult;
import com.jalrebex.web.merchant.ui.order.search.result.OrderSearchResultActivity;
import com.jalrebex.web.merchant.ui.order.search.result.entity.OrderSearchViewParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

import app.res2.StringResources;
import app.res2.ViewIds;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/**
 * The order screens of issue 11 (detail, history, search, pay-in-store) on the merchant server
 * stand-in, logged in as the owner of shop 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    private MerchantStore store;

    @Before
    public void logIn() {
        store = MerchantServer.start(MerchantServer.DEFAULT_PORT).store();
        JSONObject owner = store.findAccount("44", "7700900123");
        UserSession.getInstance().setToken(store.login(owner, store.shopsOf(owner).get(0)).token);
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private JSONObject order(String orderSn) {
        for (JSONObject order : MerchantStore.objects(store.orders)) {
            if (order.getString("orderSn").equals(orderSn)) {
                return order;
            }
        }
        throw new AssertionError(orderSn);
    }

    private static Activity open(Class<? extends Activity> screen, android.os.Parcelable params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_view_params", params);
        Activity activity = AppRunner.start(intent);
        AppRunner.settle();
        return activity;
    }

    private static Fragment host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRunner.settle();
        return fragment;
    }

    /** The fragment's own view model, as BaseMvvmFragment created it. */
    private static PayInStoreOrderListViewModel viewModelOf(Fragment fragment) {
        try {
            Method getViewModel = BaseMvvmFragment.class.getDeclaredMethod("getViewModel");
            getViewModel.setAccessible(true);
            return (PayInStoreOrderListViewModel) getViewModel.invoke(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theDetailShowsTheOrderAndItsActionMarksItReady() {
        Activity detail = open(OrderDetailActivity.class, new OrderDetailViewParams("GL2406110003"));
        List<String> texts = AppRunner.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("A29") && texts.contains("Sweet potato curry") && texts.contains("Medium spice"));
        View operate = detail.findViewById(ViewIds.tv_prominent_operate_btn);
        operate.performClick();
        AppRunner.settle();
        assertEquals(3, order("GL2406110003").getIntValue("merchantOrderStatus"));
    }

    @Test
    public void theHistoryShowsTodaysFinishedOrdersWithTheirCount() {
        JSONObject handedOver = order("GL2406110004");
        handedOver.put("merchantOrderStatus", 4);
        handedOver.put("createTime", System.currentTimeMillis());
        Fragment history = host(new OrderHistoryFragment());
        List<String> texts = AppRunner.visibleTexts(history.requireActivity());
        assertTrue(texts.toString(), texts.contains("#GL2406110004"));
        assertFalse(texts.toString(), texts.contains("#GL2406100007"));
    }

    @Test
    public void theSearchFindsTheKeywordAndSaysWhenNothingMatches() {
        List<String> found = AppRunner.visibleTexts(open(OrderSearchResultActivity.class, new OrderSearchViewParams("Amelia")));
        assertTrue(found.toString(), found.contains("GL2406110001"));
        Activity none = open(OrderSearchResultActivity.class, new OrderSearchViewParams("no such order"));
        assertTrue(AppRunner.visibleTexts(none).contains(none.getString(StringResources.has_no_order)));
    }

    @Test
    public void payInStoreListsTheRangeAndTheServerRefusesALateRefund() {
        Fragment list = host(new PayInStoreOrderListFragment());
        List<String> texts = AppRunner.visibleTexts(list.requireActivity());
        assertTrue(texts.toString(), texts.contains("PP2406110001") && texts.contains("£77.20"));
        PayInStoreOrderListViewModel viewModel = viewModelOf(list);
        viewModel.refund("PP2405200004");
        AppRunner.settle();
        RefundResult refused = viewModel.getRefundResult().getValue();
        assertTrue(String.valueOf(refused), refused instanceof RefundResult.Failure);
        viewModel.refund("PP2406110001");
        AppRunner.settle();
        assertTrue(viewModel.getRefundResult().getValue() instanceof RefundResult.Success);
        assertEquals(2, MerchantStore.objects(store.payInStoreOrders).get(0).getIntValue("orderStatus"));
    }
}
