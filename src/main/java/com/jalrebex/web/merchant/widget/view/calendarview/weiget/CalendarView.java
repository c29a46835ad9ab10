/*
 * Draws one month as a grid of plain views and rebuilds every child on each change. The setters
 * parse "yyyy.M.d" texts into {year, month, day} arrays, and init must run after them to pick the
 * month and draw it. Paging goes through showMonth, which refuses months outside the start and end
 * bounds, then redraws and notifies the pager listener. A tap on an enabled day stores it, redraws
 * so the mark moves, and notifies the choose listener.
 */
package com.jalrebex.web.merchant.widget.view.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalrebex.web.merchant.widget.view.calendarview.bean.DateBean;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import app.res2.ColorIds;
import app.res2.DrawableIds;

/**
 * Month calendar of the date pop-up: one month at a time, a row of weekday names and then the
 * days, Sunday first. Dates are given as "yyyy.M.d" texts. Paging stays within the start and end
 * dates; days outside the enabled range are greyed and can't be picked. Picking a day marks it and
 * reports it.
 */
public class CalendarView extends LinearLayout {

    public interface OnSingleChooseListener {
        void onSingleChoose(View view, DateBean date);
    }

    public interface OnPagerChangeListener {
        void onPagerChanged(int[] date);
    }

    private int[] startDate;
    private int[] endDate;
    private int[] disableStart;
    private int[] disableEnd;
    private int[] initDate;
    private int[] singleDate;
    private int year;
    private int month;
    private OnSingleChooseListener onSingleChooseListener;
    private OnPagerChangeListener onPagerChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The first and last dates paging can reach; null for no bound. */
    public CalendarView setStartEndDate(@Nullable String start, @Nullable String end) {
        // A text that doesn't parse becomes null here and so silently removes that bound.
        startDate = parse(start);
        endDate = parse(end);
        return this;
    }

    /** Days before start or after end can't be picked; null for no bound. */
    public CalendarView setDisableStartEndDate(@Nullable String start, @Nullable String end) {
        disableStart = parse(start);
        disableEnd = parse(end);
        return this;
    }

    /** The month shown first. */
    public CalendarView setInitDate(@Nullable String date) {
        initDate = parse(date);
        return this;
    }

    /** The day marked as picked. */
    public CalendarView setSingleDate(@Nullable String date) {
        singleDate = parse(date);
        return this;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        onSingleChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        onPagerChangeListener = listener;
    }

    /** Shows the month of the init date, or of today. */
    public void init() {
        Calendar today = Calendar.getInstance();
        // Only the init date's year and month are used; its day is ignored. Without an init date,
        // Calendar's zero-based month gets +1 to fit the 1-12 convention.
        year = initDate != null ? initDate[0] : today.get(Calendar.YEAR);
        month = initDate != null ? initDate[1] : today.get(Calendar.MONTH) + 1;
        // Unlike showMonth, this skips the bound check and the pager callback, so the first month
        // shown can lie outside the start and end dates.
        render();
    }

    public void lastMonth() {
        // January steps back to December of the year before, e.g. 2024.1 becomes 2023.12. December
        // in nextMonth likewise rolls to January of the next year.
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void nextMonth() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /** Shows the month of this day (month 1-12). */
    public void toSpecifyDate(int year, int month, int day) {
        // The day is not used: the view only moves to that month and does not mark the day.
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        int key = year * 100 + month;
        // Year and month are packed into one number, e.g. 2024.3 gives 202403. Because && binds
        // tighter than ||, the test reads as "before the start month or after the end month", and
        // then the call does nothing and no listener fires.
        if (startDate != null && key < startDate[0] * 100 + startDate[1]
                || endDate != null && key > endDate[0] * 100 + endDate[1]) {
            return;
        }
        this.year = year;
        this.month = month;
        render();
        if (onPagerChangeListener != null) {
            onPagerChangeListener.onPagerChanged(new int[]{year, month, 1});
        }
    }

    private void render() {
        removeAllViews();
        LinearLayout row = newRow();
        // getShortWeekdays is indexed by Calendar.SUNDAY (1) to SATURDAY (7), and index 0 is
        // unused, hence the loop bounds. The names follow the default locale.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            row.addView(newCell(weekdays[i], ColorIds.c_999999));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Gives the blank cells before day 1, e.g. a month starting on Wednesday (DAY_OF_WEEK 4)
        // gets 4 - 1 = 3 leading blanks. clear() above makes set() land on day 1 with no time
        // fields left over.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        // Dates are yyyyMMdd integers, e.g. 2024.3.9 gives 20240309, so equality and order are
        // plain int compares.
        int today = key(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        int picked = singleDate == null ? 0 : key(singleDate[0], singleDate[1], singleDate[2]);
        for (int cell = 0; cell < leading + days; cell++) {
            // A new row starts every seven cells, counting the leading blanks, e.g. with 3 blanks,
            // day 5 is cell 7 and opens the second week row.
            if (cell % 7 == 0) {
                row = newRow();
            }
            if (cell < leading) {
                row.addView(newCell("", ColorIds.c_1a1a1a));
                continue;
            }
            int day = cell - leading + 1;
            int key = key(year, month, day);
            boolean enabled = (disableStart == null || key >= key(disableStart[0], disableStart[1], disableStart[2]))
                    && (disableEnd == null || key <= key(disableEnd[0], disableEnd[1], disableEnd[2]));
            // The picked day gets white text on the selected background, and that takes precedence
            // over both the today mark and the disabled grey.
            TextView view = newCell(String.valueOf(day), key == picked ? ColorIds.c_ffffff
                    : enabled ? ColorIds.c_1a1a1a : ColorIds.c_c7c7c7);
            if (key == picked) {
                view.setBackgroundResource(DrawableIds.bg_selected_calendar_day);
            } else if (key == today) {
                view.setBackgroundResource(DrawableIds.bg_calendar_today);
            }
            view.setEnabled(enabled);
            if (enabled) {
                view.setOnClickListener(v -> {
                    // The lambda reads the year and month fields at tap time. Each render replaces
                    // these listeners, so they match the month drawn.
                    singleDate = new int[]{year, month, day};
                    render();
                    if (onSingleChooseListener != null) {
                        onSingleChooseListener.onSingleChoose(v, new DateBean(year, month, day));
                    }
                });
            }
            row.addView(view);
        }
        // Pads the last week row to seven cells so its days keep the same width as the rows above.
        while (row.getChildCount() < 7) {
            row.addView(newCell("", ColorIds.c_1a1a1a));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        return row;
    }

    private TextView newCell(String text, int colorId) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(getContext(), colorId));
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return view;
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /** "yyyy.M.d" to {year, month, day}; null for null or a text of another form. */
    @Nullable
    private static int[] parse(@Nullable String date) {
        if (date == null) {
            return null;
        }
        // The dot is escaped because split takes a regex, e.g. "2024.3.9" gives three parts, while
        // "2024-03-09" gives one and returns null.
        String[] parts = date.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
