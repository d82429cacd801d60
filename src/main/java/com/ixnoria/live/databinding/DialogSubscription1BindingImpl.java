/*
 * Concrete binding for dialog_subscription1. A static table maps ten view ids to slots 1 to 10,
 * mapBindings fills an eleven-slot array from the inflated tree, and the private constructor casts
 * those slots into the base fields. The ConstraintLayout root sits in slot 0 and is held here as
 * mboundView0. With no variables or expressions, the rebind cycle only sets and clears
 * mDirtyFlags.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class DialogSubscription1BindingImpl extends DialogSubscription1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of this table, and the constructor must cast the same
        // indexes: for example, img_close is 10 and tv_continue is 9.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.dot_container, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.pay_view_pager, 5);
        sViewsWithIds.put(R.id.view_guide, 6);
        sViewsWithIds.put(R.id.img_order, 7);
        sViewsWithIds.put(R.id.cl_continue, 8);
        sViewsWithIds.put(R.id.tv_continue, 9);
        sViewsWithIds.put(R.id.img_close, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSubscription1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogSubscription1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked fields. Arguments use the base class's alphabetical order, so viewPager,
        // last in that order, reads slot 2, and payViewPager reads slot 5.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.booking.rtlviewpager.RtlViewPager) bindings[5]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.booking.rtlviewpager.RtlViewPager) bindings[2]
            );
        // The root fills slot 0 without an id entry. It has no base field, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag mapBindings used to find the root, now that the root has been captured.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that bind(view) returns it instead of
        // remapping the tree.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a deferred executeBindings run, and the dirty flag marks the binding as pending
        // until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // No observables are registered, so no change can be reported and the result is always
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags together under the lock, so a concurrent invalidation is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
