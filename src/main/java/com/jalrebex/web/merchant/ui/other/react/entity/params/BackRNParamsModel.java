package com.jalrebex.web.merchant.ui.other.react.entity.params;

/**
 * Params of reactNative/back: how many pages to go back (null means one).
 */
public class BackRNParamsModel {

    private Integer num;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
