/*
 * Holds typed references to the views of the first_email_activity layout, including the
 * EmailAutoCompleteTextView for the address, together with static inflate and bind factories. Each
 * overload either takes a DataBindingComponent or supplies the default one, then hands off to
 * DataBindingUtil or ViewDataBinding. The library then constructs the concrete subclass, which
 * passes the located views to the protected constructor. Fields are assigned once and read
 * directly by callers.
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
import com.ixnoria.live.widget.EmailAutoCompleteTextView;

public abstract class FirstEmailActivityBinding extends ViewDataBinding {
  @NonNull
  public final EmailAutoCompleteTextView edtEmail;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvEmailError;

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

  /**
   * Saves each view exactly as the subclass passes it. The subclass passes 0 for _localFieldCount,
   * so the base tracks no observable fields. imgBack and viewGuide are both ImageView, and several
   * TextViews sit side by side, so argument order must match the subclass exactly.
   */
  protected FirstEmailActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EmailAutoCompleteTextView edtEmail, ImageView imgBack,
      LinearLayout llProgress, TextView tvContinueBtn, TextView tvEmailError, TextView tvSkip,
      TextView tvText, TextView tvTitle, ImageView viewGuide, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtEmail = edtEmail;
    this.imgBack = imgBack;
    this.llProgress = llProgress;
    this.tvContinueBtn = tvContinueBtn;
    this.tvEmailError = tvEmailError;
    this.tvSkip = tvSkip;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.viewGuide = viewGuide;
    this.viewLine = viewLine;
  }

  /**
   * Same as the four-argument form with the default component.
   */
  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the view is added to root. With it false, root only provides layout
    // parameters.
    return (FirstEmailActivityBinding) DataBindingUtil.inflate(inflater, R.layout.first_email_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return (FirstEmailActivityBinding) DataBindingUtil.inflate(inflater, R.layout.first_email_activity, null, false, component);
  }

  /**
   * Binds an existing first_email_activity view with the default component instead of inflating.
   */
  public static FirstEmailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FirstEmailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes the layout id to ViewDataBinding.bind so the view is paired with this layout's
    // binding type.
    return (FirstEmailActivityBinding)bind(component, view, com.ixnoria.live.R.layout.first_email_activity);
  }
}
