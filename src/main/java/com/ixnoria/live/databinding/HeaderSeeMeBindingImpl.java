/*
 * Binds header_see_me by walking the inflated tree once in the constructor. The static id-to-slot
 * table guides the walk, which collects the root and six id-bearing views into an array and hands
 * them to the base-class fields. The dirty flags are read and written only while synchronized on
 * the instance. invalidateAll marks them dirty and requests a rebind, and executeBindings just
 * clears them, because this binding has no variables or observed fields to apply.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class HeaderSeeMeBindingImpl extends HeaderSeeMeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the mapped
    // slots run from 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_like_me, 1);
    sViewsWithIds.put(R.id.tv_number, 2);
    sViewsWithIds.put(R.id.tv_total_count, 3);
    sViewsWithIds.put(R.id.header_recycler, 4);
    sViewsWithIds.put(R.id.v_bg, 5);
    sViewsWithIds.put(R.id.v_black, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public HeaderSeeMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, one for the root plus six for the mapped ids. For example, header_recycler is
    // mapped to 4, so it lands in bindings[4] and becomes headerRecycler.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private HeaderSeeMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        );
    this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value with a single bit. That is still nonzero, so
        // hasPendingBindings returns true until executeBindings runs.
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
    // Returns true for any variable id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty and the result is false, matching the local field count of 0 passed to
    // the base class.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Captures and resets the flags under the lock. Nothing later reads the captured value.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
