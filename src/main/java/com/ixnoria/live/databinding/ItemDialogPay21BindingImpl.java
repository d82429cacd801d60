/*
 * Wires the item_dialog_pay21 tree into its binding. A static table maps eleven view IDs to slots
 * 1 to 11 of the array that mapBindings fills, and slot 0 is the root ConstraintLayout. Because
 * bg_view takes slot 2, every view after it sits one slot later than in the pay11 binding. With no
 * variables or observed fields, the rebind cycle only sets and clears mDirtyFlags under the
 * object's lock.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class ItemDialogPay21BindingImpl extends ItemDialogPay21Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * bg_view at slot 2 pushes svg_pay to 3 and tv_proportion to 11; the order here decides which
   * array entry each constructor cast reads.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_bg, 1);
    sViewsWithIds.put(R.id.bg_view, 2);
    sViewsWithIds.put(R.id.svg_pay, 3);
    sViewsWithIds.put(R.id.tv_save, 4);
    sViewsWithIds.put(R.id.iv_save, 5);
    sViewsWithIds.put(R.id.ll_value, 6);
    sViewsWithIds.put(R.id.tv_value, 7);
    sViewsWithIds.put(R.id.tv_give_away, 8);
    sViewsWithIds.put(R.id.v_bg, 9);
    sViewsWithIds.put(R.id.tv_money, 10);
    sViewsWithIds.put(R.id.tv_proportion, 11);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemDialogPay21BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 12 entries: the root at slot 0 plus eleven ID slots.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemDialogPay21BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the constructor's argument order, not slot order: bgView reads slot 2 and imgBg
    // reads slot 1, e.g. tvProportion reads slot 11.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (com.cloud.im.ui.widget.IMSVGAImageView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[9]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag and then stores this binding on the root, so the binding can be found
    // from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, after every field is assigned, to mark the binding dirty and request a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with 0x1; any non-zero value makes
        // hasPendingBindings return true.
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
    // Declares no variables, so every id is accepted as set and nothing is kept.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and zeroes the flags under the lock without updating any view; e.g. flags go from 0x1
    // after construction to 0 after one pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
