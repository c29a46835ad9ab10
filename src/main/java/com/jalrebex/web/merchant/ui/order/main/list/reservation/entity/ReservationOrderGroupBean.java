/*
 * Plain holder for one day group of the reservation list answer: its type code, its two labels and
 * the orders of that day.
 */
package com.jalrebex.web.merchant.ui.order.main.list.reservation.entity;

import java.util.List;

/**
 * The reservation orders of one day: type 1 today, 2 a later day; timeGroup is the label,
 * longTimeGroup the day's start in milliseconds.
 */
public class ReservationOrderGroupBean {

    /**
     * Reads 0 if never set, which is neither of the two codes the class comment names.
     */
    private int type;
    /**
     * Boxed Long, so it stays null when unset, unlike the int type, which reads 0.
     */
    private Long longTimeGroup;
    private String timeGroup;
    /**
     * The day's orders; each can become an UpdateOrderStatusModel through its create overload.
     */
    private List<ReservationOrderItemBean> orderTerminalListRespDTOS;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getLongTimeGroup() {
        return longTimeGroup;
    }

    public void setLongTimeGroup(Long longTimeGroup) {
        this.longTimeGroup = longTimeGroup;
    }

    public String getTimeGroup() {
        return timeGroup;
    }

    public void setTimeGroup(String timeGroup) {
        this.timeGroup = timeGroup;
    }

    public List<ReservationOrderItemBean> getOrderTerminalListRespDTOS() {
        return orderTerminalListRespDTOS;
    }

    public void setOrderTerminalListRespDTOS(List<ReservationOrderItemBean> orderTerminalListRespDTOS) {
        this.orderTerminalListRespDTOS = orderTerminalListRespDTOS;
    }
}
