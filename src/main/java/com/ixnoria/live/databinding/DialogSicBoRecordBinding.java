/*
 * Declares the typed view holder for the dialog_sic_bo_record layout. Six final fields expose
 * views from that layout, and static factories either inflate the layout or attach to a view that
 * is already inflated. Every factory ends in DataBindingUtil, which builds the concrete subclass
 * and runs its constructor to fill these fields. The overloads without a component only forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;

public abstract class DialogSicBoRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  /**
   * Subclasses pass each view already cast from their mapped bindings array. The fields are final,
   * so they are set once here and cannot be swapped later.
   */
  protected DialogSicBoRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, ImageView imgBg, ImageView imgClose, RecyclerView recycler,
      View vBg, View vLine) {
    // Hands the root view and the tracked-field count to ViewDataBinding, which keeps the root for
    // getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.recycler = recycler;
    this.vBg = vBg;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogSicBoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSicBoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root is used only to resolve layout parameters for the inflated top
    // view, and the caller adds it to a parent itself.
    return DataBindingUtil.<DialogSicBoRecordBinding>inflate(inflater, R.layout.dialog_sic_bo_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSicBoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSicBoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent means the top view's layout_ attributes produce no layout parameters until the
    // view is added to a parent.
    return DataBindingUtil.<DialogSicBoRecordBinding>inflate(inflater, R.layout.dialog_sic_bo_record, null, false, component);
  }

  public static DialogSicBoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSicBoRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses DataBindingUtil's lookup for dialog_sic_bo_record and casts the ViewDataBinding it
    // returns to this type.
    return (DialogSicBoRecordBinding)bind(component, view, R.layout.dialog_sic_bo_record);
  }
}
