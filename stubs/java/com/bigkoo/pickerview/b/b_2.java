// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: TimePickerBuilder. Obfuscated setters:
// a(layout, listener) = setLayoutRes, a(boolean[]) = setType, a(six labels) = setLabel, c(int) = setDividerColor,
// a(int) = setContentTextSize, b(int) = setItemVisibleCount, a(float) = setLineSpacingMultiplier, a(Calendar) =
// setDate, a(six ints) = setTextXOffset, b(boolean) = isCyclic, a(boolean) = isCenterLabel, a(start, end) =
// setRangDate, e(int) = setTextColorCenter, f(int) = setTextColorOut, a(ViewGroup) = setDecorView, d(int) =
// setOutSideColor, c(boolean) = isAlphaGradient, a(listener) = setTimeSelectChangeListener, a() = build.
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c_2;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Calendar;

/**
 * Collects the date picker's settings through chained setters, and a() hands them to the view;
 * unlike the library, only year, month and day wheels are built, so the hour, minute and second
 * flags in type have no effect.
 */
public class b_2 {
    public final Context context;
    public final g selectListener;
    public OnTimeSelectChangeListener changeListener;
    public CustomListener customListener;
    public ViewGroup decorView;
    public int layoutRes;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int dividerColor;
    public int textSize;
    public int visibleCount = 7;
    public float lineSpacing = 1.6f;
    public Calendar date;
    public Calendar start;
    public Calendar end;
    public boolean cyclic;
    public boolean centerLabel = true;
    public int textColorCenter;
    public int textColorOut;
    public int outSideColor;
    public boolean alphaGradient;

    public b_2(Context context, g listener) {
        this.context = context;
        this.selectListener = listener;
        start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1);
        end = Calendar.getInstance();
        end.set(2100, Calendar.DECEMBER, 31);
    }

    public b_2 a(int layoutRes, CustomListener listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    public b_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * The labels are stored, but this stub shows none, unlike the library, which draws them beside
     * the wheels.
     */
    public b_2 a(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public b_2 c(int color) {
        this.dividerColor = color;
        return this;
    }

    public b_2 a(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public b_2 b(int visibleCount) {
        this.visibleCount = visibleCount;
        return this;
    }

    public b_2 a(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public b_2 a(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Ignores the offsets, unlike the library, which shifts each wheel's text by them.
     */
    public b_2 a(int x1, int x2, int x3, int x4, int x5, int x6) {
        return this;
    }

    public b_2 b(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public b_2 a(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public b_2 a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public b_2 e(int color) {
        this.textColorCenter = color;
        return this;
    }

    public b_2 f(int color) {
        this.textColorOut = color;
        return this;
    }

    public b_2 a(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public b_2 d(int color) {
        this.outSideColor = color;
        return this;
    }

    public b_2 c(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        return this;
    }

    public b_2 a(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public c_2 a() {
        return new c_2(this);
    }
}
