// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: NewbieGuide.with(fragment) (a).
package com.app.hubert.guide;

import androidx.fragment.app.Fragment;


public final class a_2 {
    public static com.app.hubert.guide.core.a_2 a(Fragment fragment) {
        return new com.app.hubert.guide.core.a_2(fragment);
    }
}
