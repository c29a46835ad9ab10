/*
 * ARouter fallback that runs when a route path can't be resolved. Paths containing "Fragment" are
 * only logged through ExceptionUtils. Any other path is put under
 * KEY_ACTIVITY_INTERCEPTOR_VIEW_PATH into the postcard's extras, or into a new Bundle when the
 * postcard has no extras.
 */
package com.jalrebex.web.merchant.base.common.arouter.service;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;

/**
 * 路由错误的时候会进入到此降级，所以在不同的错误下做相应的处理，这个是为了防止程序崩溃的
 */
@Route(path = "/xxx/xxx")
public class ActivityPathErrorService implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        if(!postcard.getPath().contains("Fragment")) {
            Bundle extras = postcard.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString("KEY_ACTIVITY_INTERCEPTOR_VIEW_PATH", postcard.getPath());
        } else {
            //记录丢失的页面路径
            ExceptionUtils.log("ActivityPathErrorService", "页面路径丢失"+postcard.getPath());
        }

    }

    /**
     * No setup is done; init has no work.
     */
    @Override
    public void init(Context context) {

    }
}
