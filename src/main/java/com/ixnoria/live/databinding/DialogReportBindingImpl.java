/*
 * Concrete binding for dialog_report. mapBindings fills a four-slot array from the root and three
 * ids. The constructor casts those slots into the parent's text fields and keeps the root
 * ConstraintLayout privately. There are no variables or observed fields, so rebinding only clears
 * mDirtyFlags under the object's lock.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class DialogReportBindingImpl extends DialogReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * tv_pull_black, tv_report and tv_cancel take slots 1 to 3, and slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_pull_black, 1);
    sViewsWithIds.put(R.id.tv_report, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 3 goes to tvCancel, slot 1 to tvPullBlack and slot 2 to tvReport.
      super(bindingComponent, root, 0
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until the first executeBindings, since the constructor leaves
    // the flags at 0x1.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are zeroed and no view is updated, which is all a pass does here.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
