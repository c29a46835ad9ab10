package com.jalrebex.web.merchant.base.manager.domain.http;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.manager.domain.http.entity.TalneBexRespBean;

import app.request2.BaseRequest;

/**
 * The VIP-domain check (POST {appUrl}/check_status); the answer is parsed whole into
 * TalneBexRespBean.
 */
public class TalneBexRequest extends BaseRequest<TalneBexRespBean> {

    public TalneBexRequest(@NonNull String url) {
        super(url, TalneBexRespBean.class);
        enablePostBody();
    }
}
