package com.ixnoria.live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: binds {@link #getContentViewID()} into {@link #mBinding}, then runs
 * {@link #initData()} (which reads the arguments) and {@link #initViewsAndData(View)}. {@link #onVisible()} and
 * {@link #onInVisible()} follow what the user sees: resumed, not hidden (tab switches) and the
 * current page of a pager. String events posted on the EventBus reach
 * {@link #onMessageEvent(String)} while the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B mBinding;
    protected FragmentActivity mActivity;
    /** True while the fragment is shown to the user. */
    protected boolean isVisible;
    protected boolean isViewDestroyed;

    protected abstract int getContentViewID();

    protected abstract void initViewsAndData(View view);

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getContentViewID(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewDestroyed = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initViewsAndData(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onDestroyView() {
        isViewDestroyed = true;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void updateVisible() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && getView() != null;
        if (visible != isVisible) {
            isVisible = visible;
            if (visible) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    /** The application context, for what outlives this fragment (layout managers, network checks). */
    public Context getApplicationContext() {
        return requireContext().getApplicationContext();
    }

    /** Whether the fragment is shown to the user now. */
    public boolean isVisable() {
        return isVisible;
    }

    protected void onVisible() {
    }

    protected void onInVisible() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
    }
}
