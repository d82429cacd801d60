/*
 * Binds heros_daily_framgment. The constructor walks the inflated tree once, placing the root and
 * 13 id-bearing views into an array according to the static id-to-slot table. It then casts each
 * entry into the base-class field of matching type. The dirty flags are read and written only
 * inside synchronized blocks on the instance. invalidateAll sets them and schedules a rebind, and
 * executeBindings only resets them, because no variables or observed fields exist to apply.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class HerosDailyFramgmentBindingImpl extends HerosDailyFramgmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order the ids are listed here, starting at 1 because slot 0 holds the root.
    // refresh is 1, and the last entry, img_coin_icon, is 13.
    sViewsWithIds.put(R.id.refresh, 1);
    sViewsWithIds.put(R.id.recycleView, 2);
    sViewsWithIds.put(R.id.rl_bottom, 3);
    sViewsWithIds.put(R.id.tv_rank_num, 4);
    sViewsWithIds.put(R.id.img_head, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.tv_age, 7);
    sViewsWithIds.put(R.id.ll_bottom_money, 8);
    sViewsWithIds.put(R.id.img_coin_type, 9);
    sViewsWithIds.put(R.id.tv_money, 10);
    sViewsWithIds.put(R.id.ll, 11);
    sViewsWithIds.put(R.id.tv_coin_item, 12);
    sViewsWithIds.put(R.id.img_coin_icon, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootView;

  public HerosDailyFramgmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots are needed: the root plus the 13 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private HerosDailyFramgmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the constructor's alphabetical parameter order, not the slot order. For
    // example, the first argument, imgCoinIcon, comes from bindings[13], and refresh comes from
    // bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[9]
        , (com.ixnoria.live.widget.CircleImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 is the root RelativeLayout. Its tag is cleared before setRootTag records this binding
    // on the root.
    this.rootView = (android.widget.RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One nonzero bit is enough for hasPendingBindings to return true until executeBindings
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variable id is reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty, so no field change ever triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Takes and zeroes the flags under the lock. The captured copy is not used afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
