/*
 * Wires the item_dialog_pay12 tree into its binding. A static ID-to-slot table tells mapBindings
 * where to put each view found in the tree. Slots 1 to 10 become the parent's fields, and slot 0
 * is the root ConstraintLayout. There are no variables or observed fields, so the rebind cycle
 * only sets and clears mDirtyFlags, which is guarded by the object's lock in all three methods
 * that touch it.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class ItemDialogPay12BindingImpl extends ItemDialogPay12Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 stays free for the root, so these ten IDs fill slots 1 to 10 of an 11-entry array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_bg, 1);
    sViewsWithIds.put(R.id.svg_pay, 2);
    sViewsWithIds.put(R.id.tv_save, 3);
    sViewsWithIds.put(R.id.iv_save, 4);
    sViewsWithIds.put(R.id.ll_value, 5);
    sViewsWithIds.put(R.id.tv_value, 6);
    sViewsWithIds.put(R.id.tv_give_away, 7);
    sViewsWithIds.put(R.id.v_bg, 8);
    sViewsWithIds.put(R.id.tv_money, 9);
    sViewsWithIds.put(R.id.tv_proportion, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemDialogPay12BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 11 is the array length mapBindings allocates, one per slot from 0 to 10.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemDialogPay12BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed fields, hence 0; each view is cast from its table slot, e.g. svgPay is
    // R.id.svg_pay in slot 2.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (com.cloud.im.ui.widget.IMSVGAImageView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared and then replaced with this binding, which lets the binding be
    // looked up from the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Placed last so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones starting value with the one bit this class uses;
        // hasPendingBindings treats any non-zero value as pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared for this layout, so every id reports success without storing
    // anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Swaps the flags to zero under the lock and updates no view; after one pass
    // hasPendingBindings returns false until the next invalidateAll.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
