/*
 * Concrete binding for first_name_activity. A static table assigns each view id an array slot,
 * mapBindings fills that array from the view tree, and the private constructor casts the slots
 * into the parent's fields. After that only a dirty flag changes: invalidateAll raises it,
 * hasPendingBindings reports it, and executeBindings clears it, since there are no variables or
 * observed fields.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class FirstNameActivityBindingImpl extends FirstNameActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 go to the eleven ids, and slot 0 is the root. For example, edt_name is
        // slot 7, which becomes the AutoSizeEditText in edtName. view_p_start is slot 2 and
        // view_p_end is slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_progress, 1);
        sViewsWithIds.put(R.id.view_p_start, 2);
        sViewsWithIds.put(R.id.view_p_end, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.tv_skip, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.edt_name, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.tv_text, 9);
        sViewsWithIds.put(R.id.view_guide, 10);
        sViewsWithIds.put(R.id.tv_continue_btn, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FirstNameActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 equals the root slot plus the eleven table slots, so slot 11, tv_continue_btn, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FirstNameActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last three arguments are bindings[8], [3] and [2], matching viewLine, viewPEnd and
        // viewPStart in that order. Swapping the two plain View slots would compile but exchange
        // those two views.
        super(bindingComponent, root, 0
            , (com.ixnoria.live.widget.AutoSizeEditText) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout, which has no id entry and is not exposed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Called after all fields are assigned. It marks the binding dirty and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the dirty bit under the lock that executeBindings also takes, then calls
        // requestRebind once the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flag means a rebind is still due since the last invalidateAll.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist to change, so the method returns false and never asks for a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen atomically. The reset is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
