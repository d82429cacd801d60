// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: the options picker's builder. Obfuscated
// setters: a(layout, listener) = setLayoutRes, b(int) = setItemVisibleCount, f(int) = setSelectOptions,
// c(int) = setContentTextSize, g(int) = setOutSideColor, a(float) = setLineSpacingMultiplier, a(ViewGroup) =
// setDecorView, a(int) = setTextXOffset, b(boolean) = isDialog, d(int) = setTextColorCenter, e(int) =
// setTextColorOut, a(b, b, b) = setCyclic, b(x, y, z) = setTextXOffset, a(listener) =
// setOptionsSelectChangeListener, a() = build.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Holds the settings for an options picker with a single wheel, set through chained setters, and
 * a() builds the view from them.
 */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public OnOptionsSelectChangeListener changeListener;
    public CustomListener customListener;
    public ViewGroup decorView;
    public int layoutRes;
    public int option1;
    public int visibleCount = 7;
    public int textSize;
    public int textColorCenter;
    public int textColorOut;
    public int outSideColor;
    public float lineSpacing = 1.6f;
    public int xOffset;
    public boolean dialog;
    public boolean cyclic;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder a(int layoutRes, CustomListener listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder b(int visibleCount) {
        this.visibleCount = visibleCount;
        return this;
    }

    public OptionsPickerBuilder f(int option1) {
        this.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder c(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public OptionsPickerBuilder g(int color) {
        this.outSideColor = color;
        return this;
    }

    public OptionsPickerBuilder a(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public OptionsPickerBuilder a(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public OptionsPickerBuilder a(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public OptionsPickerBuilder b(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public OptionsPickerBuilder d(int color) {
        this.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder e(int color) {
        this.textColorOut = color;
        return this;
    }

    /**
     * Keeps only the first flag, unlike the library, which sets cycling for each wheel.
     */
    public OptionsPickerBuilder a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic = cyclic1;
        return this;
    }

    /**
     * Keeps only the first offset, unlike the library, which applies each offset to its own wheel.
     */
    public OptionsPickerBuilder b(int x1, int x2, int x3) {
        this.xOffset = x1;
        return this;
    }

    public OptionsPickerBuilder a(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerView a() {
        return new OptionsPickerView(this);
    }
}
