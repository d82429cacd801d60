/*
 * Fills ActivityRecordsBinding from a view tree. Six view ids map to slots 1 to 6, mapBindings
 * fills a seven-slot array with the root LinearLayout at slot 0, and the private constructor casts
 * each slot into the parent's fields. There are no variables or observed fields, so
 * executeBindings only resets the dirty flag that invalidateAll set.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityRecordsBindingImpl extends ActivityRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers must be unique and lower than 7, the array size given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixnoria.live.R.id.cl_top, 1);
        sViewsWithIds.put(com.ixnoria.live.R.id.img_back, 2);
        sViewsWithIds.put(com.ixnoria.live.R.id.title, 3);
        sViewsWithIds.put(com.ixnoria.live.R.id.refresh, 4);
        sViewsWithIds.put(com.ixnoria.live.R.id.multi_view, 5);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycleView, 6);
    }

    public ActivityRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six mapped views plus the root.
        this(bindingComponent, root, (Object[]) mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // multiView is third but reads bindings[5], because multi_view was mapped to 5, while
        // title is last and reads bindings[3].
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.ixnoria.live.base.recyclerview.view.MultiStateView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because nothing here is bound to data.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing: every id is reported as set.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so an invalidateAll arriving mid-pass leaves the
            // flag set for another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
