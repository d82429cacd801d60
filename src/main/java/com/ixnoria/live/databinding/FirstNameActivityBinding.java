/*
 * Holds typed references to the views of the first_name_activity layout, centred on the
 * AutoSizeEditText for the name, along with static inflate and bind factories. Every overload
 * fills in the default DataBindingComponent when none is given and delegates to DataBindingUtil or
 * ViewDataBinding. The library builds the concrete subclass, which hands the located views to the
 * protected constructor. Fields are set once and read directly by callers.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.AutoSizeEditText;

public abstract class FirstNameActivityBinding extends ViewDataBinding {
  @NonNull
  public final AutoSizeEditText edtName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewGuide;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPEnd;

  @NonNull
  public final View viewPStart;

  /**
   * Keeps each view exactly as the subclass passes it, with _localFieldCount 0 from the subclass.
   * viewLine, viewPEnd and viewPStart are all plain View, so their order is the easiest to break
   * without any compile error.
   */
  protected FirstNameActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AutoSizeEditText edtName, ImageView imgBack, LinearLayout llProgress,
      TextView tvContinueBtn, TextView tvSkip, TextView tvText, TextView tvTitle,
      ImageView viewGuide, View viewLine, View viewPEnd, View viewPStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtName = edtName;
    this.imgBack = imgBack;
    this.llProgress = llProgress;
    this.tvContinueBtn = tvContinueBtn;
    this.tvSkip = tvSkip;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.viewGuide = viewGuide;
    this.viewLine = viewLine;
    this.viewPEnd = viewPEnd;
    this.viewPStart = viewPStart;
  }

  /**
   * Same as the four-argument form using the default component.
   */
  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // root supplies layout parameters. The inflated tree is added to root only when attachToRoot
    // is true.
    return (FirstNameActivityBinding) DataBindingUtil.inflate(inflater, R.layout.first_name_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so the caller is responsible for adding the returned root
    // to a container.
    return (FirstNameActivityBinding) DataBindingUtil.inflate(inflater, R.layout.first_name_activity, null, false, component);
  }

  /**
   * Wraps an already inflated first_name_activity view with the default component.
   */
  public static FirstNameActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FirstNameActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Hands the layout id to ViewDataBinding.bind to pair the view with this layout's binding
    // type.
    return (FirstNameActivityBinding)bind(component, view, com.ixnoria.live.R.layout.first_name_activity);
  }
}
