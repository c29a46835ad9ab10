/*
 * Collects the options for one tracked page. On build, it registers the resulting AlbeDor with the
 * PageTracker singleton under its page key, replacing any page already stored under that key.
 * Trackable defaults to true. The launch page key is optional; when set, it is kept instead of the
 * key of the page seen before.
 */
package albedor;

/**
 * 埋点 Page 构造器
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AlbeDorBuilder {

    /**
     * 页面是否可埋点
     */
    private boolean trackable = true;
    /**
     * 页面名称
     */
    private String pageName;
    /**
     * 页面对象
     */
    private Object target;
    /**
     * 启动当前页面的页面 Key
     */
    private String launchPageKey;
    private AlbeDor albeDor;


    AlbeDorBuilder(Object target, String pageName) {
        this.target = target;
        this.pageName = pageName;
    }

    String getLaunchPageKey() {
        return launchPageKey;
    }

    // Computed from the target on each call, so the same target object always yields the same key
    // that later appear and disappear calls look up.
    String getPageKey() {
        return PageTracker.pageKeyOf(target);
    }

    String getPageName() {
        return pageName;
    }

    boolean isTrackable() {
        return trackable;
    }

    /**
     * 页面是否可被 AlbeDor 处理，默认 true
     */
    public AlbeDorBuilder withTrackable(boolean trackable) {
        this.trackable = trackable;
        return this;
    }

    /**
     * 设置启动页 Key，页面首次出现时若该启动页已注册，则以其作为上一页面
     */
    public AlbeDorBuilder withLaunchPageKey(String pageKey) {
        this.launchPageKey = pageKey;
        return this;
    }

    public AlbeDorBuilder withAlbeDor(AlbeDor track) {
        this.albeDor = track;
        return this;
    }

    /**
     * 构造新的 AlbeDor
     */
    public AlbeDor build() {
        // A track supplied through withAlbeDor is registered as is; this builder's page name,
        // trackable flag and launch key are then ignored.
        final AlbeDor albeDor = this.albeDor != null ?
                this.albeDor : new AlbeDor(this);
        PageTracker.getInstance().registerPage(albeDor);
        return albeDor;
    }
}
