/*
 * Exposes the five views of the activity_order_records layout as typed, final fields: a top
 * ConstraintLayout, a back ImageView, a MultiStateView, a RecyclerView and the SwipeRefreshLayout.
 * An inflate overload builds a fresh tree from that layout, and bind wraps a tree that already
 * exists. Both go through DataBindingUtil and cast to this type. A concrete subclass finds the
 * views and hands them to the protected constructor, which stores each one once.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOrderRecordsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTop;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final com.ixnoria.live.base.recyclerview.view.MultiStateView multiView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

    /**
     * Parameters come in alphabetical field order (clTop, imgBack, multiView, recycleView,
     * refresh). A subclass must pass the views in this order or they land in the wrong fields.
     */
    protected ActivityOrderRecordsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                          int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clTop, android.widget.ImageView imgBack, com.ixnoria.live.base.recyclerview.view.MultiStateView multiView, androidx.recyclerview.widget.RecyclerView recycleView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.imgBack = imgBack;
        this.multiView = multiView;
        this.recycleView = recycleView;
        this.refresh = refresh;
    }

    @NonNull
    public static ActivityOrderRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // With attachToRoot false, root only provides layout parameters. With true, the new tree
        // is added under root.
        return (ActivityOrderRecordsBinding) DataBindingUtil.<ActivityOrderRecordsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_order_records, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOrderRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent view. It uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Builds a detached tree (no parent, attachToRoot false). The caller adds getRoot() to a
        // parent.
        return (ActivityOrderRecordsBinding) DataBindingUtil.<ActivityOrderRecordsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_order_records, null, false, component);
    }

    public static ActivityOrderRecordsBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderRecordsBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast holds only when the layout id resolves to this binding type.
        return (ActivityOrderRecordsBinding) bind(component, view, com.ixnoria.live.R.layout.activity_order_records);
    }
}
