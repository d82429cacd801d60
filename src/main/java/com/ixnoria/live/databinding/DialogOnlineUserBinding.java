/*
 * Exposes the views of the dialog_online_user layout as public final fields and offers static
 * entry points that either inflate that layout or wrap a view tree already inflated from it. Every
 * inflate and bind overload ends in DataBindingUtil or ViewDataBinding.bind with the layout id
 * fixed, so the object returned is whatever the data binding mapper builds for that id, here
 * DialogOnlineUserBindingImpl. A subclass supplies the views once through the protected
 * constructor, and callers afterwards only read the fields.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public abstract class DialogOnlineUserBinding extends ViewDataBinding {

    @NonNull
    public final MultiStateView multiView;
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBg;

    /**
     * Subclasses pass in views already found in the inflated tree. localeFieldCount goes straight
     * to ViewDataBinding as the number of observable local fields, which the implementation sets
     * to zero.
     */
    protected DialogOnlineUserBinding(DataBindingComponent bindingComponent, View root, int localeFieldCount, MultiStateView multiView, RecyclerView recycler, SwipeRefreshLayout refresh, TextView tvTitle, View vBg) {
        super(bindingComponent, root, localeFieldCount);
        this.multiView = multiView;
        this.recycler = recycler;

        this.refresh = refresh;
        this.tvTitle = tvTitle;
        this.vBg = vBg;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot true the layout is added to root;
     * with false, root only supplies layout parameters.
     */
    @NonNull
    public static DialogOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The layout id is fixed here, so a component cannot make this method inflate a different
     * layout.
     */
    @NonNull
    public static DialogOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DialogOnlineUserBinding>inflate(inflater, R.layout.dialog_online_user, root, attachToRoot, component);
    }


    /**
     * Inflates with no parent and no attachment, so the caller must place getRoot() into a
     * container or dialog itself.
     */
    @NonNull
    public static DialogOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static DialogOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DialogOnlineUserBinding>inflate(inflater, R.layout.dialog_online_user, null, false, component);
    }


    /**
     * Wraps a view tree already inflated from dialog_online_user, using the default component.
     */
    public static DialogOnlineUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    public static DialogOnlineUserBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (DialogOnlineUserBinding) bind(component, view, R.layout.dialog_online_user);
    }
}
