/*
 * Keeps one shared, ordered list of live activities, oldest first and newest last, so every "top"
 * query reads from the end of the list. Callers push an activity when it appears and remove it
 * when it goes; the finishing helpers both drop the entry and call finish on the activity.
 * Searches walk from the top down and skip null entries. Only getInstance is synchronized; the
 * list itself has no locking.
 */
package app.config;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixrotix.panda.android.lib.tool.CollectionUtils;
import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity;

import matcher.Matcher2;
import registry.ActivityRegistry;
import page.PageHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/** <p>记录顶层Activity。</p> */
public class ActivityStack {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ActivityStack instance;

    /**
     * Order is push order, so the last element is the top; the initial capacity of 7 is only a
     * sizing hint.
     */
    @NonNull
    private final List<Activity> activities = new ArrayList<>(7);

    private ActivityStack() {
    }

    /**
     * The entry is dropped before finish is called, so the list no longer holds the activity once
     * it is finishing.
     */
    private void removeAndFinish(@NonNull Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    private void finishTop() {
        // Guards the empty list, where get(size - 1) would throw.
        if (CollectionUtils.size(activities) > 0) {
            removeAndFinish(activities.get(activities.size() - 1));
        }
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    @Nullable
    private Postcard getLoadingPostcard() {
        // If build throws, null is returned; if only completion throws, the postcard built so far
        // is returned and may carry no destination.
        Postcard loadingPC = null;
        try {
            loadingPC = ActivityRegistry.getInstance().build("/app/other/LoadingActivity");
            com.alibaba.android.arouter.core.LogisticsCenter.completion(loadingPC);
        } catch (Exception e) {
            ExceptionUtils.log("Navigation", e);
        }
        return loadingPC;
    }

    /**
     * Default index mapping for findActivity; get throws for an index outside the list.
     */
    private Optional getActivityOptional(Integer index) {
        return Optional.ofNullable(activities.get(index));
    }

    public void push(Activity activity) {
        // Null is ignored, but duplicates are not checked, so pushing the same activity twice
        // stores it twice.
        if (activity != null) {
            activities.add(activity);
        }
    }

    public boolean containsActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            // Exact class match, so a subclass of cls does not count.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /** 结束所有 activity */
    public void finishAll() {

        for (Activity act : activities) {
            if (act != null) {
                act.finish();
            }
        }
        activities.clear();
    }

    /**
     * @param finishCount how many pages to finish from the top; none is finished unless more than
     *                    that many are open
     */
    public void finishUntilSize(int finishCount){
        // The count falls as the list shrinks, so the check holds each pass: 5 open with 3
        // requested finishes 3 and leaves 2, while 3 open with 3 requested finishes none.
        while (finishCount > 0){
            if(activities.size() > finishCount){
                finishTop();
                finishCount--;
            } else {
                break;
            }
        }
    }
    /**
     * 查找满足条件的Activity
     */
    @NonNull
    public Optional<Activity> findActivity(Matcher2<Activity> consumer) {
        return findActivityWith(consumer, this::getActivityOptional);
    }

    @NonNull
    public Optional<Activity> findActivityWith(Matcher2<Activity> consumer, Function<Integer, Optional<Activity>> function) {
        // The top-most match wins, and function turns its index into the result, so a caller can
        // return something other than the matched activity.
        int size = activities.size();
        for (int i = size - 1; i >= 0; --i) {
            Activity activity = activities.get(i);
            if (activity == null) {
                continue;
            }
            if (consumer.test(activity)) {
                return function.apply(i);
            }
        }
        return Optional.empty();
    }

    /**
     * 此方法返回的{@link #activities}是非线程安全，注意使用时机
     *
     * @return 返回所有 {@link #activities}
     */
    @NonNull
    public List<Activity> getActivities() {
        // The same list object is returned, so changes through it alter the stack itself.
        return activities;
    }

    /**
     * 返回栈顶{@link #activities}，若{@link #activities}为空，则返回空对象
     *
     * @see CollectionUtils#isNotEmpty
     */
    @Nullable
    public Activity getTopActivity() {
        return CollectionUtils.isNotEmpty(activities) ? activities.get(activities.size() - 1) : null;
    }

    /**
     * 获取最顶层的页面Activity，适用于 MVVM 架构下的页面
     */
    @Nullable
    public BaseMvvmActivity<?, ?> getTopMvvmActivity() {
        // 判断Activity列表非空集合
        if (CollectionUtils.isNotEmpty(activities)) {
            //遍历列表，查找第一个MVVM页面Activity并返回
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);

                if (activity instanceof BaseMvvmActivity) {
                    // The loading postcard is rebuilt for each MVVM candidate; when it is null
                    // nothing is skipped.
                    Postcard loadingPC = getLoadingPostcard();
                    // 跳过Loading页面
                    if (loadingPC != null && activity.getClass().equals(loadingPC.getDestination())) {
                        continue;
                    }

                    return (BaseMvvmActivity<?, ?>) activity;
                }
            }
        }

        return null;
    }

    /**
     * 获取最顶层的页面Activity
     */
    @Nullable
    public PageHost<?> getTopPageActivity() {
        // Only the very top activity is checked; lower pages that are PageHost instances are not
        // searched.
        Activity topActivity = getTopActivity();
        if (topActivity instanceof PageHost) {
            return (PageHost<?>) topActivity;
        }
        return null;
    }

    public int size() {
        return activities.size();
    }

    /**
     * @param activity 待删除的activity
     */
    public void remove(Activity activity) {
        if (activity != null) {
            // Removes only the first occurrence and does not finish the activity.
            activities.remove(activity);
        }
    }
}
