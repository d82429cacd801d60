/*
 * Gives typed access to the two id-bearing views of heros_rank_fragment: a CommonTabLayout from
 * the FlycoTabLayout library and a ViewPager. The static inflate overloads inflate the layout
 * through DataBindingUtil, and bind wraps a view already inflated from it. Overloads lacking a
 * component argument pass DataBindingUtil's default component on to the overloads that take one.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.ixnoria.live.R;

public abstract class HerosRankFragmentBinding extends ViewDataBinding {
  /**
   * A CommonTabLayout from the FlycoTabLayout library, not a platform widget.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subclasses supply the two located views, which are stored as given.
   */
  protected HerosRankFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates heros_rank_fragment and attaches it to root only when attachToRoot is true.
    // Otherwise root just lends layout parameters.
    return DataBindingUtil.<HerosRankFragmentBinding>inflate(inflater, R.layout.heros_rank_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false: the result is detached and gets no parent layout parameters.
    return DataBindingUtil.<HerosRankFragmentBinding>inflate(inflater, R.layout.heros_rank_fragment, null, false, component);
  }

  public static HerosRankFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HerosRankFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the binding found for this view and layout id, so the view must come from
    // heros_rank_fragment.
    return (HerosRankFragmentBinding)bind(component, view, R.layout.heros_rank_fragment);
  }
}
