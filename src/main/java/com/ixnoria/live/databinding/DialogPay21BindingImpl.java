/*
 * Builds the dialog_pay21 binding by running mapBindings over the inflated tree once and handing
 * the found views to the superclass in field order. No variables or observable fields are
 * declared, so setVariable stores nothing, onFieldChange never reports a change, and
 * executeBindings only clears the dirty flag. The flag is set in the constructor through
 * invalidateAll, which also schedules the first rebind.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixnoria.live.R;

public class DialogPay21BindingImpl extends DialogPay21Binding {

    /**
     * Null because dialog_pay21 includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Slot numbers for the nine ids; slot 0 stays for the root, so card_view is 1 and img_close is
     * 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.img_title, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.summary, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.dot_container, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.pay_view_pager, 8);
        sViewsWithIds.put(R.id.img_close, 9);

    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 until the constructor's invalidateAll sets it to 1, and zero after executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DialogPay21BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the root slot plus nine id slots; adding an id to the map needs this count
        // raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogPay21BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot-to-parameter mapping: bindings[9] (img_close) is passed third as
        // imgClose, and bindings[5] (view_pager) last as viewPager, while bindings[8]
        // (pay_view_pager) is passed as payViewPager; swapping the two pager slots would compile
        // but wire the wrong pager.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (com.booking.rtlviewpager.RtlViewPager) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (com.booking.rtlviewpager.RtlViewPager) bindings[5]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's tag on the root before setRootTag links the root view to this
        // binding, so DataBindingUtil.getBinding on the root finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is already assigned when the rebind it requests takes place.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under this object's lock so it cannot interleave with the read-and-clear in
            // executeBindings.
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
        // No variables exist in dialog_pay21, so any variableId is accepted without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The copied flags are not used afterwards because there are no expressions to evaluate;
        // clearing mDirtyFlags is the only effect.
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
