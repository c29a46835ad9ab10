/*
 * Shows a voucher's details and lets a merchant pick how many uses to consume before confirming.
 * initVariable derives maxNum from the detail bean in the view params. The later setup methods
 * find the views, fill the header, rule list and package menus, and keep the add and reduce
 * buttons and the count input within 1..maxNum. Confirming opens a bottom prompt dialog, and only
 * its positive answer asks the view model to consume the voucher with the typed count. When a
 * result arrives with this screen's view code and result code 1005, the screen navigates back.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.ixrotix.panda.android.lib.tool.CollectionUtils;
import com.ixrotix.panda.android.lib.tool.DensityUtils;
import com.ixrotix.panda.android.lib.tool.KeyboardUtils;
import com.ixrotix.panda.android.lib.tool.StringUtils;
import com.ixrotix.panda.android.lib.tool.TimeUtils;
import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils;
import com.jalrebex.web.merchant.base.base.activity.base.BaseAnalyticsActivity;
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeDetailViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherMenuBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherProductItemBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherRuleItemBean;
import com.jalrebex.web.merchant.widget.dialog.confirm.BottomPromptDialog;
import com.jalrebex.web.merchant.widget.dialog.confirm.entity.BottomPromptViewParams;
import com.jalrebex.web.merchant.widget.view.InvalidationTextView;
import com.jalrebex.web.merchant.widget.view.watcher.SimpleTextWatcher;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.res2.ColorIds;
import app.res2.LayoutIds;
import app.res2.StringResources;
import app.res2.ViewIds;

import image.RoundedCornerTransform;

import callback.ResultCallback;

/**
 * Registered under this route path so it can be opened by path. Its view params carry the
 * VoucherInfoDetailBean that initVariable reads.
 */
@Route(path = "/app/ui/other/voucher/main/VoucherConsumeDetailActivity")
public class VoucherConsumeDetailActivity extends BaseAnalyticsActivity<VoucherConsumeDetailViewParams, VoucherConsumeDetailViewModel> {

    TextView infoDetailSubTitle;    // 商品信息详情TextView
    ImageView goodsImage;   // 代金券商品图片ImageView
    TextView voucherNameView;    // 代金券商品名称TextView
    TextView voucherPriceView;    // 代金券商品价格TextView
    TextView needKnowSubTitle;    // 购买须知TextView
    TextView canUseCountView;    // 可使用数量TextView
    LinearLayout ruleContainer;    // 规则容器LinearLayout
    LinearLayout packageDetailContainer;    // 套餐详情容器LinearLayout
    NestedScrollView contentScrollView;    // 内容滚动布局NestedScrollView
    InvalidationTextView originPriceView;    // 代金券商品原价TextView
    EditText numberInput;    // 核销数量输入EditText
    ImageView addButton;    // 加号本体ImageView
    ImageView reduceButton;    // 减号本体ImageView
    ConstraintLayout operateContainer;    // 加减按钮本体ConstraintLayout

    /**
     * Highest count that can be consumed in one go, set once in initVariable. Every button state
     * and input clamp compares against it.
     */
    private int maxNum;
    /**
     * Detail taken from the view params. bindData and onConfirmClick check it for null, while
     * initVariable and bindVoucherHeader read it directly.
     */
    private VoucherInfoDetailBean voucherInfoDetail;

    @Override
    protected Class<VoucherConsumeDetailViewModel> getViewModelClass() {
        return VoucherConsumeDetailViewModel.class;
    }

    @Override
    public int getViewCode() {
        // Also used as the request code that onResultHandled matches.
        return 20004;
    }

    @Override
    public int getContentViewResId() {
        return LayoutIds.activity_voucher_consume_detail;
    }

    @Override
    public String getScreenName() {
        return "\u6838\u9500\u786e\u8ba4";
    }

    @Override
    public void initVariable(@NonNull Bundle savedInstanceState) {
        this.voucherInfoDetail = getViewParams().getVoucherInfoDetailBean();
        final int useLimit = this.voucherInfoDetail.getVoucherInfo().getUseLimit();
        final int canUseNum = this.voucherInfoDetail.getVoucherInfo().getCanUseNum();
        // A use limit of zero or less means no per-use cap, so only the remaining count applies.
        // For example, useLimit 0 and canUseNum 5 give 5, while useLimit 3 and canUseNum 5 give 3.
        if (useLimit <= 0) {
            this.maxNum = canUseNum;
        } else {
            this.maxNum = Math.min(useLimit, canUseNum);
        }
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        this.infoDetailSubTitle = findView(ViewIds.tv_info_detail_sub_title);
        this.goodsImage = findView(ViewIds.iv_voucher_img);
        this.voucherNameView = findView(ViewIds.tv_voucher_name);
        this.voucherPriceView = findView(ViewIds.tv_voucher_price);
        this.needKnowSubTitle = findView(ViewIds.tv_need_know_sub_title);
        this.canUseCountView = findView(ViewIds.tv_voucher_can_use_count);
        this.ruleContainer = findView(ViewIds.ll_voucher_rule_container);
        this.packageDetailContainer = findView(ViewIds.ll_package_detail_container);
        this.contentScrollView = findView(ViewIds.nsv_content);
        this.originPriceView = findView(ViewIds.tv_voucher_origin_price);
        this.numberInput = findView(ViewIds.et_input_voucher_num);
        this.addButton = findView(ViewIds.iv_operate_add);
        this.reduceButton = findView(ViewIds.iv_operate_reduce);
        this.operateContainer = findView(ViewIds.cl_operate_num);
        // Button states start from whatever the input already holds. Reduce starts disabled, add
        // is enabled while that number is below maxNum, and the input can be edited only when more
        // than one use can be taken.
        final int num = TimeUtils.parseInt(this.numberInput.getText().toString());
        this.addButton.setEnabled(num < this.maxNum);
        this.numberInput.setEnabled(this.maxNum > 1);
        this.reduceButton.setEnabled(false);
    }

    @Override
    public void bindData(@NonNull Bundle savedInstanceState) {
        // With no detail nothing is bound, and the views keep their layout defaults.
        if (this.voucherInfoDetail != null) {
            bindDetail(this.voucherInfoDetail);
        }
    }

    @Override
    public void initListener(@NonNull Bundle savedInstanceState) {
        // Confirm, add and reduce are all routed by id to onClick.
        setClickListenersById(ViewIds.tv_confirm_consume, ViewIds.iv_operate_add, ViewIds.iv_operate_reduce);

        // Tapping the input brings back the cursor that increaseNum and decreaseNum hide.
        this.numberInput.setOnClickListener(view -> {
            final EditText editText = (EditText) view;
            editText.setCursorVisible(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        this.numberInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // An empty input only refreshes the buttons from the parsed value and is left
                // empty rather than clamped.
                if (StringUtils.isEmpty(sequence.toString())) {
                    final int num = TimeUtils.parseInt(sequence.toString());
                    addButton.setEnabled(num < maxNum);
                    reduceButton.setEnabled(num > 1);
                } else {
                    final int num = TimeUtils.parseInt(sequence.toString());
                    // setText re-enters this watcher with the clamped text, and setSelection moves
                    // the cursor to the end of it. The lines after the branch then run with the
                    // original num. For example, typing 9 with maxNum 3 leaves add disabled and
                    // reduce enabled on both passes.
                    if (num > maxNum) {
                        numberInput.setText(String.valueOf(maxNum));
                        numberInput.setSelection(numberInput.getText().toString().length());
                    } else if (num == 0) {
                        numberInput.setText("1");
                        numberInput.setSelection(numberInput.getText().toString().length());
                    }
                    addButton.setEnabled(num < maxNum);
                    reduceButton.setEnabled(num > 1);
                }
            }
        });

        // Done hides the keyboard. Returning false lets the default handling of the action
        // continue.
        this.numberInput.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(this);
            }
            return false;
        });
    }

    @Override
    public void showTitleBar(@NonNull Bundle savedInstanceState) {
        // The toolbar may be absent. The status bar style is posted to the toolbar, so it is
        // applied after the current pass rather than inside this method.
        if (getToolbarExt() != null) {
            getToolbarExt().post(this::applyStatusBar);
        }
    }

    @Override
    protected void onResultHandled(@NonNull ActivityResultModel model) {
        super.onResultHandled(model);
        // The success screen finishes with 1005. Only that code, for this screen's request code,
        // closes the detail screen; other results get just the base handling.
        if (model.getRequestCode() == getViewCode() && model.getResultCode() == 1005) {
            navigateBack();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_confirm_consume) {
            onConfirmClick();
        } else if (id == ViewIds.iv_operate_add) {
            increaseNum();
        } else if (id == ViewIds.iv_operate_reduce) {
            decreaseNum();
        }
        // Tracking runs after the handler for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindDetail(@NonNull VoucherInfoDetailBean data) {
        // All three sections need the voucher info. When it is null, nothing is added to the
        // containers.
        if (data.getVoucherInfo() != null) {
            bindVoucherHeader(data.getVoucherInfo());
            bindRuleList(data.getVoucherInfo());
            bindMenuList(data.getVoucherInfo());
        }
    }

    private void bindMenuList(VoucherInfoBean voucherInfo) {
        // The package subtitle and container are shown or hidden together. Each menu then adds a
        // bold name followed by its product rows.
        boolean hasMenu = CollectionUtils.isNotEmpty(voucherInfo.getMenuList());
        ViewVisibilityUtils.showOrHide(hasMenu, findView(ViewIds.tv_package_detail_sub_title), this.packageDetailContainer);
        if (hasMenu) {
            voucherInfo.getMenuList().stream().forEach(menu -> addMenuView(voucherInfo, menu));
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindVoucherHeader(@NonNull VoucherInfoBean voucherInfo) {
        this.voucherNameView.setText(voucherInfo.getVoucherName());
        // Prices are the currency symbol followed by the preformatted price string.
        this.voucherPriceView.setText(voucherInfo.getSymbol() + voucherInfo.getSalePriceStr());
        this.originPriceView.setText(voucherInfo.getSymbol() + voucherInfo.getGoodsPriceStr());
        this.canUseCountView.setText(getString(StringResources.voucher_can_use_count, voucherInfo.getCanUseNum()));
        // The remaining count label is shown only when more than one use is left.
        ViewVisibilityUtils.showOrHide(voucherInfo.getCanUseNum() > 1, this.canUseCountView);
        // With exactly one use left, the count is fixed at 1 and the add and reduce controls are
        // hidden.
        if (this.voucherInfoDetail.getVoucherInfo().getCanUseNum() == 1) {
            this.numberInput.setText("1");
            ViewVisibilityUtils.hide(this.operateContainer);
        } else {
            ViewVisibilityUtils.show(this.operateContainer);
        }
        // Glide ties the load to this activity and draws the goods image with 4dp rounded corners.
        Glide.with(this)
                .load(voucherInfo.getGoodsImage())
                .transform(new RoundedCornerTransform(DensityUtils.dpToPx(4.0f), 0.0f))
                .into(this.goodsImage);
    }

    private void bindRuleList(@NonNull VoucherInfoBean voucherInfo) {
        if (CollectionUtils.isNotEmpty(voucherInfo.getRuleItemList())) {
            // Each rule adds a bold title line followed by a plain content line.
            voucherInfo.getRuleItemList().stream().forEach(this::addRuleView);
        }
    }

    /**
     * Reached only through the post in showTitleBar, which has already checked that the toolbar is
     * not null.
     */
    private void applyStatusBar() {
        getToolbarExt().postStatusBarStyle(this.getWindow(), true);
    }

    private void addProductView(VoucherInfoBean voucherInfo, VoucherProductItemBean product) {
        this.packageDetailContainer.addView(createProductView(voucherInfo.getSymbol(), product));
    }

    private void addMenuView(VoucherInfoBean voucherInfo, VoucherMenuBean menu) {
        this.packageDetailContainer.addView(createTextView(menu.getMenuName(), true));
        // Products are appended right after their menu name, so the container reads name,
        // products, next name, and so on.
        menu.getProductList().stream().forEach(product -> addProductView(voucherInfo, product));
    }

    private void addRuleView(VoucherRuleItemBean rule) {
        this.ruleContainer.addView(createTextView(rule.getItemTitle(), true));
        this.ruleContainer.addView(createTextView(rule.getItemContent(), false));
    }

    private View createProductView(String symbol, VoucherProductItemBean product) {
        // Inflated with no parent, so the row gets no layout params from its XML root. Full-width
        // params with a 4dp top margin are set below before it is added.
        final View productView = LayoutInflater.from(this).inflate(LayoutIds.layout_voucher_product_info, null);
        final TextView productName = productView.findViewById(ViewIds.tv_voucher_product_name);
        final TextView productPrice = productView.findViewById(ViewIds.tv_voucher_product_price);
        // Each product name is prefixed with a middle dot bullet.
        productName.setText("· " + product.getProductName());
        productPrice.setText(symbol + product.getProductPriceStr());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = DensityUtils.dpToPx(4.0f);
        productView.setLayoutParams(layoutParams);
        return productView;
    }

    private View createTextView(String content, boolean isBold) {
        // Titles use fake bold from the paint and color c_262626; plain lines use c_444444. Both
        // are 14sp with 1.2x line spacing.
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextSize(14.0f);
        textView.getPaint().setFakeBoldText(isBold);
        textView.setTextColor(ContextCompat.getColor(this, isBold
                ? ColorIds.c_262626
                : ColorIds.c_444444));
        textView.setLineSpacing(0.0f, 1.2f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = DensityUtils.dpToPx(4.0f);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void increaseNum() {
        final int num = TimeUtils.parseInt(this.numberInput.getText().toString());
        // Does nothing at the cap. For example, num 2 with maxNum 3 becomes 3, which disables add
        // and enables reduce. The new text also passes through the text watcher, which sets the
        // same states.
        if (num == this.maxNum) return;
        final int newValue = num + 1;
        this.addButton.setEnabled(newValue < this.maxNum);
        this.numberInput.setText(String.valueOf(newValue));
        // The cursor is hidden after a button change; tapping the input shows it again.
        this.numberInput.setCursorVisible(false);
        this.reduceButton.setEnabled(newValue > 1);
    }

    private void decreaseNum() {
        final int num = TimeUtils.parseInt(this.numberInput.getText().toString());
        // Does nothing at the floor of 1. For example, 3 down to 2 with maxNum 3 leaves both
        // buttons enabled.
        if (num == 1) return;
        final int newValue = num - 1;
        this.reduceButton.setEnabled(newValue > 1);
        this.addButton.setEnabled(newValue < this.maxNum);
        this.numberInput.setCursorVisible(false);
        this.numberInput.setText(String.valueOf(newValue));
    }

    private void onConfirmClick() {
        // Consuming needs the voucher order's entity serial; without a detail or an order the
        // click does nothing.
        if (this.voucherInfoDetail != null && this.voucherInfoDetail.getVoucherOrder() != null) {
            final String voucherEntitySn = this.voucherInfoDetail.getVoucherOrder().getVoucherEntitySn();
            // Only emptiness is checked here, because the watcher already replaces values above
            // maxNum and zero.
            if (this.numberInput.getText().toString().isEmpty()) {
                getMsgBox().showMsg(StringResources.please_input_check_num);
                return;
            }
            showConfirmDialog(voucherEntitySn);
        }
    }

    private void showConfirmDialog(String voucherEntitySn) {
        final BottomPromptViewParams params = new BottomPromptViewParams();
        params.setPromptTitle(getString(StringResources.warm_prompt));
        params.setPromptContent(getString(StringResources.voucher_info_detail_dialog_confirm_tips));
        params.setPositiveBtnText(getString(StringResources.dialog_voucher_info_detail_confirm));
        params.setNegativeBtnText(getString(StringResources.cancel_label));
        // The dialog is opened by route path. The count is read from the input when the positive
        // answer arrives, not when confirm was tapped.
        getNavi().showDialogForResult(
                "/app/widget/dialog/confirm/BottomPromptDialog",
                params,
                new ResultCallback() {
                    @Override
                    public void onResult(int requestCode, int resultCode, @Nullable Intent data) {
                        // Any result other than the positive one, such as cancel, does nothing.
                        switch (resultCode) {
                            case BottomPromptDialog.RESPONSE_POSITIVE:
                                getViewModel().consumeVoucher(voucherEntitySn, numberInput.getText().toString());
                                break;
                        }
                    }
                }
        );
    }
}
