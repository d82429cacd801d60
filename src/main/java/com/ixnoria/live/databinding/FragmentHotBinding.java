/*
 * Declares view handles for the fragment_hot layout: a MultiStateView, a RecyclerView and a
 * SwipeRefreshLayout. The inflate and bind overloads all reach DataBindingUtil with
 * R.layout.fragment_hot, using the default component when none is passed, and cast the result to
 * this abstract type. The constructor just records the views a subclass has located, so the fields
 * never change afterward.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public abstract class FragmentHotBinding extends ViewDataBinding {

    @NonNull
    public final MultiStateView multiView;


    @NonNull
    public final RecyclerView recycler;


    @NonNull
    public final SwipeRefreshLayout refresh;

    /**
     * The views arrive in alphabetical field order, and _localFieldCount goes straight to
     * ViewDataBinding to size its table of observed fields.
     */
    protected FragmentHotBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, MultiStateView multiView,
            RecyclerView recycler, SwipeRefreshLayout refresh) {
        super( _bindingComponent, _root, _localFieldCount);
        this.multiView = multiView;
        this.recycler = recycler;
        this.refresh = refresh;
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentHotBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_hot, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and no attach, the top view's layout_* attributes are not resolved
        // and the view is returned detached.
        return (FragmentHotBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_hot, null, false, component);
    }

    public static FragmentHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this on a view already inflated from fragment_hot; the layout id selects which binding
     * is created for it.
     */
    public static FragmentHotBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentHotBinding)bind(component, view, R.layout.fragment_hot);
    }
}
