/*
 * Success screen shown after a voucher is consumed. Back handling, the toolbar's left view and the
 * finish button all end in finishWithResult, which finishes with code 1005. The detail screen
 * matches that code in onResultHandled and navigates back as well.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.res2.LayoutIds;
import app.res2.ViewIds;

@Route(path = "/app/ui/other/voucher/main/VoucherConsumeSuccessActivity")
public class VoucherConsumeSuccessActivity extends BaseAnalyticsActivity<BaseViewParams, VoucherConsumeSuccessViewModel> {

    Button confirmButton;

    @Override
    protected Class<VoucherConsumeSuccessViewModel> getViewModelClass() {
        return VoucherConsumeSuccessViewModel.class;
    }

    @Override
    public int getViewCode() {
        return 20006;
    }

    @Override
    public int getContentViewResId() {
        return LayoutIds.activity_voucher_consume_success;
    }

    @Override
    public String getScreenName() {
        return "\u6838\u9500\u786e\u8ba4";
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        this.confirmButton = findView(ViewIds.btn_finish);
    }

    @Override
    protected void handleBack() {
        finishWithResult();
    }

    @SensorsDataInstrumented
    private void onFinishClick(View view) {
        finishWithResult();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initListener(@NonNull Bundle savedInstanceState) {
        // The left toolbar view, when present, gets the same finish handler; the getter's result
        // is cast to View.
        if (getToolbarExt() != null && getToolbarExt().getLeftView() != null) {
            ((View) getToolbarExt().getLeftView()).setOnClickListener(this::onFinishClick);
        }
        // The confirm button goes through onClick, which reacts only to btn_finish.
        setClickListeners(this.confirmButton);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_finish) finishWithResult();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void finishWithResult() {
        // 1005 is the result code the detail screen checks before closing itself.
        getNavi().finishWithCode(1005);
    }
}
