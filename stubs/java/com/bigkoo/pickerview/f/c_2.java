// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: TimePickerView (year / month / day wheels within
// the range; m() = returnData).
package com.bigkoo.pickerview.f;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.b.b_2;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds year, month and day wheels bounded by the builder's range and narrows the month and day
 * bounds after every change, so the chosen date stays inside the range and its month; m() passes
 * that date, at midnight, to the select listener.
 */
public class c_2 extends BasePickerView {
    private final b_2 builder;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public c_2(b_2 builder) {
        super(builder.context, builder.decorView, builder.layoutRes, builder.customListener);
        this.builder = builder;
        LinearLayout row = new LinearLayout(context);
        // No hour, minute or second wheels are built, unlike the library.
        year = wheel(row, builder.type[0]);
        month = wheel(row, builder.type[1]);
        day = wheel(row, builder.type[2]);
        content.addView(row);
        Calendar start = builder.start;
        Calendar end = builder.end;
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        year.setValue(date.get(Calendar.YEAR));
        updateRanges();
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener change = (p, o, n) -> {
            updateRanges();
            if (builder.changeListener != null) builder.changeListener.onTimeSelectChanged(selected());
        };
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        day.setOnValueChangedListener(change);
    }

    private NumberPicker wheel(LinearLayout row, boolean shown) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(builder.cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (builder.textColorCenter != 0) wheel.setTextColor(builder.textColorCenter);
        if (!shown) wheel.setVisibility(android.view.View.GONE);
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Keeps month and day within the range and the month's length. */
    private void updateRanges() {
        Calendar start = builder.start;
        Calendar end = builder.end;
        int y = year.getValue();
        month.setMinValue(y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, month.getValue() - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = y == start.get(Calendar.YEAR) && month.getValue() == start.get(Calendar.MONTH) + 1;
        boolean endMonth = y == end.get(Calendar.YEAR) && month.getValue() == end.get(Calendar.MONTH) + 1;
        day.setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(endMonth ? Math.min(last, end.get(Calendar.DAY_OF_MONTH)) : last);
    }

    private Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTime();
    }

    @Override
    public void m() {
        if (builder.selectListener != null) builder.selectListener.a(selected(), clickView());
    }
}
