/*
 * Concrete binding for dialog_records_dialog that finds five views by id, and the root
 * ConstraintLayout in slot 0, in one mapBindings pass. Nothing is ever rebound afterwards, because
 * the binding keeps no variables or observed fields. The dirty flag set at construction is cleared
 * by the first executeBindings.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public class DialogRecordsDialogBindingImpl extends DialogRecordsDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * v_bg through recycler get slots 1 to 5. With slot 0 for the root, mapBindings needs 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_bg, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.refresh, 3);
    sViewsWithIds.put(R.id.multi_view, 4);
    sViewsWithIds.put(R.id.recycler, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 means every bit is dirty. The constructor's invalidateAll then sets exactly 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogRecordsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogRecordsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow field-name order: multiView takes slot 4, while vBg, the first id, takes
      // slot 1.
      super(bindingComponent, root, 0
      , (MultiStateView) bindings[4]
      , (RecyclerView) bindings[5]
      , (SwipeRefreshLayout) bindings[3]
      , (TextView) bindings[2]
      , (View) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag the root was inflated with. setRootTag then records this binding on
    // the root.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
