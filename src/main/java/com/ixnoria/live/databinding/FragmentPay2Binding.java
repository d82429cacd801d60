/*
 * Holds the single RecyclerView of the fragment_pay2 layout and provides static inflate and bind
 * factories. Overloads without a component supply DataBindingUtil's default one. Every overload
 * resolves to a DataBindingUtil or base bind call on R.layout.fragment_pay2, whose result is cast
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

public abstract class FragmentPay2Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycler;

    /**
     * Stores the recycler view handed in by the subclass, after the base constructor has recorded
     * the root and the local field count.
     */
    protected FragmentPay2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }

    @NonNull
    public static FragmentPay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPay2Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_pay2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPay2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false for attachToRoot, so the caller must attach the returned root
        // itself.
        return (FragmentPay2Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_pay2, null, false, bindingComponent);
    }
    public static FragmentPay2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPay2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Meant for a view inflated from fragment_pay2; the result of the base bind is cast to
        // this type.
        return (FragmentPay2Binding)bind(bindingComponent, view, R.layout.fragment_pay2);
    }
}
