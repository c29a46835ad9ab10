/*
 * Shows a popup calendar for picking a single day no later than today. The constructor builds the
 * content, wires the listeners and then sets the window size and focus. A chosen day is sent to
 * OnClickDateListener as year, month and day, and the popup then dismisses itself. The header
 * shows the month number and a "MMM yyyy" title, refreshed at start and on every page change; the
 * next-month arrow turns off and invisible once the current month is shown.
 */
package com.jalrebex.web.merchant.widget.view.calendarview.popwin;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.widget.view.calendarview.bean.DateBean;
import com.jalrebex.web.merchant.widget.view.calendarview.weiget.CalendarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public class DatePickPopWindow extends PopupWindow {
    /**
     * One pattern serves the initial date, today's end date and the page-change strings, since
     * refreshMonthView parses them all with it.
     */
    public static final String DEFAULT_DATE_FORMAT = "yyyy.MM.dd";
    public static final String TITLE_DATE_FORMAT = "MMM yyyy";
    private CalendarView calendarView;
    private View anchor;
    private OnClickDateListener onClickDateListener;

    private TextView tvMonth;
    private TextView tvTitleMonth;
    private ImageView ivLastMonth;
    private ImageView ivNextMonth;

    /**
     * initDate must parse as yyyy.MM.dd for the header to fill; if it fails, the error is logged
     * and the header stays empty, while the calendar still receives the string.
     */
    public DatePickPopWindow(View anchor, String initDate, OnClickDateListener listener) {
        super(anchor.getContext());
        this.anchor = anchor;
        this.onClickDateListener = listener;

        initView(initDate);
        setPopWindowConfig();
    }

    private void initListener(View rootView) {
        // Tapping the root container dismisses the popup, unless a child view takes the click
        // first.
        rootView.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ivLastMonth.setOnClickListener(v -> {
            calendarView.lastMonth();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivNextMonth.setOnClickListener(v -> {
            calendarView.nextMonth();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvTitleMonth.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));

        // The solar array is read as year, month and day in that order; a null listener is
        // skipped, but the popup still dismisses.
        calendarView.setOnSingleChooseListener((View view, DateBean calendar) -> {
            int[] solar = calendar.getSolar();
            if (null != onClickDateListener) {
                onClickDateListener.onDateResult(solar[0], solar[1], solar[2]);
            }
            dismiss();
        });
        // The joined parts need no zero padding: a month of 5 and day 1 give ".5.1" after the
        // year, and the parse with MM and dd still reads one-digit fields.
        calendarView.setOnPagerChangeListener(solar -> refreshMonthView(solar[0] + "." + solar[1] + "." + solar[2]));
    }

    private void initView(String initDate) {
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(anchor.getContext()).inflate(LayoutIds.pop_win_date_selected,
                null, false);
        calendarView = rootView.findViewById(ViewIds.calendarView);
        tvTitleMonth = rootView.findViewById(ViewIds.tv_title_month);
        tvMonth = rootView.findViewById(ViewIds.tv_month);
        ivLastMonth = rootView.findViewById(ViewIds.iv_last_month);
        ivNextMonth = rootView.findViewById(ViewIds.iv_next_month);

        refreshMonthView(initDate);
        // Today, formatted with the same pattern, is passed as the end both of the range and of
        // the disabled range, with no start given.
        String maxDate = LocalDate.now().format(DateTimeFormatter.ofPattern(DEFAULT_DATE_FORMAT));
        calendarView.setStartEndDate(null, maxDate)
                .setDisableStartEndDate(null, maxDate)
                .setInitDate(initDate)
                .setSingleDate(initDate).init();
        initListener(rootView.findViewById(ViewIds.ll_date_select_root));
        setContentView(rootView);
    }

    /**
     * 刷新月份
     */
    private void refreshMonthView(String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT,
                    Locale.getDefault());
            Date initDate = simpleDateFormat.parse(date);
            if (initDate != null) {
                // Date.getMonth is zero-based, so 1 is added to show the month number.
                tvMonth.setText(String.valueOf(initDate.getMonth() + 1));
                tvTitleMonth.setText(new SimpleDateFormat(TITLE_DATE_FORMAT,
                        Locale.getDefault()).format(initDate));
                toggleNextMonthBtn(initDate);
            }
        } catch (ParseException e) {
            ExceptionUtils.print(getClass(), e);
        }
    }

    private void setPopWindowConfig() {
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values: full width, height that fits the
        // content.
        setWidth(-1);
        setHeight(-2);
        // A fully transparent background, so only the inflated content shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void toggleNextMonthBtn(Date month) {
        Date today = new Date();
        // Enabled only when the shown month is strictly earlier than the current one: in the same
        // year, month index 5 against today's 6 enables the arrow, while 6 against 6 turns it off.
        boolean isEnable = month.getYear() < today.getYear() || (month.getYear() == today.getYear() && month.getMonth() < today.getMonth());
        ivNextMonth.setEnabled(isEnable);
        // Alpha 0 hides the icon but keeps its space in the layout.
        ivNextMonth.setImageAlpha(isEnable ? 255 : 0);
    }

    /**
     * Jumps the calendar to the given day; calendarView is set in the constructor, so the null
     * check only covers calls made before that.
     */
    public void targetSwitchDate(int year, int month, int day) {
        if (calendarView != null) {
            calendarView.toSpecifyDate(year, month, day);
        }
    }

    public interface OnClickDateListener {
        void onDateResult(int year, int month, int day);
    }

}
