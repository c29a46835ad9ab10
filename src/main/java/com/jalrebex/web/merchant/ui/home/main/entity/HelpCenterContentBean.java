package com.jalrebex.web.merchant.ui.home.main.entity;

import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;

/**
 * The help centre's answer for a platform (HelpCenterApi): isShowHelpCenter 1 shows the menu's
 * operation-manual row.
 */
public class HelpCenterContentBean extends BaseDataBean {

    private int isShowHelpCenter;

    public int getIsShowHelpCenter() {
        return isShowHelpCenter;
    }

    public void setIsShowHelpCenter(int isShowHelpCenter) {
        this.isShowHelpCenter = isShowHelpCenter;
    }
}
