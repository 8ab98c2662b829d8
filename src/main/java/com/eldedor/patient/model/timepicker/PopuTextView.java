/*
 * A text view that works as a date-and-time field. A click builds a DatePicker and a 24-hour
 * TimePicker, stacks them in a scrollable dialog, and on confirm writes the choice back as the
 * view's text. The text is the only place the chosen value is kept, so readers must parse it back.
 * Cancelling leaves the text as it was.
 */
package com.eldedor.patient.model.timepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 问诊时间：未选择时显示“请选择问诊时间”，点击弹出日期和时间选择，
 * 选中后显示为 MM月dd日HH时mm分（TimeUtil.formatTime 解析此格式）
 */
public class PopuTextView extends TextView implements View.OnClickListener {

    /**
     * Both steps run at inflation, so the placeholder shows and clicks open the dialog from the
     * start.
     */
    public PopuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("请选择问诊时间");
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final DatePicker datePicker = new DatePicker(getContext());
        // The text carries no year (TimeUtil.formatTime puts the current one in front), so only
        // dates from today to the end of this year are offered.
        Calendar endOfYear = Calendar.getInstance();
        endOfYear.set(endOfYear.get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59, 59);
        datePicker.setMaxDate(endOfYear.getTimeInMillis());
        // The minimum sits one second before now, so today stays selectable.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        final TimePicker timePicker = new TimePicker(getContext());
        timePicker.setIs24HourView(true);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        // The ScrollView lets the two stacked pickers be reached on screens too short to show
        // both.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(layout);
        new AlertDialog.Builder(getContext())
                .setTitle("请选择问诊时间")
                .setView(scrollView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getMonth is zero-based, hence the +1; for example, 5 March at 09:07
                        // becomes 03月05日09时07分.
                        setText(String.format(Locale.CHINA, "%02d月%02d日%02d时%02d分", datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                    }
                })
                .show();
    }
}
