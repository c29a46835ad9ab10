/*
 * Pairs an order statistics bean with an order list response so both can travel together through a
 * Parcel. Outside of unparceling, instances come from the two-argument constructor, and CREATOR
 * rebuilds them through the Parcel constructor. Each field is written as a nested Parcelable,
 * statistics first, and read back in that order.
 */
package com.jalrebex.web.merchant.ui.order.history.entity;

import android.os.Parcel;

import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.model.BaseParcelableModel;
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRespBean;

public class OrderHistoryFirstPageModel extends BaseParcelableModel {
    private OrderStatisticsBean statisticsBean;
    private OrderListRespBean orderListRespBean;

    public OrderHistoryFirstPageModel(OrderStatisticsBean statisticsBean, OrderListRespBean orderListRespBean) {
        this.statisticsBean = statisticsBean;
        this.orderListRespBean = orderListRespBean;
    }

    public OrderListRespBean getOrderListRespBean() {
        return orderListRespBean;
    }

    public OrderStatisticsBean getStatisticsBean() {
        return statisticsBean;
    }

    public void setOrderListRespBean(OrderListRespBean orderListRespBean) {
        this.orderListRespBean = orderListRespBean;
    }

    public void setStatisticsBean(OrderStatisticsBean statisticsBean) {
        this.statisticsBean = statisticsBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each bean's class name ahead of its data. A null field is
        // therefore recorded as null and reads back as null.
        dest.writeParcelable(this.statisticsBean, flags);
        dest.writeParcelable(this.orderListRespBean, flags);
    }

    protected OrderHistoryFirstPageModel(Parcel in) {
        // Each class loader lets readParcelable find the stored class. The reads must follow the
        // write order: statistics first, then the order list.
        this.statisticsBean = in.readParcelable(OrderStatisticsBean.class.getClassLoader());
        this.orderListRespBean = in.readParcelable(OrderListRespBean.class.getClassLoader());
    }

    public static final Creator<OrderHistoryFirstPageModel> CREATOR = new Creator<OrderHistoryFirstPageModel>() {
        @Override
        public OrderHistoryFirstPageModel createFromParcel(Parcel source) {
            return new OrderHistoryFirstPageModel(source);
        }

        @Override
        public OrderHistoryFirstPageModel[] newArray(int size) {
            return new OrderHistoryFirstPageModel[size];
        }
    };
}
