/*
 * Mutable record of one page's tracking state, written by PageTracker and TrackHelper as the page
 * appears and read by AlbeDor.getParams and toString. The referrer fields point at the page seen
 * before, the launch fields at the page that launched this one, and rootSpm accumulates SPM
 * segments along that chain. The appeared flag is set once through markAppeared. It decides
 * whether an appearance is a first entry or a repeat that gets a new pvId.
 */
package albedor;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 页面跟踪数据
 */
@SuppressWarnings("WeakerAccess")
public class PageRecord {

    /**
     * 页面标识
     */
    private String pageKey;
    /**
     * 页面名称
     */
    private String pageName;
    /**
     * 每次出现都需要生成唯一标识，请求页面又会生成新的 Id
     */
    private String pvId;
    /**
     * 上一页面名称
     */
    private String refPageName;
    /**
     * 上一页面标识
     */
    private String refPagePvId;
    /**
     * 是否为专栏页面
     */
    private boolean rootSpmPage;
    /**
     * 页面重置标识
     */
    private boolean spmReset;
    /**
     * 发起真实页面浏览时埋的具体spm点位
     */
    private String rootSpm;
    /**
     * 启动当前页面的页面名称
     */
    private String launchPageName;
    /**
     * 启动当前页面的页面标识
     */
    private String launchPageKey;
    /**
     * 当前页面是否可埋点
     */
    private boolean trackable;
    /**
     * 是否已展示
     */
    private boolean appeared;
    /**
     * SPM 值
     */
    private String pageSpm;
    /**
     * 页面出现时间戳
     */
    private long appearTimeStamp;
    /**
     * 扩展字段
     */
    private Map<String, String> properties;


    void setTrackable(boolean trackable) {
        this.trackable = trackable;
    }

    /**
     * Set on each appearance. trackPageDisappear subtracts it from the current time to log the
     * stay, e.g. appear at 10000 and disappear at 13500 give 3500 ms.
     */
    long getAppearTimeStamp() {
        return appearTimeStamp;
    }

    String getPageSpm() {
        return pageSpm;
    }

    String getLaunchPageKey() {
        return launchPageKey;
    }

    String getPageKey() {
        return pageKey;
    }

    String getPageName() {
        return pageName;
    }

    Map<String, String> getProperties() {
        return properties;
    }

    String getPvId() {
        return pvId;
    }

    String getRefPageName() {
        return refPageName;
    }

    String getRefPagePvId() {
        return refPagePvId;
    }

    String getRootSpm() {
        return rootSpm;
    }

    boolean isAppeared() {
        return appeared;
    }

    boolean isSpmReset() {
        return spmReset;
    }

    boolean isRootSpmPage() {
        return rootSpmPage;
    }

    boolean isTrackable() {
        return trackable;
    }

    void setAppearTimeStamp(long appearTimeStamp) {
        this.appearTimeStamp = appearTimeStamp;
    }

    void setPageSpm(String pageSpm) {
        this.pageSpm = pageSpm;
    }

    void setLaunchPageKey(String launchPageKey) {
        this.launchPageKey = launchPageKey;
    }

    /**
     * Nothing clears this flag, so launch info and rootSpm are filled only on the first appearance
     * of a record.
     */
    void markAppeared() {
        appeared = true;
    }

    void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    void setPageName(String pageName) {
        this.pageName = pageName;
    }

    void setPvId(String pvId) {
        this.pvId = pvId;
    }

    void setRefPageName(String refPageName) {
        this.refPageName = refPageName;
    }

    void setRefPagePvId(String refPagePvId) {
        this.refPagePvId = refPagePvId;
    }

    /**
     * TrackHelper.buildRootSpm checks this on the predecessor. When true, only the predecessor's
     * pageSpm is passed on, not its rootSpm. AlbeDor.reset sets it back to false.
     */
    void setSpmReset(boolean spmReset) {
        this.spmReset = spmReset;
    }

    void setRootSpm(String rootSpm) {
        this.rootSpm = rootSpm;
    }

    void setLaunchPageName(String launchPageName) {
        this.launchPageName = launchPageName;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Properties are rendered as "key: value, " pairs and the trailing separator is cut off
        // afterwards, so {a=1, b=2} in map iteration order gives "a: 1, b: 2".
        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append(", ");
            }
        }

        String entryStr = "";
        // The index is positive only when at least one pair was written. With null or empty
        // properties it is -1 and entryStr stays empty.
        int index = sb.lastIndexOf(", ");
        if (index > 0) {
            entryStr = sb.substring(0, sb.length() - 2);
        }

        return "\n{" +
                "\n\tpageName:【" + pageName + "】" +
                ", pvId:" + pvId +
                ", " + " pageKey: " + pageKey +
                "\n\trefPage:【" + refPageName + "】" +
                ", refPagePvId: " + refPagePvId +
                "\n\tisRootSpmPage: " + rootSpmPage + ", rootSpm: " + rootSpm +
                "\n\tlaunchPageName: " + launchPageName +
                ", " + "launchPageKey: " + launchPageKey +
                "\n\tisTrackable: " + trackable + ", appearTimeStamp: " + appearTimeStamp +
                "\n\tproperties: [" + entryStr + "]\n" +
                '}';
    }

}
