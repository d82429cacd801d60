/*
 * Binds the heros_weekly_fragment layout, which has no id-bearing views, so the class declares no
 * view fields. Its static inflate overloads inflate the layout through DataBindingUtil, and bind
 * wraps a view already inflated from it. Each overload without a component argument supplies
 * DataBindingUtil's default component and defers to the overload that takes one.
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

import com.ixnoria.live.R;

public abstract class HerosWeeklyFragmentBinding extends ViewDataBinding {
  /**
   * Only the component, root and local field count are forwarded, because no view references are
   * kept.
   */
  protected HerosWeeklyFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HerosWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component for the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates heros_weekly_fragment, adding it to root only when attachToRoot is true.
    return DataBindingUtil.<HerosWeeklyFragmentBinding>inflate(inflater, R.layout.heros_weekly_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HerosWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosWeeklyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false gives a detached view without parent layout parameters.
    return DataBindingUtil.<HerosWeeklyFragmentBinding>inflate(inflater, R.layout.heros_weekly_fragment, null, false, component);
  }

  public static HerosWeeklyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HerosWeeklyFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from heros_weekly_fragment.
    return (HerosWeeklyFragmentBinding)bind(component, view, R.layout.heros_weekly_fragment);
  }
}
