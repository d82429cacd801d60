// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: HighlightOptions (a tap on the highlighted view
// goes to its click listener); a_2 is its builder (a(listener) = setOnClickListener, a() = build).
package com.app.hubert.guide.model;

import android.view.View;

public class b_2 {
    public final View.OnClickListener onClickListener;

    private b_2(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class a_2 {
        private View.OnClickListener onClickListener;

        public a_2 a(View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public b_2 a() {
            return new b_2(onClickListener);
        }
    }
}
