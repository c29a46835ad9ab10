/*
 * Binds each VoucherInfoDetailBean to one row of the redeemed-voucher list. The voucher part
 * (name, price, times, image) and the order part (phone, used count) each come from their own
 * sub-bean, and each part is bound only when its sub-bean is non-null. Formatted text comes from
 * string resources filled with the bean's values.
 */
package com.jalrebex.web.merchant.ui.other.voucher.list.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixrotix.panda.android.lib.tool.DensityUtils;
import com.ixrotix.panda.android.lib.tool.StringUtils;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherOrderBean;

import app.res2.LayoutIds;
import app.res2.StringResources;
import app.res2.ViewIds;

import image.RoundedCornerTransform;

/**
 * Description：核销记录Adapter
 */
public class VoucherListAdapter extends BaseQuickAdapter<VoucherInfoDetailBean, BaseViewHolder> {

    public VoucherListAdapter() {
        super(LayoutIds.item_recycler_voucher_list);
    }


    /**
     * Fills the row's voucher fields from one VoucherInfoBean and loads its goods image into
     * iv_voucher.
     */
    private void bindVoucherInfo(BaseViewHolder holder, VoucherInfoBean voucherInfo) {
        holder.setText(ViewIds.tv_voucher_name, voucherInfo.getVoucherName());

        // The symbol and price string are joined with nothing between them, so "$" and "12.50"
        // show as "$12.50".
        holder.setText(ViewIds.tv_voucher_price, voucherInfo.getSymbol() + voucherInfo.getGoodsPriceStr());

        holder.setText(ViewIds.tv_sale_time, getContext().getString(StringResources.voucher_list_voucher_sale_time, voucherInfo.getSaleTimeStr()));
        holder.setText(ViewIds.tv_deadline_time, getContext().getString(StringResources.voucher_valid_time, voucherInfo.getPeriodOfValidity()));
        // The deadline text is always set, then hidden when the period is empty and shown
        // otherwise. Reused rows therefore show or hide it to match the current item.
        holder.setGone(ViewIds.tv_deadline_time, StringUtils.isEmpty(voucherInfo.getPeriodOfValidity()));
        holder.setText(ViewIds.tv_consume_time, getContext().getString(StringResources.voucher_list_voucher_consume_time, voucherInfo.getCheckTimeStr()));

        // Glide loads the goods image with a 4 dp corner radius, converted to pixels for this
        // device.
        Glide.with(getContext())
                .load(voucherInfo.getGoodsImage())
                .transform(new RoundedCornerTransform(
                        DensityUtils.dpToPx(4f),
                        0f
                ))
                .into((ImageView) holder.getView(ViewIds.iv_voucher));
    }


    @Override
    protected void convert(BaseViewHolder holder, VoucherInfoDetailBean item) {

        VoucherInfoBean voucherInfo = item.getVoucherInfo();
        VoucherOrderBean voucherOrder = item.getVoucherOrder();

        // Either part can be absent; each null sub-bean just skips its own fields.
        if (voucherInfo != null) {
            bindVoucherInfo(holder, voucherInfo);
        }
        if (voucherOrder != null) {
            holder.setText(ViewIds.tv_user_phone, getContext().getString(StringResources.voucher_list_voucher_user_phone, voucherOrder.getUserTelphone()));
            holder.setText(ViewIds.tv_voucher_count, getContext().getString(StringResources.used_voucher_count, voucherOrder.getCheckNum()));
        }
    }

}
