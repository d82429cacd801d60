/*
 * Fills the abstract binding's view fields by scanning the inflated dialog_online_user tree once
 * and casting each found view into its slot. The layout declares no variables or observable
 * fields, so setVariable, onFieldChange and executeBindings change nothing on screen. Only the
 * dirty flag cycle is kept: invalidateAll sets the flag and calls requestRebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixnoria.live.R;

public class DialogOnlineUserBindingImpl extends DialogOnlineUserBinding {

    /**
     * Null because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
     * ids take slots 1 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.multi_view, 4);
        sViewsWithIds.put(R.id.recycler, 5);

    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 (all bits set), and the constructor's invalidateAll resets it to 1; any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public DialogOnlineUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 is the root in slot 0 plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogOnlineUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[4]
        // (multi_view) comes first as multiView and bindings[1] (v_bg) last as vBg.
        super(bindingComponent, root, 0
                , (com.ixnoria.live.base.recyclerview.view.MultiStateView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root; setRootTag then links the root view to this
        // binding so DataBindingUtil.getBinding on it returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, since it marks the binding dirty and schedules
        // the first executeBindings.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        // Flags are written under this object's lock, the same lock executeBindings uses to read
        // and clear them.
        synchronized (this) {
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
        // The layout defines no variables, so nothing is stored and true is returned for any
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step; with no expressions there is nothing to
        // apply, and hasPendingBindings returns false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
