/*
 * Central singleton that keeps every registered AlbeDor in an insertion-ordered map keyed by
 * pageKeyOf(target) and follows which page is current. trackPageAppear finds the registered page
 * and picks its predecessor: the registered launch page on a first appearance, otherwise the
 * current page. It then updates the timestamp, pvId and referrer, and, the first time only, launch
 * info and rootSpm. Finally it makes the page current and sends the merged common and page
 * parameters to the TrackListener. Untrackable pages get their record updated but are neither made
 * current nor dispatched. trackPageDisappear dispatches the same parameters with the disappear
 * flag. A page must be registered through AlbeDorBuilder.build first, or only an error is logged.
 */
package albedor;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import trackstats.SessionIdProvider;
import trackstats.StatsSender;
import logging.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 页面跟踪管理者
 */
public class PageTracker {

    /**
     * 单例对象
     */
    private static PageTracker pageTracker;

    /**
     * 当前页面
     */
    private static AlbeDor currentPage;

    /**
     * 页面事件分发
     */
    private PageDispatcher dispatcher;

    /**
     * 页面生命周期集合
     */
    private final Map<String, AlbeDor> pages = new LinkedHashMap<>();

    /**
     *  公共参数生成器
     */
    private StatsSender statsSender;
    /**
     * session id 获取对象
     */
    private SessionIdProvider session;
    /**
     * Log
     */
    private Logger logger;

    private PageTracker() {
    }

    /**
     * The timestamp is always renewed, the pvId only for a record that has appeared before, and
     * the entry steps run only when the predecessor is another page. E.g. a page shown again while
     * still current gets a new pvId but keeps its referrer.
     */
    private void refreshPage(@NonNull AlbeDor track, @Nullable AlbeDor lastPage) {
        PageRecord record = track.getRecord();
        record.setAppearTimeStamp(System.currentTimeMillis());

        // 当前页面已展示过，更换 pv id
        if (record.isAppeared()) {
            record.setPvId(UUID.randomUUID().toString());
        }

        // 从其他页面进入当前页面
        if (lastPage != track) {
            prepareEntry(record, lastPage);
        }
    }

    private void prepareEntry(@NonNull PageRecord record, @Nullable AlbeDor lastPage) {
        fillReferrer(record, lastPage);
        if (!record.isAppeared()) {
            enterPage(record, lastPage);
        }
    }

    /**
     * fillLaunchInfo reads the refPageName that fillReferrer just wrote. fillRootSpm must read the
     * predecessor's pageSpm before resetPage clears it; swapping the last two calls would drop
     * that segment from the new rootSpm.
     */
    private void enterPage(PageRecord record, @Nullable AlbeDor lastPage) {
        record.markAppeared();
        fillLaunchInfo(record, lastPage);
        TrackHelper.fillRootSpm(record, lastPage);
        TrackHelper.resetPage(lastPage);
    }

    /**
     * 不可埋点页面出现时只更新页面数据，不重置上一页面
     */
    private void reenterPage(@NonNull PageRecord record, @Nullable AlbeDor lastPage) {
        // Same steps as refreshPage plus enterPage, but without the same-page check and without
        // resetting the predecessor, so the predecessor's pageSpm stays available to the next
        // page.
        record.setAppearTimeStamp(System.currentTimeMillis());
        if (record.isAppeared()) {
            record.setPvId(UUID.randomUUID().toString());
        }
        fillReferrer(record, lastPage);
        if (!record.isAppeared()) {
            record.markAppeared();
            fillLaunchInfo(record, lastPage);
            TrackHelper.fillRootSpm(record, lastPage);
        }
    }

    /**
     * Page parameters are put after the common ones, so a page key such as pv_id overrides a
     * same-named common key. Nothing is built when no listener is set.
     */
    private void dispatchTrack(@NonNull AlbeDor track, int type, boolean pageAppear) {
        TrackListener listener = getDispatcher().getListener();
        if (listener != null) {
            Map<String, String> trackEvent = getStatsSender().getCommonParams();
            trackEvent.putAll(track.getParams());
            listener.onPageEvent(trackEvent, type, pageAppear);
        }
    }

    /**
     * Only a first appearance can switch to the launch page, and only if a page is registered
     * under that key; a null or unknown key leaves lastPage unchanged. E.g. B, with the launch key
     * of A, shown while C is current, refers to A the first time and to the current page
     * afterwards.
     */
    @Nullable
    private AlbeDor findPreviousPage(@NonNull Map<String, AlbeDor> pages, @NonNull PageRecord record, @Nullable AlbeDor lastPage) {
        if (!record.isAppeared()) {
            // 用户指定了启动页时，以启动页作为上一页面
            AlbeDor refPage = pages.get(record.getLaunchPageKey());
            if (refPage != null) {
                lastPage = refPage;
            }
        }
        return lastPage;
    }

    /**
     * 获取页面埋点管理者单例对象
     *
     * @return PageTracker
     */
    public static synchronized PageTracker getInstance() {
        if (pageTracker == null) {
            pageTracker = new PageTracker();
        }
        return pageTracker;
    }

    /**
     * 根据来源对象或者字符串获取页面标识：规则为类名+hashcode
     *
     * @param object 页面来源对象，如 Activity，Fragment 或者字符串
     * @return 页面标识
     */
    static String pageKeyOf(@NonNull Object object) {
        // Strings use their own text and other objects their simple class name, with the hashCode
        // appended. The same object, or equal strings, therefore always give the same key, e.g.
        // "home" gives "home" followed by "home".hashCode().
        String name = object instanceof String ? (String) object : object.getClass().getSimpleName();
        return name + object.hashCode();
    }

    /**
     * The number reaches the listener as pageType: 0 for an Activity, 1 for an androidx Fragment,
     * 2 for anything else, such as a String target.
     */
    private int pageTypeOf(Object target) {
        if (target instanceof Activity) {
            return 0;
        } else if (target instanceof Fragment) {
            return 1;
        } else {
            return 2;
        }
    }

    private void logDebug(String msg) {
        if (logger != null) {
            logger.d("bi_tracker", msg);
        }
    }

    /**
     * 页面埋点构造器
     *
     * @param target    页面对象
     * @param pageName  页面名称
     */
    public static AlbeDorBuilder createBuilder(Object target, String pageName) {
        return new AlbeDorBuilder(target, pageName);
    }

    /**
     * 清除缓存
     *
     * @param target 页面对象
     */
    private synchronized void removePage(Object target) {
        String pageKey = pageKeyOf(target);
        pages.remove(pageKey);
    }


    /**
     * 页面启动页信息
     */
    private void fillLaunchInfo(@NonNull PageRecord record, @Nullable AlbeDor lastPage) {
        // launchPageName copies the referrer name, so fillReferrer must run first. A launch key
        // set through the builder is kept; otherwise it becomes the predecessor's key, or an empty
        // string when there is none.
        record.setLaunchPageName(record.getRefPageName());
        if (TextUtils.isEmpty(record.getLaunchPageKey())) {
            record.setLaunchPageKey(lastPage != null ? lastPage.getPageKey() : "");
        }
    }

    /**
     * 设置页面来源
     */
    private void fillReferrer(@NonNull PageRecord record, @Nullable AlbeDor lastPage) {
        // With no predecessor, the referrer is the literal name SystemLauncher with an empty pvId.
        record.setRefPageName(lastPage == null ? "SystemLauncher" : lastPage.getPageName());
        record.setRefPagePvId(lastPage == null ? "" : lastPage.getPvId());
    }


    @NonNull
    public PageDispatcher getDispatcher() {
        // The dispatcher keeps the logger present at its creation; a later setLogger changes only
        // this tracker's own debug and error output.
        if (dispatcher == null) {
            dispatcher = new PageDispatcher(getStatsSender(), logger);
        }
        return dispatcher;
    }

    /**
     * 获取公共参数生成器，未初始化则先初始化
     *
     * @return 公共参数生成器
     */
    @NonNull
    public StatsSender getStatsSender() {
        if (statsSender == null) {
            statsSender = new StatsSender();
        }
        return statsSender;
    }


    /**
     * 获取会话id
     *
     * @return 会话id
     */
    @NonNull
    public synchronized String getSessionId() {
        if (session == null) {
            session = new SessionIdProvider();
        }
        return session.getSessionId();
    }

    public void logError(String msg) {
        if (logger != null) {
            logger.e("bi_tracker", msg);
        }
    }

    /**
     * 页面出现
     *
     * @param target 页面
     */
    public synchronized void trackPageAppear(@NonNull Object target) {
        String pageKey = pageKeyOf(target);
        AlbeDor page = pages.get(pageKey);

        if (page != null) {
            PageRecord record = page.getRecord();

            // 获取上一页面，可能改变 launch page
            AlbeDor lastPage = findPreviousPage(pages, record, currentPage);
            if (!record.isTrackable()) { // 不可埋点页面只更新页面数据，不回调，也不作为当前页面
                reenterPage(record, lastPage);
                return;
            }

            // 刷新页面
            refreshPage(page, lastPage);
            // currentPage changes only when the page came from another page; a repeat appearance
            // of the same page leaves it as is.
            if (lastPage != page) {
                currentPage = page;
            }

            // 页面生命周期回调
            int pageType = pageTypeOf(target);
            dispatchTrack(page, pageType, true);

            logDebug("[pageAppear] " + record.toString());

        } else {
            logError("[pageAppear] " + target + ", pageKey: " + pageKey
                    + " 未初始化，请先调用 trackPage 函数");
        }
    }

    /**
     * 移除 untracked page
     *
     * @param target 页面
     */
    public void untrackPage(Object target) {
        // Only the map entry is removed. currentPage is left as is, so a removed page can still
        // become the next page's referrer, and later appear or disappear calls for the target only
        // log an error.
        removePage(target);
    }

    /**
     * 页面消失：
     * <p>
     * 说明：
     * 1、记录页面停留时间
     * 2、发送页面退出逻辑
     *
     * @param target 页面
     */
    public synchronized void trackPageDisappear(@NonNull Object target) {

        // Untrackable pages return silently. For the others, the stay duration is only logged and
        // is not added to the dispatched parameters.
        String pageKey = pageKeyOf(target);
        AlbeDor page = pages.get(pageKey);

        if (page != null) {
            PageRecord record = page.getRecord();
            if (!record.isTrackable()) {
                return;
            }
            if (record.isAppeared()) {
                // 页面停留时长
                long duration = System.currentTimeMillis() - record.getAppearTimeStamp();

                // 页面生命周期回调
                int pageType = pageTypeOf(target);
                dispatchTrack(page, pageType, false);

                logDebug("[pageDisAppear] duration: " + duration + record.toString()
                        + "\n===================================================");

            } else {
                logError("[pageDisappear] " + target + ", pageKey: " + pageKey
                        + " 未展示过，同一页面必须先调用pageAppear后才能调用pageDisappear");
            }
        } else {
            logError("[pageDisappear] " + target + ", pageKey: " + pageKey
                    + " 未初始化，请先调用trackPage");
        }
    }


    /**
     * 设置页面生命周期回调
     *
     * @param listener 页面生命周期回调对象
     */
    public void setPageCallback(@NonNull TrackListener listener) {
        getDispatcher().setListener(listener);
    }

    /**
     * 设置日志打印对象
     *
     * @param logger 日志打印对象
     */
    public void setLogger(@NonNull Logger logger) {
        this.logger = logger;
    }

    /**
     * put replaces an earlier page with the same key, and the LinkedHashMap keeps that key at its
     * first insertion position.
     */
    synchronized void registerPage(@NonNull AlbeDor track) {
        pages.put(track.getPageKey(), track);
    }
}
