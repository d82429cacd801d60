// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served), a small working replacement built on the
// framework NumberPicker: OnTimeSelectListener, the confirmed date.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
