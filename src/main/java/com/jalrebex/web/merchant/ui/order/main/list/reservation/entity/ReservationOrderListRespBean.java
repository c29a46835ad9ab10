/*
 * Holds the day groups from the reservation list answer, extending BaseDataBean like the other
 * answer beans.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

/**
 * Answer of order/list/reserved/web: the reservation orders grouped by day.
 */
public class ReservationOrderListRespBean extends BaseDataBean {

    /**
     * Null if never set; each entry is one ReservationOrderGroupBean.
     */
    private List<ReservationOrderGroupBean> reservedOrderVOS;

    public List<ReservationOrderGroupBean> getReservedOrderVOS() {
        return reservedOrderVOS;
    }

    public void setReservedOrderVOS(List<ReservationOrderGroupBean> reservedOrderVOS) {
        this.reservedOrderVOS = reservedOrderVOS;
    }
}
