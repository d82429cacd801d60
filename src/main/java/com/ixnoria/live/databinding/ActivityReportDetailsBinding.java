/*
 * Exposes four views of the activity_report_details layout as typed, final fields: a top
 * ConstraintLayout, an AppCompatEditText, a back ImageView and a submit TextView. An inflate
 * overload builds a fresh tree from that layout, and bind wraps a tree already inflated. Both go
 * through DataBindingUtil and cast to this type. A concrete subclass finds the views and passes
 * them to the protected constructor, which stores each one once.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityReportDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTop;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edit;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Views arrive in field order (clTop, edit, imgBack, tvSubmit). A subclass must keep that
     * order or fields get the wrong views.
     */
    protected ActivityReportDetailsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                           int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clTop,
                                           androidx.appcompat.widget.AppCompatEditText edit, android.widget.ImageView imgBack,
                                           android.widget.TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.edit = edit;
        this.imgBack = imgBack;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // When attachToRoot is false, root only supplies layout parameters and the tree stays
        // detached.
        return (ActivityReportDetailsBinding) DataBindingUtil.<ActivityReportDetailsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_report_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers without a parent. It uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // No parent and no attaching, so the caller must add getRoot() to a container itself.
        return (ActivityReportDetailsBinding) DataBindingUtil.<ActivityReportDetailsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_report_details, null, false, component);
    }

    public static ActivityReportDetailsBinding bind(@NonNull View view) {
        // Wraps an existing view tree using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReportDetailsBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast holds only when the layout id resolves to this binding type.
        return (ActivityReportDetailsBinding) bind(component, view, com.ixnoria.live.R.layout.activity_report_details);
    }
}
