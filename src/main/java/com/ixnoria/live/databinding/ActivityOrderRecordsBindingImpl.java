/*
 * Fills ActivityOrderRecordsBinding from a view tree. Five view ids map to slots 1 to 5,
 * mapBindings fills a six-slot array with the root ConstraintLayout at slot 0, and the private
 * constructor casts each slot into the parent's fields. The binding has no variables, so
 * invalidateAll only sets a dirty flag that executeBindings clears.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityOrderRecordsBindingImpl extends ActivityOrderRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slots must be unique and below 6, the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixnoria.live.R.id.refresh, 1);
        sViewsWithIds.put(com.ixnoria.live.R.id.multi_view, 2);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycleView, 3);
        sViewsWithIds.put(com.ixnoria.live.R.id.cl_top, 4);
        sViewsWithIds.put(com.ixnoria.live.R.id.img_back, 5);
    }

    public ActivityOrderRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five mapped views plus the root at slot 0.
        this(bindingComponent, root, (Object[]) mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityOrderRecordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example, clTop
        // comes first but reads bindings[4], because cl_top was mapped to 4, and refresh comes
        // last and reads bindings[1].
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (com.ixnoria.live.base.recyclerview.view.MultiStateView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout's marker tag from the root before this binding is recorded on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit. Setting it makes hasPendingBindings true until the next
            // pass.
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
        // Keeps nothing: any id is reported as set.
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
            // Snapshot and clear under the lock, so a concurrent invalidateAll is not swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
