/*
 * Concrete binding for the audio list layout, which has no includes and no variables, so its only
 * job is to map views. The public constructor gathers thirteen slots, with the root in slot 0 and
 * the twelve views that have ids in slots 1 to 12. It hands them to the superclass and requests
 * one rebind. executeBindings then only clears the single dirty bit.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnoria.live.R;

public class ActivityAudioListBindingImpl extends ActivityAudioListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id goes to a fixed slot that the private constructor reads back. For example,
    // img_location goes to slot 3 and becomes the sixth view argument, imgLocation.
    sViewsWithIds.put(R.id.cl_top, 1);
    sViewsWithIds.put(R.id.close_iv, 2);
    sViewsWithIds.put(R.id.img_location, 3);
    sViewsWithIds.put(R.id.img_county_fill, 4);
    sViewsWithIds.put(R.id.img_creat_home, 5);
    sViewsWithIds.put(R.id.ll_content, 6);
    sViewsWithIds.put(R.id.tabLayout, 7);
    sViewsWithIds.put(R.id.view, 8);
    sViewsWithIds.put(R.id.viewpager, 9);
    sViewsWithIds.put(R.id.ll_refresh, 10);
    sViewsWithIds.put(R.id.img_icon, 11);
    sViewsWithIds.put(R.id.tv_refresh, 12);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAudioListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 13, one more than the highest slot used (12, for tv_refresh), because slot
    // 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityAudioListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange has nothing to dispatch and always returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (com.ixnoria.live.widget.tab.LiveTabLayout) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[8]
        , (com.booking.rtlviewpager.RtlViewPager) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only flag. hasPendingBindings reports true from here until executeBindings
      // zeroes it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  // the layout declares no variables
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
