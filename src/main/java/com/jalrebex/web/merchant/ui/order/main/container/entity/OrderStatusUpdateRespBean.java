package com.jalrebex.web.merchant.ui.order.main.container.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * Answer of web/order/receive. hasAbnormal: the server did not change the order but asks the
 * merchant to confirm (abnormalReason); sending again without the check does it.
 */
public class OrderStatusUpdateRespBean extends BaseDataBean {

    private boolean hasAbnormal;
    private String abnormalReason;

    public boolean isHasAbnormal() {
        return hasAbnormal;
    }

    public void setHasAbnormal(boolean hasAbnormal) {
        this.hasAbnormal = hasAbnormal;
    }

    public String getAbnormalReason() {
        return abnormalReason;
    }

    public void setAbnormalReason(String abnormalReason) {
        this.abnormalReason = abnormalReason;
    }
}
