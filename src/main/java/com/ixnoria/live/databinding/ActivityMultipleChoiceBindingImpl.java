/*
 * Fills the fields of ActivityMultipleChoiceBinding from a view tree. A static table gives each of
 * sixteen view ids a slot from 1 to 16, and the public constructor hands that table to
 * mapBindings, which fills a 17-slot array with the root LinearLayout at slot 0. The private
 * constructor then casts each slot to its field's type. With no variables or observed fields, the
 * dirty flag set by invalidateAll is only cleared by executeBindings.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMultipleChoiceBindingImpl extends ActivityMultipleChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Each slot number must be unique and lower than the array size given to mapBindings (17).
        // Slot 0 stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_cancel, 1);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_done, 2);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_looking_for, 3);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycler, 4);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_status, 5);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycler1, 6);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_job, 7);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycler2, 8);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_education, 9);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycler3, 10);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_body_type, 11);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycler4, 12);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_description, 13);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycler5, 14);
        sViewsWithIds.put(com.ixnoria.live.R.id.tv_interest, 15);
        sViewsWithIds.put(com.ixnoria.live.R.id.recycler6, 16);
    }

    public ActivityMultipleChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen mapped views plus the root.
        this(bindingComponent, root, (Object[]) mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityMultipleChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. For
        // example, tvCancel is the ninth view parameter and reads bindings[1], because tv_cancel
        // was put at slot 1 above. The 0 means no observable local fields.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // The root is always collected at slot 0, whatever the id table holds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Stores nothing: every id, known or not, is reported as set.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0, so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so that an invalidateAll during the pass dirties
            // the binding again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
