/*
 * Shows toasts one at a time from a static queue, driven by a handler on the main looper.
 * showMessage resolves text from a String or a string resource id and enqueues it. An empty queue
 * takes it directly; an urgent message goes in after all idle normal messages are dropped; a
 * normal one merges into the first idle normal message if there is one. When no show message is
 * pending, the new message is marked showing and a show message is posted after 100 ms. Each show
 * message removes the queue head, displays it with a freshly built toast and posts the next, so
 * the chain stops once the queue is empty. init must be called with the Application first.
 */
package toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.ixrotix.panda.android.lib.tool.R;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Toast 管理者
 */
@SuppressLint("StaticFieldLeak")
public class ToastManager {

    /** 展示队列 */
    private static final CopyOnWriteArrayList<ToastMessage> queue = new CopyOnWriteArrayList<>();
    /** 全局应用 */
    private static Application appContext;
    /** 当前通知 */
    private static Toast currentToast;
    /** 任务处理 Handler */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The shared message code identifies show messages. An empty queue ends the chain
            // because no next message is posted, and the next enqueueToast restarts it.
            if (msg.what == 219649620 && !queue.isEmpty()) {
                ToastMessage tmp = queue.remove(0);
                // The next show is delayed by this toast's display time: 2000 ms for LENGTH_SHORT
                // and 3500 ms otherwise.
                displayToast(tmp);

                // 下一通知
                handler.sendMessageDelayed(
                        createShowMessage(), getDisplayDuration(tmp.getDuration())
                );
            }
        }
    };


    private static void enqueue(@NonNull ToastMessage message) {
        // An empty queue takes any message as is; urgency and merging only matter when something
        // is already waiting.
        if (queue.isEmpty()) {
            queue.add(message);
        } else if (message.isUrgent()) {
            enqueueUrgent(message);
        } else {
            enqueueNormal(message);
        }
    }

    @SuppressLint("WrongConstant")
    private static Toast createToast(ToastMessage message) {
        // A new view and background drawable are made for every toast from the Application context
        // set by init; duration, gravity and offsets come from the message.
        View view = LayoutInflater.from(appContext).inflate(R.layout.layout_tool_toast, null);

        Drawable drawable = ContextCompat.getDrawable(appContext, R.drawable.bg_tool_toast);
        if (drawable != null) {
            drawable.setAlpha(178);
            view.setBackground(drawable);
        }

        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(message.getDuration());
        toast.setGravity(message.getGravity(), message.getXOffset(), message.getYOffset());
        return toast;
    }

    /**
     * The code set here is what handleMessage and hasMessages look for.
     */
    private static Message createShowMessage() {
        Message message = Message.obtain();
        message.what = 219649620;
        return message;
    }

    private static ToastMessage buildMessage(@NonNull String msg, int duration, int gravity,
                                             int x, int y, int priority, boolean isUrgent) {
        ToastMessage message = new ToastMessage();
        message.setDuration(duration);
        message.setXOffset(x);
        message.setYOffset(y);
        message.setGravity(gravity);
        message.setPriority(priority);
        message.setText(msg);
        message.setUrgent(isUrgent);
        return message;
    }

    /**
     * 返回队列中首个未显示的通知或 null
     */
    @Nullable
    private static ToastMessage findPendingMessage() {
        // Urgent messages are never merge targets, and a message marked showing is skipped so it
        // cannot be overwritten. Returns the first match in queue order.
        if (!queue.isEmpty()) {
            for (int i = 0; i < queue.size(); i++) {
                ToastMessage tmp = queue.get(i);
                if (!tmp.isUrgent() && !tmp.isShowing()) {
                    return queue.get(i);
                }
            }
        }
        return null;
    }

    private static long getDisplayDuration(int duration) {
        // Any value other than LENGTH_SHORT, including LENGTH_LONG, gets the longer 3500 ms.
        return duration == Toast.LENGTH_SHORT ? 2000L : 3500L;
    }

    /**
     * 紧急通知
     *
     * @param msg 消息
     */
    private static void enqueueUrgent(ToastMessage msg) {
        // 非紧急通知未显示，队列中移除
        removeIdle();
        // Urgent messages join the end of the queue, after earlier urgent ones and any showing
        // message, and are never merged.
        queue.add(msg);
    }

    /**
     * 普通通知
     *
     * @param msg 消息
     */
    private static void enqueueNormal(ToastMessage msg) {
        // 查找未展示的普通通知，合并
        ToastMessage pendingMsg = findPendingMessage();
        // After a merge the new message is not added, even when mergeInto keeps the older content
        // because of its higher priority.
        if (pendingMsg != null) {
            mergeInto(pendingMsg, msg);
        } else {
            queue.add(msg);
        }
    }

    /**
     * 移除未显示的非紧急通知
     */
    private static void removeIdle() {
        // Matches are collected first and then removed in one removeAll call, instead of being
        // removed while iterating by index.
        CopyOnWriteArrayList<ToastMessage> removeList = new CopyOnWriteArrayList<>();

        for (int i = 0; i < queue.size(); i++) {
            ToastMessage tmp = queue.get(i);
            if (!tmp.isUrgent() && !tmp.isShowing()) {
                removeList.add(tmp);
            }
        }

        if (!removeList.isEmpty()) {
            queue.removeAll(removeList);
        }
    }

    /**
     * 合并通知
     *
     * @param beforeMsg 队列中未显示的通知
     * @param afterMsg  新的通知
     */
    private static void mergeInto(ToastMessage beforeMsg, ToastMessage afterMsg) {
        // Ties go to the newer message, e.g. a pending priority 2 is overwritten by a new priority
        // 2 or 3 but kept against 1. The pending message's urgency and showing flag are not
        // changed.
        if (afterMsg.getPriority() >= beforeMsg.getPriority()) {
            // Merge
            beforeMsg.setPriority(afterMsg.getPriority());
            beforeMsg.setDuration(afterMsg.getDuration());
            beforeMsg.setXOffset(afterMsg.getXOffset());
            beforeMsg.setYOffset(afterMsg.getYOffset());
            beforeMsg.setGravity(afterMsg.getGravity());
            beforeMsg.setText(afterMsg.getText());
        }
    }

    private static void displayToast(ToastMessage tmp) {
        // Cancelling the previous toast keeps at most one on screen, so a new show replaces a
        // toast that is still visible.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = createToast(tmp);

        // 更新 Toast 样式
        View contentView = currentToast.getView();
        ((TextView) contentView.findViewById(R.id.tv_tool_toast_msg))
                .setText(tmp.getText());

        currentToast.show();
    }

    /**
     * Called once from the Application: toasts are made with its context.
     */
    public static void init(@NonNull Application application) {
        // Stored in a static field; until it is set, showMessage logs an error and shows nothing.
        appContext = application;
    }

    /**
     * 显示消息
     *
     * @param obj      字符串或字符串资源 id
     * @param duration 停留延时
     */
    public static synchronized void showMessage(Object obj, int duration, int priority, boolean isUrgent) {
        if (appContext == null) {
            ExceptionUtils.log("ToolToast", "请在项目Application中调用ToolToast.init(Context context)方法");

        } else {

            String msg = null;

            // Only String and Integer are handled; any other object, or null, leaves msg null and
            // enqueueToast drops it as empty.
            if (obj instanceof String) {
                msg = (String) obj;
            } else if (obj instanceof Integer) {
                if (appContext.getResources() == null) {
                    return;
                } else {
                    msg = appContext.getResources().getString((Integer) obj);
                }
            }

            // Every message from here uses centered gravity and zero offsets.
            int gravity = Gravity.CENTER;
            int xOffset = 0;
            int yOffset = 0;
            enqueueToast(msg, duration, gravity, xOffset, yOffset, priority, isUrgent);
        }
    }

    public static synchronized void showText(@Nullable String msg) {
        // Short duration, priority 0, not urgent. If an idle normal message is already waiting,
        // this text replaces it only when that message's priority is 0 or less, and is dropped
        // otherwise.
        showMessage(msg, Toast.LENGTH_SHORT, 0, false);
    }



    @SuppressLint("InflateParams")
    private static void enqueueToast(String msg, int duration, int gravity,
                                     int xOffset, int yOffset, int priority, boolean isUrgent) {
        // Null or empty text never reaches the queue.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        ToastMessage message = buildMessage(msg, duration, gravity, xOffset, yOffset, priority, isUrgent);
        enqueue(message);

        // With no show message pending, the chain is idle. Marking this message showing keeps
        // findPendingMessage and removeIdle from merging into it or removing it before it is
        // displayed.
        if (!handler.hasMessages(219649620)) {
            // 立即显示
            message.setShowing(true);
            handler.sendMessageDelayed(createShowMessage(), 100L);
        }
    }
}
