/*
 * Concrete binding for feedback_activity. A static table maps view ids to slots in an array,
 * mapBindings fills that array from the inflated tree, and the private constructor casts each slot
 * to its widget type before passing it to the parent. After construction the object only tracks a
 * dirty flag: invalidateAll sets it, hasPendingBindings reports it, and executeBindings reads and
 * clears it. There are no binding variables or observed fields, so a rebind changes no view
 * property.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding  {

    /**
     * Set to null because this layout includes no other layouts; it is passed to mapBindings as
     * is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the 28 view ids to slots 1 to 28, leaving slot 0 for the root. For example,
        // R.id.edit goes to slot 8, and the private constructor casts bindings[8] to
        // AppCompatEditText for the edit field. Adding or moving an entry means updating both the
        // size passed in the public constructor and the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_typ, 3);
        sViewsWithIds.put(R.id.first_name, 4);
        sViewsWithIds.put(R.id.first_hint, 5);
        sViewsWithIds.put(R.id.img_first, 6);
        sViewsWithIds.put(R.id.tv_question, 7);
        sViewsWithIds.put(R.id.edit, 8);
        sViewsWithIds.put(R.id.tv_fm, 9);
        sViewsWithIds.put(R.id.tv_fz, 10);
        sViewsWithIds.put(R.id.tv_payment, 11);
        sViewsWithIds.put(R.id.rl_img_home, 12);
        sViewsWithIds.put(R.id.img_icon, 13);
        sViewsWithIds.put(R.id.progress_0, 14);
        sViewsWithIds.put(R.id.img_update_0, 15);
        sViewsWithIds.put(R.id.rl_img1, 16);
        sViewsWithIds.put(R.id.img_icon_1, 17);
        sViewsWithIds.put(R.id.progress_1, 18);
        sViewsWithIds.put(R.id.img_update_1, 19);
        sViewsWithIds.put(R.id.rl_img2, 20);
        sViewsWithIds.put(R.id.img_icon_2, 21);
        sViewsWithIds.put(R.id.progress_2, 22);
        sViewsWithIds.put(R.id.img_update_2, 23);
        sViewsWithIds.put(R.id.icon, 24);
        sViewsWithIds.put(R.id.tv_email, 25);
        sViewsWithIds.put(R.id.edit_email, 26);
        sViewsWithIds.put(R.id.email_error, 27);
        sViewsWithIds.put(R.id.tv_submit, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length: the root in slot 0 plus the 28 table slots, so the highest slot,
        // 28, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument's slot must agree with the table above. For example, email_error is slot 27,
     * so bindings[27] becomes emailError, and tv_submit is slot 28, which becomes tvSubmit.
     */
    private FeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the layout root. It has no entry in the id table and is kept privately
        // rather than exposed as a field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the view can later be mapped back to it.
        setRootTag(root);
        // Runs last, once every field is set. It marks the binding dirty and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the one dirty bit under the same lock that executeBindings uses to read and clear
        // it, so a concurrent clear cannot be half-seen. The rebind request is made after the lock
        // is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from invalidateAll until executeBindings zeroes the flag.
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
        // With no local fields registered, no id can match, and the method returns false so no
        // rebind is triggered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock. With nothing bound, clearing the flag is what
        // ends hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
