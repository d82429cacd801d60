/*
 * Declares typed handles for the fragment_hot_tab layout: seven views, including a tab strip and a
 * ViewPager. Each inflate overload passes R.layout.fragment_hot_tab to DataBindingUtil and
 * supplies the default component when the caller gives none. The bind overloads wrap a view that
 * is already inflated. The result is cast to this abstract type, and the constructor stores each
 * view once in a final field.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.flyco.HotTabLayout;

public abstract class FragmentHotTabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView alert;


    @NonNull
    public final ImageView close;


    @NonNull
    public final ImageView imgLocation;


    @NonNull
    public final RelativeLayout notifyContent;


    @NonNull
    public final HotTabLayout tabLayout;


    @NonNull
    public final TextView tips;


    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameters follow alphabetical field order, alert through viewPager, so a subclass must
     * pass its located views in that exact order. _localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected FragmentHotTabBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView alert, ImageView close,
            ImageView imgLocation, RelativeLayout notifyContent, HotTabLayout tabLayout,
            TextView tips, ViewPager viewPager) {
        super( _bindingComponent, _root, _localFieldCount);
        this.alert = alert;
        this.close = close;
        this.imgLocation = imgLocation;
        this.notifyContent = notifyContent;
        this.tabLayout = tabLayout;
        this.tips = tips;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentHotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root. With false, root only lends layout
        // parameters and the caller attaches the view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentHotTabBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_hot_tab, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHotTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHotTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, layout_* attributes on the top view are not resolved, and the returned
        // view is unattached.
        return (FragmentHotTabBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_hot_tab, null, false, component);
    }

    public static FragmentHotTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHotTabBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The inherited static bind takes the component first, then the view and the layout id
        // that picks the binding for this layout.
        return (FragmentHotTabBinding)bind(component, view, R.layout.fragment_hot_tab);
    }
}
