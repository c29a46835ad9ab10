package com.jalrebex.web.merchant.ui.home.common.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

import java.util.List;

/**
 * The messages of the marquee (MessageApi.marqueeMessages) on top of the base data fields.
 */
public class MessageMarqueeBean extends BaseDataBean {

    private List<MessageMarqueeItemBean> list;

    public List<MessageMarqueeItemBean> getList() {
        return list;
    }

    public void setList(List<MessageMarqueeItemBean> list) {
        this.list = list;
    }
}
