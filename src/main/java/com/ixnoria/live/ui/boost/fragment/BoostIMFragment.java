/*
 * Inflates the boost IM layout only; initViewsAndData does no setup, so everything shown comes
 * from the layout itself.
 */
package com.ixnoria.live.ui.boost.fragment;

import android.view.View;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.databinding.FragmentBoostImBinding;

public class BoostIMFragment extends BaseFragment<FragmentBoostImBinding> {
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_boost_im;
    }

    @Override
    protected void initViewsAndData(View container) {

    }
}
