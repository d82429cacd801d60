/*
 * Concrete binding for dialog_pay_keep that finds each view once by id and then has nothing to
 * refresh, because it holds no variables and observes no fields. Construction walks the tree with
 * mapBindings into a six-slot array, casts the slots into the parent's fields, stores this binding
 * on the root and marks it dirty. After that, invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;

public class DialogPayKeepBindingImpl extends DialogPayKeepBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each id to a slot index for mapBindings. Slot 0 is kept for the root, so five ids need
   * six slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.common_layout, 1);
    sViewsWithIds.put(R.id.svg_bg, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.tv_cancel, 4);
    sViewsWithIds.put(R.id.tv_ok, 5);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogPayKeepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogPayKeepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // clParent is slot 0, the root itself. tvCancel takes slot 4 and tvContent slot 3, which
      // follows the id map rather than argument order.
      super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (ConstraintLayout) bindings[1]
      , (SVGAImageView) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      , (TextView) bindings[5]
      );
    // Clears the root's layout tag before setRootTag stores this binding on it.
    this.clParent.setTag(null);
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
    synchronized(this) {
      // Reading and zeroing the flags under one lock means a concurrent invalidateAll is either
      // seen here or left for the next pass. No view is updated afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
