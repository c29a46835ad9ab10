/*
 * Holds one voucher's display strings, two int counters and two nested lists, and copies all of it
 * through a Parcel. The Parcel constructor delegates to readFromParcel, which must read in the
 * order writeToParcel writes: eight strings, the two ints, then the menu list and the rule list.
 * The nested lists are written with writeTypedList and rebuilt with createTypedArrayList from each
 * element type's CREATOR, so both element classes must be Parcelable with a CREATOR.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.bean.BaseParcelableBean;

import java.util.List;

/**
 * The voucher as the server describes it: goods, prices, dates, how many may still be used and how
 * many at most in one redeem (useLimit 0: no such limit).
 */
public class VoucherInfoBean extends BaseParcelableBean {
    private String voucherName;
    private String symbol;
    private String goodsPriceStr;
    private String salePriceStr;
    private String saleTimeStr;
    private String periodOfValidity;
    private String checkTimeStr;
    private String goodsImage;
    private int useLimit;
    private int canUseNum;
    private List<VoucherMenuBean> menuList;
    private List<VoucherRuleItemBean> ruleItemList;

    public VoucherInfoBean() {
    }

    protected VoucherInfoBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so an existing instance can be refilled, with every field overwritten. Adding a field
     * means adding it at the same spot here and in writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        voucherName = in.readString();
        symbol = in.readString();
        goodsPriceStr = in.readString();
        salePriceStr = in.readString();
        saleTimeStr = in.readString();
        periodOfValidity = in.readString();
        checkTimeStr = in.readString();
        goodsImage = in.readString();
        // The ints come in the order useLimit then canUseNum, and swapping them on one side only
        // would silently exchange the two counts.
        useLimit = in.readInt();
        canUseNum = in.readInt();
        // createTypedArrayList builds a new ArrayList from the Parcel and replaces any list held
        // before. A list written as null comes back as null.
        menuList = in.createTypedArrayList(VoucherMenuBean.CREATOR);
        ruleItemList = in.createTypedArrayList(VoucherRuleItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(voucherName);
        dest.writeString(symbol);
        dest.writeString(goodsPriceStr);
        dest.writeString(salePriceStr);
        dest.writeString(saleTimeStr);
        dest.writeString(periodOfValidity);
        dest.writeString(checkTimeStr);
        dest.writeString(goodsImage);
        dest.writeInt(useLimit);
        dest.writeInt(canUseNum);
        // writeTypedList writes the list's size and then each element through that element's own
        // writeToParcel, so the element classes decide their own layout.
        dest.writeTypedList(menuList);
        dest.writeTypedList(ruleItemList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoucherInfoBean> CREATOR = new Creator<VoucherInfoBean>() {
        @Override
        public VoucherInfoBean createFromParcel(Parcel source) {
            return new VoucherInfoBean(source);
        }

        @Override
        public VoucherInfoBean[] newArray(int size) {
            return new VoucherInfoBean[size];
        }
    };

    public String getVoucherName() { return voucherName; }

    public void setVoucherName(String voucherName) { this.voucherName = voucherName; }

    public String getSymbol() { return symbol; }

    public void setSymbol(String symbol) { this.symbol = symbol; }

    public String getGoodsPriceStr() { return goodsPriceStr; }

    public void setGoodsPriceStr(String goodsPriceStr) { this.goodsPriceStr = goodsPriceStr; }

    public String getSalePriceStr() { return salePriceStr; }

    public void setSalePriceStr(String salePriceStr) { this.salePriceStr = salePriceStr; }

    public String getSaleTimeStr() { return saleTimeStr; }

    public void setSaleTimeStr(String saleTimeStr) { this.saleTimeStr = saleTimeStr; }

    public String getPeriodOfValidity() { return periodOfValidity; }

    public void setPeriodOfValidity(String periodOfValidity) { this.periodOfValidity = periodOfValidity; }

    public String getCheckTimeStr() { return checkTimeStr; }

    public void setCheckTimeStr(String checkTimeStr) { this.checkTimeStr = checkTimeStr; }

    public String getGoodsImage() { return goodsImage; }

    public void setGoodsImage(String goodsImage) { this.goodsImage = goodsImage; }

    public int getUseLimit() { return useLimit; }

    public void setUseLimit(int useLimit) { this.useLimit = useLimit; }

    public int getCanUseNum() { return canUseNum; }

    public void setCanUseNum(int canUseNum) { this.canUseNum = canUseNum; }

    public List<VoucherMenuBean> getMenuList() { return menuList; }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setMenuList(List<VoucherMenuBean> menuList) { this.menuList = menuList; }

    public List<VoucherRuleItemBean> getRuleItemList() { return ruleItemList; }

    public void setRuleItemList(List<VoucherRuleItemBean> ruleItemList) { this.ruleItemList = ruleItemList; }
}
