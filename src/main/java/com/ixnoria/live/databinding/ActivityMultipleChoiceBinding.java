/*
 * Exposes the views of the activity_multiple_choice layout as typed, final fields: seven
 * RecyclerViews and nine TextViews. Callers get an instance from an inflate overload, which builds
 * a new view tree from that layout, or from bind, which wraps a tree that is already inflated.
 * Both paths go through DataBindingUtil and cast the result to this type. A concrete subclass
 * finds the views and passes them to the protected constructor, so the fields hold the same views
 * for the binding's whole life.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMultipleChoiceBinding extends ViewDataBinding {
    /**
     * Every view field is non-null and final, and the constructor assigns each one exactly once.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler4;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler5;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler6;
    @NonNull
    public final android.widget.TextView tvBodyType;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvDone;
    @NonNull
    public final android.widget.TextView tvEducation;
    @NonNull
    public final android.widget.TextView tvInterest;
    @NonNull
    public final android.widget.TextView tvJob;
    @NonNull
    public final android.widget.TextView tvLookingFor;
    @NonNull
    public final android.widget.TextView tvStatus;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The views arrive in the same alphabetical
     * order as the fields, so a caller that passes them in another order puts views into the wrong
     * fields.
     */
    protected ActivityMultipleChoiceBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                                            int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recycler, androidx.recyclerview.widget.RecyclerView recycler1, androidx.recyclerview.widget.RecyclerView recycler2, androidx.recyclerview.widget.RecyclerView recycler3, androidx.recyclerview.widget.RecyclerView recycler4, androidx.recyclerview.widget.RecyclerView recycler5, androidx.recyclerview.widget.RecyclerView recycler6, android.widget.TextView tvBodyType, android.widget.TextView tvCancel, android.widget.TextView tvDescription, android.widget.TextView tvDone, android.widget.TextView tvEducation, android.widget.TextView tvInterest, android.widget.TextView tvJob, android.widget.TextView tvLookingFor, android.widget.TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.recycler1 = recycler1;
        this.recycler2 = recycler2;
        this.recycler3 = recycler3;
        this.recycler4 = recycler4;
        this.recycler5 = recycler5;
        this.recycler6 = recycler6;
        this.tvBodyType = tvBodyType;
        this.tvCancel = tvCancel;
        this.tvDescription = tvDescription;
        this.tvDone = tvDone;
        this.tvEducation = tvEducation;
        this.tvInterest = tvInterest;
        this.tvJob = tvJob;
        this.tvLookingFor = tvLookingFor;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the new tree is not
        // added to it. With true, the tree is added under root.
        return (ActivityMultipleChoiceBinding) DataBindingUtil.<ActivityMultipleChoiceBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_multiple_choice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Variant for callers with no parent view. It also uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Passes no parent and attachToRoot false, so the returned tree is detached and the caller
        // must add binding.getRoot() to a parent itself.
        return (ActivityMultipleChoiceBinding) DataBindingUtil.<ActivityMultipleChoiceBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_multiple_choice, null, false, component);
    }

    public static ActivityMultipleChoiceBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMultipleChoiceBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The static ViewDataBinding.bind looks up the binding for the layout id. The cast holds
        // only if that id resolves to this binding type.
        return (ActivityMultipleChoiceBinding) bind(component, view, com.ixnoria.live.R.layout.activity_multiple_choice);
    }
}
