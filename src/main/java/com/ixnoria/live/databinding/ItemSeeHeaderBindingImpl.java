/*
 * Fills the fields of ItemSeeHeaderBinding from the item_see_header view tree and keeps the dirty
 * flag that ViewDataBinding uses to track pending work. The constructor has mapBindings gather the
 * views into an array and passes them to the base class. It then marks the binding dirty so a
 * rebind is scheduled. executeBindings only clears that flag, because nothing is bound from data.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public class ItemSeeHeaderBindingImpl extends ItemSeeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the layout root,
        // so the size passed below is 3: root, img_icon and blur.
        sViewsWithIds = new SparseIntArray();
        ItemSeeHeaderBindingImpl.sViewsWithIds.put(R.id.img_icon, 1);
        ItemSeeHeaderBindingImpl.sViewsWithIds.put(R.id.blur, 2);
    }

    private long mDirtyFlags;

    public ItemSeeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ItemSeeHeaderBindingImpl.sIncludes, ItemSeeHeaderBindingImpl.sViewsWithIds));
    }

    private ItemSeeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match the map above: 2 is blur, 0 is the root ConstraintLayout used as
        // contentView, and 1 is imgIcon.
        super(bindingComponent, root, 0, (CircleImageView) bindings[2], (ConstraintLayout) bindings[0], (CircleImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears the root's tag, which held the layout marker read during mapping. setRootTag then
        // stores this binding on the root so it can be found later.
        this.contentView.setTag(null);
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set but stores nothing, so the call never changes the views.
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
        // No observable fields are registered, since the base constructor received 0, so no field
        // change ever triggers a rebind.
        return false;
    }
}
