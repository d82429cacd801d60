/*
 * Exposes seven views of the item_sic_bo_record layout as typed fields: four ImageViews, two
 * TextViews and a plain View. Static factories inflate or bind that layout through
 * DataBindingUtil. Each overload without a DataBindingComponent uses the default component and
 * forwards to the overload that takes one. The subclass resolves the views and passes them to the
 * protected constructor.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class ItemSicBoRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView imgNew;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vBg;

  /**
   * img1, img2, img3 and imgNew share the ImageView type, and tvContent and tvTotal share
   * TextView. The subclass must keep this order, because the compiler cannot catch a swap.
   */
  protected ItemSicBoRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView img1, ImageView img2, ImageView img3, ImageView imgNew, TextView tvContent,
      TextView tvTotal, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgNew = imgNew;
    this.tvContent = tvContent;
    this.tvTotal = tvTotal;
    this.vBg = vBg;
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root gets its layout params from root but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemSicBoRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_sic_bo_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSicBoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attachment, the caller must add the returned root to a container.
    return (ItemSicBoRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_sic_bo_record, null, false, component);
  }

  public static ItemSicBoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSicBoRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Valid only for the root view of an item_sic_bo_record layout, because the cast assumes a
    // binding of this type.
    return (ItemSicBoRecordBinding)bind(component, view, R.layout.item_sic_bo_record);
  }
}
