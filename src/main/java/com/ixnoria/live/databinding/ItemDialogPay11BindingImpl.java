/*
 * Wires the item_dialog_pay11 tree into its binding. Each view ID maps to a slot in an array that
 * mapBindings fills from the inflated tree. Slots 1 to 10 go to the parent constructor, and slot 0
 * is kept as the root ConstraintLayout. The class declares no variables or observed fields, so a
 * bind pass only clears the dirty flag. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the object's lock.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class ItemDialogPay11BindingImpl extends ItemDialogPay11Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for views found by ID; slot 0 is reserved for the root, so the array needs 11
   * entries.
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

  public ItemDialogPay11BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The 11 passed to mapBindings is the array length: the root at 0 plus the ten slots listed
      // above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemDialogPay11BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no observed fields; each cast reads the slot given to that ID above, e.g.
    // tvMoney comes from R.id.tv_money, slot 9.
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
    // Clears the root's own tag, then tags the root with this binding so the binding can be found
    // later from its root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs only after every field is set, marking the binding dirty and requesting a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // mDirtyFlags starts with all bits set; this call from the constructor narrows it to 0x1,
        // and any non-zero value counts as pending.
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
    // This layout has no variables, so any id is accepted and reported as set while nothing is
    // stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags under the lock and writes no view; e.g. pending is true right
    // after construction and false after one pass, until invalidateAll runs again.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
