/*
 * Builds the dialog_pay23 binding: mapBindings walks the inflated tree once, and each found view
 * is cast into the superclass constructor in field order. No variables or observable fields exist,
 * so setVariable, onFieldChange and executeBindings leave the views untouched. Only the dirty flag
 * cycle remains: the constructor's invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixnoria.live.R;

public class DialogPay23BindingImpl extends DialogPay23Binding {

    /**
     * Null because dialog_pay23 includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * videoview takes slot 1 and img_view_bg slot 2, before the title views, ending with img_close
     * at 10; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoview, 1);
        sViewsWithIds.put(R.id.img_view_bg, 2);
        sViewsWithIds.put(R.id.img_title, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.summary, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.dot_container, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.pay_view_pager, 9);
        sViewsWithIds.put(R.id.img_close, 10);

    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1 at start, set to 1 by the constructor's invalidateAll, cleared to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogPay23BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root slot plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogPay23BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: bindings[7] (dot_container) goes first as dotContainer,
        // bindings[1] (videoview) ninth as videoview, and bindings[6] (view_pager) last;
        // bindings[2] feeds imgViewBg and bindings[3] feeds imgTitle.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.booking.rtlviewpager.RtlViewPager) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (com.ixnoria.live.widget.FixedTextureVideoView) bindings[1]
                , (com.booking.rtlviewpager.RtlViewPager) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout's tag from the root, after which setRootTag links the root view to
        // this binding for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Kept last so the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        // Guarded by the same lock that executeBindings takes to read and clear the flag.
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
        // No variables are declared in dialog_pay23, so every call returns true and stores
        // nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag in one locked step; with no expressions, nothing else happens.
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
