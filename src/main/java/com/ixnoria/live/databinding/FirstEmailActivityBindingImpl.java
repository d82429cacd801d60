/*
 * Concrete binding for first_email_activity. A static id-to-slot table lets mapBindings place each
 * view into an array, and the private constructor casts those slots into the parent's typed
 * fields. Afterwards only a dirty flag is managed: invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it, with no variables or observed fields to apply.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class FirstEmailActivityBindingImpl extends FirstEmailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 go to the ten ids, and slot 0 is reserved for the root. For example,
        // edt_email is slot 6, and the private constructor casts bindings[6] to
        // EmailAutoCompleteTextView for edtEmail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_progress, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_skip, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_email_error, 5);
        sViewsWithIds.put(R.id.edt_email, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.tv_text, 8);
        sViewsWithIds.put(R.id.view_guide, 9);
        sViewsWithIds.put(R.id.tv_continue_btn, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FirstEmailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root in slot 0 and table slots 1 to 10. It must change whenever the
        // table's highest slot changes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FirstEmailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. The first argument is
        // bindings[6] for edtEmail, and the last is bindings[7] for viewLine.
        super(bindingComponent, root, 0
            , (com.ixnoria.live.widget.EmailAutoCompleteTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[7]
            );
        // The root, in slot 0, has no id entry and stays private.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind after all fields are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock shared with executeBindings, then requests the
        // rebind outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings resets the flag to zero.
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
        // No local fields were registered, so the method returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. Zeroing is the only effect, and it makes
        // hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
