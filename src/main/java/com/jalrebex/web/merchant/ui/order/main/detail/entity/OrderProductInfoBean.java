/*
 * Plain holder for one product line of a detail answer; OrderDetailBean keeps a list of these.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

import java.util.List;

/**
 * One dish of an order with its count and its options.
 */
public class OrderProductInfoBean {

    private String productName;
    /**
     * Count of this dish alone, 0 if never set.
     */
    private int productCount;
    /**
     * Null if never set; each entry is an OrderProductSkuBean.
     */
    private List<OrderProductSkuBean> skuAndTagList;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public List<OrderProductSkuBean> getSkuAndTagList() {
        return skuAndTagList;
    }

    public void setSkuAndTagList(List<OrderProductSkuBean> skuAndTagList) {
        this.skuAndTagList = skuAndTagList;
    }
}
