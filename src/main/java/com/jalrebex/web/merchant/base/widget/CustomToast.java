/*
 * Shows short messages in a custom toast layout using the application context from AppContext.
 * Every public overload turns its input into a string and funnels it into the private method. On
 * the first non-empty message, that method inflates the layout and builds one Toast. Later calls
 * reuse that same static Toast and only change its text, duration and position.
 */
package com.jalrebex.web.merchant.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import res.ResDrawables;
import res.ResIds;
import res.ResLayouts;

import app.context.AppContext;

public class CustomToast {

    /**
     * Shared by every call. It is created on the first message that finds the text view, and is
     * never cleared.
     */
    private static Toast toast;

    public static void showToast(@Nullable String msg) {
        // A duration of 0 equals Toast.LENGTH_SHORT.
        showToast(msg, 0);
    }

    public static void showToast(@StringRes int msg) {
        // The id is boxed so that the Object overload takes its Integer branch and resolves it as
        // a string resource.
        showToast(Integer.valueOf(msg), 0);
    }

    /**
     * A msg that is neither an Integer nor a String, including null, leaves str null, and the
     * private method then returns without showing anything.
     */
    public static void showToast(Object msg, int duration) {
        Context context = AppContext.getContext();

        String str = null;
        if (msg instanceof Integer) {
            if (context.getResources() == null) {
                return;
            }
            int resId = (Integer) msg;
            str = context.getResources().getString(resId);
        } else if (msg instanceof String) {
            str = (String) msg;
        }

        showToast(context, str, duration, Gravity.CENTER, 0, 0);
    }

    public static void showToast(int msgId, int duration, int gravity, int xOffset, int yOffset) {
        Context context = AppContext.getContext();
        if (context.getResources() == null) {
            return;
        }
        showToast(context, context.getResources().getString(msgId), duration, gravity, xOffset, yOffset);
    }

    @SuppressLint("InflateParams")
    private static void showToast(Context context, String msg, int duration, int gravity, int xOffset, int yOffset) {
        // Null or empty text ends the call here, before any Toast is created or changed.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            View layout = LayoutInflater.from(context).inflate(ResLayouts.m_base_layout_custom_toast, null);

            Drawable background = ContextCompat.getDrawable(context, ResDrawables.m_base_bg_custom_toast);
            if (background != null) {
                // An alpha of 178 out of 255 makes the background about 70 percent opaque.
                background.setAlpha(178);
                layout.setBackground(background);
            }

            TextView txtMsg = layout.findViewById(ResIds.m_base_tv_msg);
            // If the layout has no message view, the method returns before the Toast is assigned,
            // so the next call tries to build it again.
            if (txtMsg == null) {
                return;
            }

            txtMsg.setText(msg);

            toast = new Toast(context);
            toast.setView(layout);
        } else {
            // This reuse path relies on the view stored by the first branch still holding the
            // message TextView.
            TextView txtMsg = toast.getView().findViewById(ResIds.m_base_tv_msg);
            txtMsg.setText(msg);
        }

        toast.setDuration(duration);
        // Gravity and offsets are applied again on every call because the single Toast keeps the
        // values from the previous caller.
        toast.setGravity(gravity, xOffset, yOffset);

        toast.show();
    }
}
