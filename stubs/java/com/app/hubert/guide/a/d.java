// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: OnLayoutInflatedListener, told of the page's
// inflated layout.
package com.app.hubert.guide.a;

import android.view.View;

public interface d {
    void a(View view, com.app.hubert.guide.core.b_2 controller);
}
