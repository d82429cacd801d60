// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: OptionsPickerView under its plain name.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class OptionsPickerView extends com.bigkoo.pickerview.f.b_2 {
    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder);
    }
}
