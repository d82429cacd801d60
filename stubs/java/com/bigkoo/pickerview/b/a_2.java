// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: OptionsPickerBuilder under its obfuscated name.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class a_2 extends OptionsPickerBuilder {
    public a_2(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }
}
