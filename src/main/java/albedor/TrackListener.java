package albedor;

import java.util.Map;

/**
 * 页面跟踪事件监听
 */
public interface TrackListener {

    /**
     * 页面生命周期事件回调
     *
     * @param params    参数表
     * @param pageType  页面类型
     * @param isAppear  true：页面出现，false：页面消失
     */
    void onPageEvent(Map<String, String> params, int pageType, boolean isAppear);
}
