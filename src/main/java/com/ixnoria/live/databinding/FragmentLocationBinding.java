/*
 * Declares typed handles for the location layout, a RecyclerView and a SwipeRefreshLayout, plus
 * static factories that inflate or bind that layout. Each overload ends at DataBindingUtil.inflate
 * or ViewDataBinding.bind with R.layout.fragment_location and fills in the default component when
 * none is passed. A subclass constructor supplies the two views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;

public abstract class FragmentLocationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Subclasses pass recycler before refresh. The two types differ, so swapping them would not
   * compile.
   */
  protected FragmentLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentLocationBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is null and attachToRoot is false, so the inflated root stays detached. Its
    // layout_ attributes are not resolved against a parent, and the caller adds the view later.
    return (FragmentLocationBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_location, null, false, component);
  }

  public static FragmentLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLocationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view already inflated from fragment_location. The layout ID tells the library
    // which binding to build, and the result is cast to this type.
    return (FragmentLocationBinding)bind(component, view, R.layout.fragment_location);
  }
}
