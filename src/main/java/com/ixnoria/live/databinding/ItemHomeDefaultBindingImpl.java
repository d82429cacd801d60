/*
 * Binds the item_home_default view tree, whose root is a CardView, to the fields of its abstract
 * parent. A static table maps each view id to a slot, mapBindings fills a slot array from the
 * tree, and the private constructor hands the slots to the parent in field order. The layout has
 * no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnoria.live.R;

public class ItemHomeDefaultBindingImpl extends ItemHomeDefaultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids take slots 1 to 7. For example, R.id.img_hi goes
        // to slot 6, which the constructor casts to ImageView and passes as imgHi.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.img_video, 3);
        sViewsWithIds.put(R.id.img_like, 4);
        sViewsWithIds.put(R.id.svg_like, 5);
        sViewsWithIds.put(R.id.img_hi, 6);
        sViewsWithIds.put(R.id.svg_hi, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    public ItemHomeDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root, so a later
        // bind on the same view can find it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing its all-ones start value, and schedules the first pass.
        // hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            // Every id is reported as set, though nothing is stored, because the layout has no
            // variable to receive it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is copied and reset under the instance lock, the same lock invalidateAll and
        // hasPendingBindings use. With no variables to apply, running the bindings only ends the
        // pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
