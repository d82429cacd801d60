/*
 * Exposes the three text views of dialog_report, named cancel, pull black and report, as typed
 * final fields. The static inflate and bind methods pass R.layout.dialog_report to the data
 * binding library and cast the binding it builds. Calls without a component use the default one.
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

import com.ixnoria.live.R;

public abstract class DialogReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPullBlack;

  @NonNull
  public final TextView tvReport;

  /**
   * Parameters are in alphabetical order, so tvCancel comes first even though its id holds slot 3.
   */
  protected DialogReportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvPullBlack, TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvPullBlack = tvPullBlack;
    this.tvReport = tvReport;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return (DialogReportBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_report, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: no parent supplies layout params.
    return (DialogReportBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_report, null, false, component);
  }

  public static DialogReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogReportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from dialog_report for the cast to this binding type to hold.
    return (DialogReportBinding)bind(component, view, R.layout.dialog_report);
  }
}
