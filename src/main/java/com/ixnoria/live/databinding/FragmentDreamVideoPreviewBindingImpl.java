/*
 * Wires a layout whose root is a ConstraintLayout to the typed view fields of
 * FragmentDreamVideoPreviewBinding. The static table gives each view id a slot in the array that
 * mapBindings fills from the inflated tree, and the private constructor casts those slots into the
 * parent's constructor arguments. One long of dirty flags drives the rebind cycle: invalidateAll
 * sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it. No
 * variable or observable field is bound, so a rebind only resets the flags.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class FragmentDreamVideoPreviewBindingImpl extends FragmentDreamVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because slot 0 holds the root view. Each value is the index the
        // constructor reads back: R.id.back goes to slot 8, and bindings[8] becomes the first view
        // argument.
        sViewsWithIds.put(R.id.video, 1);
        sViewsWithIds.put(R.id.iv_place, 2);
        sViewsWithIds.put(R.id.lock_view, 3);
        sViewsWithIds.put(R.id.blur, 4);
        sViewsWithIds.put(R.id.iv_lock, 5);
        sViewsWithIds.put(R.id.status_bar_view, 6);
        sViewsWithIds.put(R.id.tv_online, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.rl_avatar, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.iv_country, 12);
        sViewsWithIds.put(R.id.tv_country, 13);
        sViewsWithIds.put(R.id.img_like, 14);
        sViewsWithIds.put(R.id.svg_like, 15);
        sViewsWithIds.put(R.id.img_hi, 16);
        sViewsWithIds.put(R.id.svg_hi, 17);
        sViewsWithIds.put(R.id.progress, 18);
        sViewsWithIds.put(R.id.video_call, 19);
        sViewsWithIds.put(R.id.tv_chat, 20);
        sViewsWithIds.put(R.id.tv_price, 21);
        sViewsWithIds.put(R.id.iv_pause, 22);
        sViewsWithIds.put(R.id.loading_progress, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDreamVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 24: the 23 id slots above plus slot 0 for the root. Adding a view id means
        // raising this count and adding a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDreamVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is the local observable field count, which matches an onFieldChange that watches
        // nothing. The casts follow the parent's parameter order, not slot order, so a wrong index
        // hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (com.ixnoria.live.widget.CircleImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[6]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This comes last so every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the same lock invalidateAll takes, so a rebind
        // request made during this call is not lost. Nothing is then applied to any view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
