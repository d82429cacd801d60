/*
 * Holds the RecyclerView of the fragment_pay layout, along with inflate and bind factories that
 * mirror each other. Each overload without a component fills in DataBindingUtil's default. Each
 * path ends in a DataBindingUtil or base bind call on R.layout.fragment_pay, whose result is cast
 * to this type.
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

import com.ixnoria.live.R;

public abstract class FragmentPayBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    /**
     * Only stores the recycler, after the base constructor has recorded the root and the local
     * field count.
     */
    protected FragmentPayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPayBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the returned root detached, for the caller
        // to add.
        return (FragmentPayBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_pay, null, false, bindingComponent);
    }
    public static FragmentPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Intended for a view already inflated from fragment_pay; the result of the base bind is
        // cast to this type.
        return (FragmentPayBinding)bind(bindingComponent, view, R.layout.fragment_pay);
    }
}
