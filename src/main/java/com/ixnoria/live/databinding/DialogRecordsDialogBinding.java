/*
 * Exposes the views of dialog_records_dialog as typed final fields. These are a background view, a
 * title text, a SwipeRefreshLayout, a MultiStateView from the app's recyclerview package and a
 * RecyclerView. Instances come only from the static inflate and bind methods. These pass the
 * layout id to the data binding library and cast the result, using the library's default component
 * when the caller supplies none.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public abstract class DialogRecordsDialogBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBg;

  /**
   * Views arrive in alphabetical order of field name, and the subclass maps each one from its
   * slot.
   */
  protected DialogRecordsDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MultiStateView multiView, RecyclerView recycler,
      SwipeRefreshLayout refresh, TextView tvTitle, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @NonNull
  public static DialogRecordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // A non-null root gives layout params, and the tree joins root only if attachToRoot is true.
    return (DialogRecordsDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_records_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRecordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached tree, which the caller must attach.
    return (DialogRecordsDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_records_dialog, null, false, component);
  }

  public static DialogRecordsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRecordsDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works on a view already inflated from dialog_records_dialog. The layout id lets the library
    // pick this binding type.
    return (DialogRecordsDialogBinding)bind(component, view, R.layout.dialog_records_dialog);
  }
}
