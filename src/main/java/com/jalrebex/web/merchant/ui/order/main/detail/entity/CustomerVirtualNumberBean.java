/*
 * Carries a virtual-number result, its extension, order serial and telephone, as plain strings on
 * top of DefaultDataBean; the class adds no parcel, parsing or checks of its own, so any field may
 * be null.
 */
package com.jalrebex.web.merchant.ui.order.main.detail.entity;

import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean;

public class CustomerVirtualNumberBean extends DefaultDataBean {

    private String extension;

    private String orderSn;

    private String telephone;

    public String getExtension() {
        return extension;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
