/*
 * Declares the typed view fields of the fragment_message layout and the static factories that
 * produce them. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_message, and every bind overload ends in ViewDataBinding.bind. Where no
 * component is given, DataBindingUtil's default component fills in, and the result is cast to this
 * type. The protected constructor only stores the views it receives, so the subclass decides which
 * view feeds which field.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.flyco.FlycoTabLayout;

/**
 * Fields are public and final and are assigned only in the constructor, so they keep the views
 * captured at binding time for the life of the binding.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clear;
    @NonNull
    public final ImageView service;
    @NonNull
    public final FlycoTabLayout tabLayout;
    @NonNull
    public final ConstraintLayout toolbar;
    @NonNull
    public final View touchBlockView;
    @NonNull
    public final View vBlack;
    @NonNull
    public final RtlViewPager viewpager;

    /**
     * Parameter order must match the arguments the subclass passes. Swapping two same-typed
     * parameters, such as clear and service, would still compile but would bind the wrong views.
     */
    protected FragmentMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView clear
        , ImageView service
        , FlycoTabLayout tabLayout
        , ConstraintLayout toolbar
        , View touchBlockView
        , View vBlack
        , RtlViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clear = clear;
        this.service = service;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.touchBlockView = touchBlockView;
        this.vBlack = vBlack;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMessageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, layout attributes on the root that need a
        // parent are not applied, and the returned view is not attached anywhere.
        return (FragmentMessageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_message, null, false, bindingComponent);
    }
    public static FragmentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from fragment_message; the result of the base bind is cast to
        // this type.
        return (FragmentMessageBinding)bind(bindingComponent, view, R.layout.fragment_message);
    }
}
