/*
 * Lets the user type a voucher code and look it up. The search button sends the typed text to
 * InputVoucherCodeViewModel. When a lookup succeeds, the observed result hides the keyboard and
 * opens the consume-detail screen with the record and a "manual_input" source tag. The toolbar's
 * right view opens the redeemed-voucher list. Each onResume shows the keyboard on the code field
 * and records a page-view event, and onPause hides the keyboard.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrotix.panda.android.lib.tool.KeyboardUtils;
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeDetailViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import analytics.SensorsTracker;
import analytics.TrackProperties;

import app.res2.ViewIds;
import app.res2.LayoutIds;

/**
 * Description：手动输入券码
 */
@Route(path = "/app/ui/other/voucher/main/InputVoucherCodeActivity")
public class InputVoucherCodeActivity extends BaseAnalyticsActivity<BaseViewParams, InputVoucherCodeViewModel> {

    /**
     * Set in initView; onResume, onPause and the search click all read it.
     */
    EditText codeInput;

    //<editor-fold desc="sensor">
    private void trackPageView() {
        try {
            // Uses "page_link" when there is no intent or the source extra is absent.
            String extraSource = getIntent() != null ? getIntent().getStringExtra("key_qr_verification_source") : null;
            final String source = extraSource == null ? "page_link" : extraSource;
            SensorsTracker.getInstance().track2(
                    "qr_verification_view", e -> fillTrackProperties(source, e)
            );
        } catch (Exception e) {
            // 埋点不影响功能
            e.printStackTrace();
        }
    }

    /**
     * Every page-view event carries the page name "qr_verification" plus the source chosen in
     * trackPageView.
     */
    private static void fillTrackProperties(String source, TrackProperties e) {
        e.put("page_name", "qr_verification");
        e.put("source", source);
    }
    //</editor-fold>

    //<editor-fold desc="goToConsumeDetail">
    private void goToConsumeDetail(VoucherInfoDetailBean voucherInfoDetailBean) {
        // 手动输入
        KeyboardUtils.hideSoftInput(this);
        // The found record travels inside the view params, so the detail screen gets it without
        // another request.
        getNavi().navigateTo("/app/ui/other/voucher/main/VoucherConsumeDetailActivity", new VoucherConsumeDetailViewParams(
                voucherInfoDetailBean,
                "manual_input"
        ));
    }
    //</editor-fold>

    @Override
    public int getViewCode() {
        return 20005;
    }

    @Override
    public String getScreenName() {
        return "手动输入核销";
    }

    /**
     * 获取布局文件
     *
     * @return 布局资源 id
     */
    @Override
    public int getContentViewResId() {
        return LayoutIds.activity_input_voucher_code;
    }

    /**
     * 获取 ViewModel 的类型
     *
     * @return 获取 ViewModel 的类型
     */
    @Override
    protected Class<InputVoucherCodeViewModel> getViewModelClass() {
        return InputVoucherCodeViewModel.class;
    }

    /**
     * 数据绑定
     *
     * @param savedInstanceState BaseActivity 保存在实例状态的对象。
     */
    @Override
    public void bindData(@NonNull Bundle savedInstanceState) {
        // 核销券查询返回结果
        getViewModel().getVoucherInfoLiveData().observe(this, this::goToConsumeDetail);
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState BaseActivity 保存在实例状态的对象。
     */
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        codeInput = (EditText) findView(ViewIds.et_voucher_code);
    }

    /**
     * 初始化监听器
     *
     * @param savedInstanceState BaseActivity 保存在实例状态的对象。
     */
    @Override
    public void initListener(@NonNull Bundle savedInstanceState) {
        // Clicks on the search button reach onViewClick.
        setClickListenersById(
                ViewIds.btn_search_voucher
        );

        // toolbar-兑换记录
        if (getToolbarExt() != null) {
            // The toolbar and its right view are both checked for null, so a layout without either
            // simply has no records entry.
            TextView rightView_2 = (TextView) getToolbarExt().getRightView();
            if (rightView_2 != null) {
                rightView_2.setOnClickListener(this::onVoucherListClick);
            }
        }
    }

    //<editor-fold desc="兑换记录">
    @SensorsDataInstrumented
    private void onVoucherListClick(View v) {
        getNavi().navigateToPath("/app/ui/other/voucher/list/VoucherListActivity");
        // The click is reported to analytics after navigation has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    //</editor-fold>

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes back after returning from the detail or list
        // screen.
        KeyboardUtils.showSoftInput(this, codeInput);
        // Also runs on every resume, so one visit can record several page views.
        trackPageView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground, for example when navigating to
        // the detail screen.
        KeyboardUtils.hideSoftInputFromView(codeInput);
    }

    //<editor-fold desc="点击监听">
    @Override
    public void onViewClick(View v) {
        // The field's text is sent as typed, with no trimming and no empty check here.
        if (v.getId() == ViewIds.btn_search_voucher) {
            // 查询
            getViewModel().queryVoucher(codeInput.getText().toString());
        }
    }
    //</editor-fold>

}
