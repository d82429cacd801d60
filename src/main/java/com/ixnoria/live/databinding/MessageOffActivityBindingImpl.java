/*
 * Implements the message_off_activity binding. A static table gives every view with an id a slot
 * number, and ViewDataBinding.mapBindings fills an array of those views from the inflated tree.
 * The private constructor then hands each slot to the abstract parent's fields. The layout
 * declares no variables and no observed fields, so a rebind does nothing beyond reading and
 * clearing a dirty mask guarded by this object's lock.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnoria.live.R;

public class MessageOffActivityBindingImpl extends MessageOffActivityBinding  {

    /**
     * Null because the layout has no include tags to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root ConstraintLayout. With 14 ids plus the root,
        // the array holds 15 views, the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.message_notify, 3);
        sViewsWithIds.put(R.id.tv_text_message, 4);
        sViewsWithIds.put(R.id.switch_btn, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.message_vibrate, 7);
        sViewsWithIds.put(R.id.tv_text_vibrate, 8);
        sViewsWithIds.put(R.id.switch_btn_vibrate, 9);
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.message_auto, 11);
        sViewsWithIds.put(R.id.tv_text_auto, 12);
        sViewsWithIds.put(R.id.switch_btn_auto, 13);
        sViewsWithIds.put(R.id.view2, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MessageOffActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and stores each view whose id is in sViewsWithIds at its
        // slot, so every field lookup happens here rather than later.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MessageOffActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. The casts follow the parent's parameter order, so the
        // slot numbers jump: messageAuto is bindings[11] while messageNotify is bindings[3].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag records this binding on root, which lets
        // a later bind(view) on the same tree find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 1 and schedules a rebind.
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
            // Stays true from construction until executeBindings runs and zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is stored; every call returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered, and returning false
        // requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the same lock as invalidateAll, so a concurrent
        // invalidate is not lost; no expressions follow to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
