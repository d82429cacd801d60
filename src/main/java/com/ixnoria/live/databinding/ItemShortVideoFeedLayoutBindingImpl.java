/*
 * Builds an ItemShortVideoFeedLayoutBinding from the inflated item_short_video_feed_layout tree
 * and tracks whether a rebind is pending. mapBindings collects the root and the eleven id-bearing
 * views into a twelve-slot array. The constructor casts each slot to the type the base constructor
 * expects, keeps the root ConstraintLayout privately, stores this binding on the root and requests
 * a first rebind. Nothing is bound from data, so executeBindings only clears the dirty flag, and
 * the variable and field-change callbacks have no effect.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;
import com.ixnoria.live.widget.blur.RealtimeBlurView;

public class ItemShortVideoFeedLayoutBindingImpl extends ItemShortVideoFeedLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a fixed slot from 1 to 11 in the array mapBindings fills. Slot 0 holds the
        // root, so the size passed below is 12. Adding another view with an id means adding an
        // entry here, raising that size and extending the constructor casts.
        sViewsWithIds = new SparseIntArray();
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.cover_parent, 1);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.iv_cover, 2);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.lock_view, 3);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.blur, 4);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.iv_lock, 5);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.rl_head, 6);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.img_head, 7);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.view_online, 8);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.iv_video_call, 9);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.img_go_bg, 10);
        ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds.put(R.id.img_click, 11);
    }

    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemShortVideoFeedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, ItemShortVideoFeedLayoutBindingImpl.sIncludes, ItemShortVideoFeedLayoutBindingImpl.sViewsWithIds));
    }

    private ItemShortVideoFeedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order, for example blur from slot 4,
        // coverParent from 1 and imgClick from 11. A wrong index throws ClassCastException when
        // the types differ, or silently swaps two ImageViews when they match.
        super(bindingComponent, root, 0, (RealtimeBlurView) bindings[4], (CardView) bindings[1], (ImageView) bindings[11], (ImageView) bindings[10], (CircleImageView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[5], (ConstraintLayout) bindings[9], (FrameLayout) bindings[3], (RelativeLayout) bindings[6], (View) bindings[8]);
        // Starts with every bit set; invalidateAll just below narrows it to the single bit this
        // binding uses.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from invalidateAll until the next executeBindings sets the flag back to
            // 0.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
