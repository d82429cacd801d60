/*
 * Exposes the views of the header_see_me layout as typed public fields: one RecyclerView, three
 * TextViews and two plain Views. Callers get an instance from the static inflate overloads, which
 * inflate the layout through DataBindingUtil. They can also call bind, which attaches to a view
 * already inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil's default component to the matching overload that takes one.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;

public abstract class HeaderSeeMeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final TextView tvLikeMe;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBlack;

  /**
   * Subclasses pass in the views they found in the inflated tree, and each is stored unchanged in
   * its final field. The field count goes straight to ViewDataBinding.
   */
  protected HeaderSeeMeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView headerRecycler, TextView tvLikeMe, TextView tvNumber, TextView tvTotalCount,
      View vBg, View vBlack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerRecycler = headerRecycler;
    this.tvLikeMe = tvLikeMe;
    this.tvNumber = tvNumber;
    this.tvTotalCount = tvTotalCount;
    this.vBg = vBg;
    this.vBlack = vBlack;
  }

  @NonNull
  public static HeaderSeeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderSeeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates header_see_me. When attachToRoot is true, the result is added to root; otherwise
    // root only supplies layout parameters and may be null.
    return DataBindingUtil.<HeaderSeeMeBinding>inflate(inflater, R.layout.header_see_me, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderSeeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderSeeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses a null parent and false, so the view comes back detached and without parent layout
    // parameters.
    return DataBindingUtil.<HeaderSeeMeBinding>inflate(inflater, R.layout.header_see_me, null, false, component);
  }

  public static HeaderSeeMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderSeeMeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the binding found for this view and layout id, so the view must come from
    // header_see_me.
    return (HeaderSeeMeBinding)bind(component, view, R.layout.header_see_me);
  }
}
