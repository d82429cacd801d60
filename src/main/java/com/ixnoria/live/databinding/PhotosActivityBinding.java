/*
 * Holds typed references to the views of the photos_activity layout. Apart from a header row (back
 * image, skip and continue texts, title and text) and the llProgress container, the views come in
 * nine parallel groups: rlImgHome with imgIcon, progress0, imgUpdate0 and tvReview0, then rlImg1
 * to rlImg8 with their numbered icon, progress, update and review views. The inflate overloads
 * build a new tree and the bind overloads attach to an existing one. Both go through
 * DataBindingUtil with the photos_activity layout id, using the default component when none is
 * given. Every field is final and assigned once by the protected constructor.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class PhotosActivityBinding extends ViewDataBinding {
  /**
   * The header views: back image, title, text and the skip and continue buttons.
   */
  @NonNull
  public final ImageView imgBack;

  /**
   * imgIcon has no number suffix and belongs to the rlImgHome group, the same group as imgUpdate0,
   * progress0 and tvReview0. The groups numbered 1 to 8 do carry a suffix on every view.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIcon1;

  @NonNull
  public final ImageView imgIcon2;

  @NonNull
  public final ImageView imgIcon3;

  @NonNull
  public final ImageView imgIcon4;

  @NonNull
  public final ImageView imgIcon5;

  @NonNull
  public final ImageView imgIcon6;

  @NonNull
  public final ImageView imgIcon7;

  @NonNull
  public final ImageView imgIcon8;

  /**
   * The suffix of imgUpdateN matches progressN and tvReviewN. Suffix 0 pairs with rlImgHome and
   * imgIcon rather than an rlImg0, which has no field.
   */
  @NonNull
  public final ImageView imgUpdate0;

  @NonNull
  public final ImageView imgUpdate1;

  @NonNull
  public final ImageView imgUpdate2;

  @NonNull
  public final ImageView imgUpdate3;

  @NonNull
  public final ImageView imgUpdate4;

  @NonNull
  public final ImageView imgUpdate5;

  @NonNull
  public final ImageView imgUpdate6;

  @NonNull
  public final ImageView imgUpdate7;

  @NonNull
  public final ImageView imgUpdate8;

  /**
   * llProgress is a LinearLayout separate from the nine ProgressBar fields that follow.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar progress0;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  @NonNull
  public final ProgressBar progress4;

  @NonNull
  public final ProgressBar progress5;

  @NonNull
  public final ProgressBar progress6;

  @NonNull
  public final ProgressBar progress7;

  @NonNull
  public final ProgressBar progress8;

  /**
   * Containers for groups 1 to 8. Code that handles all nine groups must take rlImgHome, declared
   * after rlImg8, as the first group.
   */
  @NonNull
  public final RelativeLayout rlImg1;

  @NonNull
  public final RelativeLayout rlImg2;

  @NonNull
  public final RelativeLayout rlImg3;

  @NonNull
  public final RelativeLayout rlImg4;

  @NonNull
  public final RelativeLayout rlImg5;

  @NonNull
  public final RelativeLayout rlImg6;

  @NonNull
  public final RelativeLayout rlImg7;

  @NonNull
  public final RelativeLayout rlImg8;

  @NonNull
  public final RelativeLayout rlImgHome;

  /**
   * tvContinueBtn sits in alphabetical order ahead of the review texts, even though in the
   * implementation's id map it is the last view.
   */
  @NonNull
  public final TextView tvContinueBtn;

  @NonNull
  public final TextView tvReview0;

  @NonNull
  public final TextView tvReview1;

  @NonNull
  public final TextView tvReview2;

  @NonNull
  public final TextView tvReview3;

  @NonNull
  public final TextView tvReview4;

  @NonNull
  public final TextView tvReview5;

  @NonNull
  public final TextView tvReview6;

  @NonNull
  public final TextView tvReview7;

  @NonNull
  public final TextView tvReview8;

  @NonNull
  public final TextView tvSkipBtn;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters follow alphabetical field order, type by type, and not the on-screen grouping.
   * A subclass must therefore pick, for each position, the view with the matching id; for example,
   * the eleventh view parameter is imgUpdate0, not an icon. _localFieldCount tells the superclass
   * how many observable fields to track.
   */
  protected PhotosActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, ImageView imgIcon, ImageView imgIcon1,
      ImageView imgIcon2, ImageView imgIcon3, ImageView imgIcon4, ImageView imgIcon5,
      ImageView imgIcon6, ImageView imgIcon7, ImageView imgIcon8, ImageView imgUpdate0,
      ImageView imgUpdate1, ImageView imgUpdate2, ImageView imgUpdate3, ImageView imgUpdate4,
      ImageView imgUpdate5, ImageView imgUpdate6, ImageView imgUpdate7, ImageView imgUpdate8,
      LinearLayout llProgress, ProgressBar progress0, ProgressBar progress1, ProgressBar progress2,
      ProgressBar progress3, ProgressBar progress4, ProgressBar progress5, ProgressBar progress6,
      ProgressBar progress7, ProgressBar progress8, RelativeLayout rlImg1, RelativeLayout rlImg2,
      RelativeLayout rlImg3, RelativeLayout rlImg4, RelativeLayout rlImg5, RelativeLayout rlImg6,
      RelativeLayout rlImg7, RelativeLayout rlImg8, RelativeLayout rlImgHome,
      TextView tvContinueBtn, TextView tvReview0, TextView tvReview1, TextView tvReview2,
      TextView tvReview3, TextView tvReview4, TextView tvReview5, TextView tvReview6,
      TextView tvReview7, TextView tvReview8, TextView tvSkipBtn, TextView tvText, TextView tvTitle
      ) {
    // The superclass keeps the root view and component. The assignments below only copy the
    // references, so each field points at a view owned by the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgIcon = imgIcon;
    this.imgIcon1 = imgIcon1;
    this.imgIcon2 = imgIcon2;
    this.imgIcon3 = imgIcon3;
    this.imgIcon4 = imgIcon4;
    this.imgIcon5 = imgIcon5;
    this.imgIcon6 = imgIcon6;
    this.imgIcon7 = imgIcon7;
    this.imgIcon8 = imgIcon8;
    this.imgUpdate0 = imgUpdate0;
    this.imgUpdate1 = imgUpdate1;
    this.imgUpdate2 = imgUpdate2;
    this.imgUpdate3 = imgUpdate3;
    this.imgUpdate4 = imgUpdate4;
    this.imgUpdate5 = imgUpdate5;
    this.imgUpdate6 = imgUpdate6;
    this.imgUpdate7 = imgUpdate7;
    this.imgUpdate8 = imgUpdate8;
    this.llProgress = llProgress;
    this.progress0 = progress0;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.progress6 = progress6;
    this.progress7 = progress7;
    this.progress8 = progress8;
    this.rlImg1 = rlImg1;
    this.rlImg2 = rlImg2;
    this.rlImg3 = rlImg3;
    this.rlImg4 = rlImg4;
    this.rlImg5 = rlImg5;
    this.rlImg6 = rlImg6;
    this.rlImg7 = rlImg7;
    this.rlImg8 = rlImg8;
    this.rlImgHome = rlImgHome;
    this.tvContinueBtn = tvContinueBtn;
    this.tvReview0 = tvReview0;
    this.tvReview1 = tvReview1;
    this.tvReview2 = tvReview2;
    this.tvReview3 = tvReview3;
    this.tvReview4 = tvReview4;
    this.tvReview5 = tvReview5;
    this.tvReview6 = tvReview6;
    this.tvReview7 = tvReview7;
    this.tvReview8 = tvReview8;
    this.tvSkipBtn = tvSkipBtn;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil.inflate inflates photos_activity and then creates the binding registered for
   * that layout id, which is how the concrete subclass gets built.
   */
  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PhotosActivityBinding>inflate(inflater, R.layout.photos_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached until the caller adds getRoot() somewhere
   * or sets it as content.
   */
  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, giving the same detached tree as the single-argument overload
   * but with a chosen component.
   */
  @NonNull
  public static PhotosActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PhotosActivityBinding>inflate(inflater, R.layout.photos_activity, null, false, component);
  }

  /**
   * For a view already inflated from photos_activity, e.g. one inflated by an adapter or
   * setContentView.
   */
  public static PhotosActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the layout id resolves to a PhotosActivityBinding. A view from
   * another layout would yield a different binding type.
   */
  public static PhotosActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (PhotosActivityBinding)bind(component, view, R.layout.photos_activity);
  }
}
