package com.ixnoria.live.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ixnoria.live.R;

/**
 * Hosts one fragment full screen: the class named by the extra "fragment", with the extra
 * "bundle" as its arguments. Its content is secure (no screenshots) unless a subclass clears it.
 */
public class ContainerActivity extends BaseActivity<ViewDataBinding> {

    @Override
    protected int getContentView() {
        return R.layout.base_activity_container;
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("fragment");
        if (name == null || getSupportFragmentManager().findFragmentByTag(name) != null) {
            return;
        }
        View root = mBinding.getRoot();
        if (root.getId() == View.NO_ID) {
            root.setId(View.generateViewId());
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction().add(root.getId(), fragment, name).commit();
    }
}
