/*
 * Concrete binding for dialog_permission that finds seventeen views by id, plus the root, once at
 * construction. Afterwards it has no variables or observed fields to refresh. mapBindings fills an
 * 18-slot array. The constructor hands the slots to the parent's fields, keeps the root
 * RelativeLayout privately, tags the root and marks itself dirty. Only invalidateAll,
 * hasPendingBindings and executeBindings read or write the dirty flags, and only under the
 * object's lock.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class DialogPermissionBindingImpl extends DialogPermissionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 to 17 and the root takes slot 0, which is why mapBindings is given 18.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_parent, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.mic_layout, 4);
    sViewsWithIds.put(R.id.mic_icon, 5);
    sViewsWithIds.put(R.id.mic_name, 6);
    sViewsWithIds.put(R.id.camera_layout, 7);
    sViewsWithIds.put(R.id.camera_icon, 8);
    sViewsWithIds.put(R.id.camera_name, 9);
    sViewsWithIds.put(R.id.storage_layout, 10);
    sViewsWithIds.put(R.id.storage_icon, 11);
    sViewsWithIds.put(R.id.storage_name, 12);
    sViewsWithIds.put(R.id.floating_layout, 13);
    sViewsWithIds.put(R.id.floating_icon, 14);
    sViewsWithIds.put(R.id.floating_name, 15);
    sViewsWithIds.put(R.id.tv_ok, 16);
    sViewsWithIds.put(R.id.iv_close, 17);
  }
  /**
   * The root view, held privately because no public field refers to it.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DialogPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private DialogPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots are passed in field-name order, not slot order: cameraIcon gets slot 8 and tvTitle
      // gets slot 2. Changing the id map means changing these indices too.
      super(bindingComponent, root, 0
      , (ImageView) bindings[8]
      , (RelativeLayout) bindings[7]
      , (TextView) bindings[9]
      , (ImageView) bindings[14]
      , (RelativeLayout) bindings[13]
      , (TextView) bindings[15]
      , (ImageView) bindings[17]
      , (LinearLayout) bindings[1]
      , (ImageView) bindings[5]
      , (RelativeLayout) bindings[4]
      , (TextView) bindings[6]
      , (ImageView) bindings[11]
      , (RelativeLayout) bindings[10]
      , (TextView) bindings[12]
      , (TextView) bindings[3]
      , (TextView) bindings[16]
      , (TextView) bindings[2]
      );
    // Slot 0 is the root, a RelativeLayout outside the public fields.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 marks the whole binding stale, and requestRebind schedules the pass that
        // clears it.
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
      // The binding holds no variables, so nothing is stored and every id reports true.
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
