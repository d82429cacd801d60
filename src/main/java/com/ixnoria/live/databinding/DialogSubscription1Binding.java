/*
 * Declares the typed view holder for the dialog_subscription1 layout. It exposes a CardView, two
 * RtlViewPager fields (viewPager and payViewPager), a SmartTabLayout, a dot LinearLayout, a
 * ConstraintLayout with its TextView, and three images. All factories go through DataBindingUtil
 * with R.layout.dialog_subscription1, which produces the concrete subclass whose constructor fills
 * these fields once. The root view has no field and is reached with getRoot().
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

public abstract class DialogSubscription1Binding extends ViewDataBinding {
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
   * One of two RtlViewPager fields. It shares its type with viewPager, so check the names when
   * wiring adapters.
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
   * Arguments arrive in this alphabetical order from the subclass. payViewPager and viewPager have
   * the same type, so swapping them would compile and bind each field to the wrong pager.
   */
  protected DialogSubscription1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout clContinue, LinearLayout dotContainer, ImageView imgClose,
      ImageView imgOrder, RtlViewPager payViewPager, SmartTabLayout tabLayout, TextView tvContinue,
      ImageView viewGuide, RtlViewPager viewPager) {
    // Passes the root and local field count to ViewDataBinding before the fields are set, as the
    // language requires.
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
  public static DialogSubscription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which returns null unless the app has installed
    // a default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubscription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only resolves the top view's layout parameters, and the
    // returned view is not yet in any parent.
    return DataBindingUtil.<DialogSubscription1Binding>inflate(inflater, R.layout.dialog_subscription1, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubscription1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSubscription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the top view's layout_ attributes are ignored until the view is
    // added to a container.
    return DataBindingUtil.<DialogSubscription1Binding>inflate(inflater, R.layout.dialog_subscription1, null, false, component);
  }

  public static DialogSubscription1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSubscription1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding for an inflated view of dialog_subscription1 through DataBindingUtil
    // and casts it to this type.
    return (DialogSubscription1Binding)bind(component, view, R.layout.dialog_subscription1);
  }
}
