/*
 * Binds heros_rank_fragment. One tree walk in the constructor fills a three-slot array with the
 * root LinearLayout, the tab layout and the pager, guided by the static id table. The dirty flags
 * are accessed only under the instance's lock. invalidateAll sets them and requests a rebind, and
 * executeBindings clears them without updating any view, because no variables or observed fields
 * exist.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class HerosRankFragmentBindingImpl extends HerosRankFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tabLayout goes to slot 1 and viewPager to slot 2. Slot 0 is left for the root.
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootView;

  public HerosRankFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private HerosRankFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.flyco.tablayout.CommonTabLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
    // Clears the root's tag, then setRootTag records this binding on the root so bind can find it
    // later.
    this.rootView = (android.widget.LinearLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets to a single nonzero bit, which keeps hasPendingBindings true until the rebind
        // runs.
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
    // Returns true for every id without storing a value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reads and zeroes the flags under the lock. The read value is not used afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
