/*
 * Declares the typed view holder for the dialog_subscription2 layout. It has the same field names
 * and types as the dialog_subscription1 holder but is a separate class, so a binding of one layout
 * cannot be used as the other. The static factories pass R.layout.dialog_subscription2 to
 * DataBindingUtil, which creates the concrete subclass and sets each final field once through the
 * protected constructor. The root has no field and is reached through getRoot().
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixnoria.live.R;

public abstract class DialogSubscription2Binding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clContinue;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgOrder;

  /**
   * Shares the RtlViewPager type with viewPager, so tell the two apart by name, not by type.
   */
  @NonNull
  public final RtlViewPager payViewPager;

  /**
   * Tab strip from the SmartTabLayout library.
   */
  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final ImageView viewGuide;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * A subclass supplies the views in this alphabetical parameter order. Two ImageViews or the two
   * pagers swapped here would still compile but would attach the wrong views.
   */
  protected DialogSubscription2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout clContinue, LinearLayout dotContainer, ImageView imgClose,
      ImageView imgOrder, RtlViewPager payViewPager, SmartTabLayout tabLayout, TextView tvContinue,
      ImageView viewGuide, RtlViewPager viewPager) {
    // Hands root and field count to ViewDataBinding first, which the language requires before the
    // field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clContinue = clContinue;
    this.dotContainer = dotContainer;
    this.imgClose = imgClose;
    this.imgOrder = imgOrder;
    this.payViewPager = payViewPager;
    this.tabLayout = tabLayout;
    this.tvContinue = tvContinue;
    this.viewGuide = viewGuide;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogSubscription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(), which is null unless a default component has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubscription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root is only consulted for the top view's layout parameters, and
    // the caller adds the view itself.
    return DataBindingUtil.<DialogSubscription2Binding>inflate(inflater, R.layout.dialog_subscription2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubscription2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubscription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the layout_ attributes of the top view are dropped until it joins a
    // container.
    return DataBindingUtil.<DialogSubscription2Binding>inflate(inflater, R.layout.dialog_subscription2, null, false, component);
  }

  public static DialogSubscription2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSubscription2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding through DataBindingUtil for the dialog_subscription2 layout id and
    // casts it to this type.
    return (DialogSubscription2Binding)bind(component, view, R.layout.dialog_subscription2);
  }
}
