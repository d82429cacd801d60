// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: OptionsPickerView (one wheel of options):
// a(list) = setPicker, m() = returnData.
package com.bigkoo.pickerview.f;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * Shows one NumberPicker whose entries are String.valueOf of each option; m() reports the wheel's
 * index to the select listener, with zero for the second and third options.
 */
public class b_2 extends BasePickerView {
    private final NumberPicker wheel;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int selected;

    protected b_2(OptionsPickerBuilder builder) {
        super(builder.context, builder.decorView, builder.layoutRes, builder.customListener);
        this.selectListener = builder.selectListener;
        this.changeListener = builder.changeListener;
        this.selected = builder.option1;
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(builder.cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (builder.textSize > 0) wheel.setTextSize(builder.textSize * context.getResources().getDisplayMetrics().scaledDensity);
        if (builder.textColorCenter != 0) wheel.setTextColor(builder.textColorCenter);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (changeListener != null) changeListener.onOptionsSelectChanged(newVal, 0, 0);
        });
        content.addView(wheel);
    }

    public void a(List<?> options) {
        String[] values = new String[Math.max(options.size(), 1)];
        for (int i = 0; i < options.size(); i++) values[i] = String.valueOf(options.get(i));
        if (options.isEmpty()) values[0] = "";
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public int getSelectedOption() {
        return wheel.getValue();
    }

    @Override
    public void m() {
        if (selectListener != null) selectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView());
    }
}
