/*
 * Holds typed references to the five id-bearing views of the holder_nine_lucky_panel_action
 * layout: a ProgressBar, a ConstraintLayout, an AppCompatTextView and two plain Views. Instances
 * come from the static inflate overloads, which inflate the layout through DataBindingUtil, or
 * from bind, which wraps a view already inflated from that layout. Overloads without a component
 * argument pass DataBindingUtil's default component on to the overloads that take one.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class HolderNineLuckyPanelActionBinding extends ViewDataBinding {
  /**
   * A ProgressBar, declared with the ProgressBar type.
   */
  @NonNull
  public final ProgressBar avi;

  /**
   * A ConstraintLayout, so callers can treat it as a view group as well as a clickable view.
   */
  @NonNull
  public final ConstraintLayout btnFree;

  @NonNull
  public final AppCompatTextView tvFreeLeft;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewPlace;

  /**
   * Subclasses pass the five located views, which are stored unchanged in their final fields.
   */
  protected HolderNineLuckyPanelActionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressBar avi, ConstraintLayout btnFree, AppCompatTextView tvFreeLeft,
      View viewBg, View viewPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avi = avi;
    this.btnFree = btnFree;
    this.tvFreeLeft = tvFreeLeft;
    this.viewBg = viewBg;
    this.viewPlace = viewPlace;
  }

  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates holder_nine_lucky_panel_action, attaching it to root only when attachToRoot is
    // true. When attachToRoot is false, root only provides layout parameters and may be null.
    return DataBindingUtil.<HolderNineLuckyPanelActionBinding>inflate(inflater, R.layout.holder_nine_lucky_panel_action, root, attachToRoot, component);
  }

  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderNineLuckyPanelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false give a detached view with no parent layout parameters.
    return DataBindingUtil.<HolderNineLuckyPanelActionBinding>inflate(inflater, R.layout.holder_nine_lucky_panel_action, null, false, component);
  }

  public static HolderNineLuckyPanelActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HolderNineLuckyPanelActionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Casts the binding looked up for this view and layout id, so the view must come from
    // holder_nine_lucky_panel_action.
    return (HolderNineLuckyPanelActionBinding)bind(component, view, R.layout.holder_nine_lucky_panel_action);
  }
}
