/*
 * Resolves the item_sic_bo_record views into the fields of ItemSicBoRecordBinding and keeps the
 * dirty flag that ViewDataBinding checks for a pending rebind. mapBindings fills an eight-slot
 * array, and the constructor casts the slots in the base constructor's order. It keeps the root
 * ConstraintLayout in mboundView0, stores this binding on the root and schedules the first rebind.
 * executeBindings has no data to apply, so it only resets the flag.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class ItemSicBoRecordBindingImpl extends ItemSicBoRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot map: v_bg is 1, img_new is 2, img_1 to img_3 are 3 to 5, tv_total is 6 and
        // tv_content is 7. Slot 0 is the root, hence the size of 8 below.
        sViewsWithIds = new SparseIntArray();
        ItemSicBoRecordBindingImpl.sViewsWithIds.put(R.id.v_bg, 1);
        ItemSicBoRecordBindingImpl.sViewsWithIds.put(R.id.img_new, 2);
        ItemSicBoRecordBindingImpl.sViewsWithIds.put(R.id.img_1, 3);
        ItemSicBoRecordBindingImpl.sViewsWithIds.put(R.id.img_2, 4);
        ItemSicBoRecordBindingImpl.sViewsWithIds.put(R.id.img_3, 5);
        ItemSicBoRecordBindingImpl.sViewsWithIds.put(R.id.tv_total, 6);
        ItemSicBoRecordBindingImpl.sViewsWithIds.put(R.id.tv_content, 7);
    }

    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSicBoRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, ItemSicBoRecordBindingImpl.sIncludes, ItemSicBoRecordBindingImpl.sViewsWithIds));
    }

    private ItemSicBoRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // img1, img2 and img3 come from slots 3, 4 and 5, and imgNew from slot 2. tvContent reads
        // slot 7 and tvTotal slot 6, the reverse of their map order.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[6], (View) bindings[1]);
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
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set but stores nothing, so executeBindings has no fields to
        // read.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the same lock that invalidateAll and hasPendingBindings use.
            // hasPendingBindings then returns false until the next invalidation.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the base constructor got 0, so no field
        // change triggers a rebind.
        return false;
    }
}
