/*
 * Holds typed references to the views of the feedback_activity layout and offers static factories
 * that inflate or bind that layout through DataBindingUtil. Every factory overload either takes a
 * DataBindingComponent or fills in the library default, then defers to DataBindingUtil or
 * ViewDataBinding. The library builds the concrete subclass, which finds the views and passes them
 * to the protected constructor. The fields are set once there and never reassigned, so callers
 * read them directly once inflate or bind returns. No binding variables or observable data live in
 * this class.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class FeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView firstHint;

  @NonNull
  public final RelativeLayout firstName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFirst;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final ImageView imgUpdate0;

  @NonNull
  public final ImageView imgUpdate1;

  @NonNull
  public final ImageView imgUpdate2;

  @NonNull
  public final ProgressBar progress0;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlImg2;

  @NonNull
  public final RelativeLayout rlImgHome;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFm;

  @NonNull
  public final TextView tvFz;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTyp;

  /**
   * Stores the views the subclass has already located, exactly as given. _localFieldCount tells
   * the base class how many observable fields to track, and the subclass passes 0. Parameter order
   * must match the subclass's argument list exactly: many parameters share a type, such as the six
   * ImageView and eight TextView ones, so a swap would still compile but wire the wrong view to a
   * field.
   */
  protected FeedbackActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTop, AppCompatEditText edit, EditText editEmail,
      TextView emailError, TextView firstHint, RelativeLayout firstName, ImageView icon,
      ImageView imgBack, ImageView imgFirst, ImageView imgIcon, ImageView imgIcon1,
      ImageView imgIcon2, ImageView imgUpdate0, ImageView imgUpdate1, ImageView imgUpdate2,
      ProgressBar progress0, ProgressBar progress1, ProgressBar progress2, RelativeLayout rlImg1,
      RelativeLayout rlImg2, RelativeLayout rlImgHome, TextView tvEmail, TextView tvFm,
      TextView tvFz, TextView tvPayment, TextView tvQuestion, TextView tvSubmit, TextView tvTyp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.edit = edit;
    this.editEmail = editEmail;
    this.emailError = emailError;
    this.firstHint = firstHint;
    this.firstName = firstName;
    this.icon = icon;
    this.imgBack = imgBack;
    this.imgFirst = imgFirst;
    this.imgIcon = imgIcon;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.imgUpdate0 = imgUpdate0;
    this.imgUpdate1 = imgUpdate1;
    this.imgUpdate2 = imgUpdate2;
    this.progress0 = progress0;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.rlImg1 = rlImg1;
    this.rlImg2 = rlImg2;
    this.rlImgHome = rlImgHome;
    this.tvEmail = tvEmail;
    this.tvFm = tvFm;
    this.tvFz = tvFz;
    this.tvPayment = tvPayment;
    this.tvQuestion = tvQuestion;
    this.tvSubmit = tvSubmit;
    this.tvTyp = tvTyp;
  }

  /**
   * Same as the four-argument form, with the library's default DataBindingComponent filled in.
   */
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root. With it false, root only supplies
    // layout parameters and the view stays detached. The cast relies on DataBindingUtil returning
    // the binding type tied to R.layout.feedback_activity.
    return (FeedbackActivityBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_activity, root, attachToRoot, component);
  }

  /**
   * Same as the two-argument form below, using the default component.
   */
  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and no attach, so the root view gets no layout parameters from a
    // container until the caller adds it somewhere.
    return (FeedbackActivityBinding) DataBindingUtil.inflate(inflater, R.layout.feedback_activity, null, false, component);
  }

  /**
   * Wraps an already inflated feedback_activity view instead of inflating a new one, using the
   * default component.
   */
  public static FeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FeedbackActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Calls ViewDataBinding's protected bind with this layout's id so the library can pair the
    // view with this layout's binding type.
    return (FeedbackActivityBinding)bind(component, view, com.ixnoria.live.R.layout.feedback_activity);
  }
}
