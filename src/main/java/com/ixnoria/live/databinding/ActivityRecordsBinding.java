/*
 * Exposes the six views of the activity_records layout as typed, final fields: a top
 * ConstraintLayout, a back ImageView, a title TextView, a SwipeRefreshLayout, a MultiStateView and
 * a RecyclerView. Instances come from an inflate overload, which builds a new tree from that
 * layout, or from bind on a tree that already exists. Both go through DataBindingUtil and cast to
 * this type. A concrete subclass locates the views and passes them to the protected constructor,
 * which assigns each field once.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRecordsBinding extends ViewDataBinding {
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
    @NonNull
    public final android.widget.TextView title;

    /**
     * The view parameters follow the field order (clTop, imgBack, multiView, recycleView, refresh,
     * title). A subclass that reorders them would store views in the wrong fields.
     */
    protected ActivityRecordsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                     int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clTop,
                                     android.widget.ImageView imgBack, com.ixnoria.live.base.recyclerview.view.MultiStateView multiView,
                                     androidx.recyclerview.widget.RecyclerView recycleView,
                                     androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
                                     android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.imgBack = imgBack;
        this.multiView = multiView;
        this.recycleView = recycleView;
        this.refresh = refresh;
        this.title = title;
    }

    @NonNull
    public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // attachToRoot decides whether the tree is added to root. When it is false, root only
        // lends layout parameters.
        return (ActivityRecordsBinding) DataBindingUtil.<ActivityRecordsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_records, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers without a parent view. It uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Returns a detached tree with no parent. The caller must attach getRoot() itself.
        return (ActivityRecordsBinding) DataBindingUtil.<ActivityRecordsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_records, null, false, component);
    }

    public static ActivityRecordsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_records, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecordsBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // Succeeds only if the layout id resolves to this binding type. Otherwise the cast fails.
        return (ActivityRecordsBinding) bind(component, view, com.ixnoria.live.R.layout.activity_records);
    }
}
