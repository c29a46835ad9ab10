package com.jalrebex.web.merchant.ui.order.main.list.reservation.entity;

/**
 * A day group of the reservation list and whether its orders are shown.
 */
public class ReservationOrderFoldModel {

    private ReservationOrderGroupBean reservationOrder;
    private boolean expand;

    public ReservationOrderGroupBean getReservationOrder() {
        return reservationOrder;
    }

    public void setReservationOrder(ReservationOrderGroupBean reservationOrder) {
        this.reservationOrder = reservationOrder;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
