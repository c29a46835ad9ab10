/*
 * Holds the tracking state of one page in a PageRecord and exposes it to PageTracker and
 * TrackHelper, which change the record through getRecord, reset and setPageSpm. Construction
 * copies the key, name, launch key and trackable flag from an AlbeDorBuilder and assigns a random
 * UUID pvId. getParams turns the record into the flat parameter map that is sent with every appear
 * or disappear event.
 */
package albedor;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 *       page_name：页面名称
 *          pv_id：页面每次进入都会生成一个新的pvId，页面浏览的唯一标识
 *          spm：分段数据
 *          source_page_name：上一页页面名称
 *          source_pv_id：上一页pvId
 * 		 	更多扩展数据
 */
@SuppressWarnings("UnusedReturnValue")
public class AlbeDor {

    /**
     * 页面跟踪数据
     */
    private PageRecord record = new PageRecord();

    /**
     * Each AlbeDor gets its own random pvId, so two tracks built for the same target never share
     * one.
     */
    AlbeDor(@NonNull AlbeDorBuilder builder) {
        // The key is derived from the builder's target at this moment; name, launch key and
        // trackable flag are copied once and the builder is not read again.
        this(builder.getPageKey(),
                builder.getPageName(),
                builder.getLaunchPageKey(),
                builder.isTrackable());
    }

    /**
     * 重置真实页面标识
     */
    void reset() {
        // TrackHelper.resetPage calls this on the previous page when another page first appears.
        // With pageSpm emptied, a later buildRootSpm that uses this page as predecessor returns
        // its rootSpm alone, or an empty string if that is empty too.
        record.setSpmReset(false);
        record.setPageSpm("");
    }

    public String getPageSpm() {
        return record.getPageSpm();
    }

    @NonNull
    PageRecord getRecord() {
        return record;
    }

    public String getPageKey() {
        return record.getPageKey();
    }

    public String getPageName() {
        return record.getPageName();
    }

    /**
     * 必须的页面公参
     *
     * @return 返回页面参数
     */
    @NonNull
    public Map<String, String> getParams() {
        // A new map is built on each call. Values may be null, e.g. source_page_name before the
        // first appearance. Extension properties are added last, so an entry keyed "spm" overrides
        // the root SPM.
        Map<String, String> params = new HashMap<>(5);
        params.put("page_name", record.getPageName());
        params.put("pv_id", record.getPvId());
        params.put("source_page_name", record.getRefPageName());
        params.put("source_pv_id", record.getRefPagePvId());
        params.put("spm", record.getRootSpm());

        // 更多参数
        if (record.getProperties() != null) {
            params.putAll(record.getProperties());
        }

        return params;
    }

    public String getPvId() {
        return record.getPvId();
    }

    public String getRootSpm() {
        return record.getRootSpm();
    }

    boolean isSpmReset() {
        return record.isSpmReset();
    }

    /**
     * The value is used by the next page's first appearance, where buildRootSpm joins it to this
     * page's rootSpm, e.g. rootSpm "a" and pageSpm "b" give "a_b".
     */
    public AlbeDor setPageSpm(@NonNull String pageSpm) {
        record.setPageSpm(pageSpm);
        return this;
    }

    private AlbeDor(@NonNull String pageKey,
                      @NonNull String pageName,
                      @NonNull String launchPageKey,
                      boolean isTrackable
    ) {
        record.setPageKey(pageKey);
        record.setPageName(pageName);
        record.setTrackable(isTrackable);
        record.setLaunchPageKey(launchPageKey);
        record.setPvId(UUID.randomUUID().toString());
    }
}
