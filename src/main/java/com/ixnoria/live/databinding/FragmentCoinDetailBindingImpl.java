/*
 * Fills the fields of FragmentCoinDetailBinding by walking the inflated view tree once and passing
 * the found views, cast to their types, to the base constructor. sViewsWithIds maps each layout id
 * to a slot in the array that mapBindings fills, and slot 0 holds the root LinearLayout. There are
 * no variables or watched fields, so the rebind cycle only moves one dirty bit: invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.ixnoria.live.R;

public class FragmentCoinDetailBindingImpl extends FragmentCoinDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root. The array size of 8 passed to mapBindings
        // is these 7 ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_balance_view, 1);
        sViewsWithIds.put(R.id.tv_coin, 2);
        sViewsWithIds.put(R.id.coin_record_btn, 3);
        sViewsWithIds.put(R.id.rl_total_item, 4);
        sViewsWithIds.put(R.id.line_item, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.mPieChart, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentCoinDetailBindingImpl(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCoinDetailBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Passing 0 as the local field count means no observable objects are watched. Each index
        // comes from sViewsWithIds: for example, coin_record_btn was put at 3, so bindings[3] is
        // cast to Button and becomes coinRecordBtn.
        super(root, view, 0
            , (Button) bindings[3]
            , (LinearLayout) bindings[5]
            , (PieChart) bindings[7]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // setRootTag then attaches this binding to the root view, and invalidateAll marks it dirty
        // so that a first pass of executeBindings is scheduled.
        this.rootLayout.setTag(null);
        setRootTag(view);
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
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value does not last, because invalidateAll sets it to 0x1 at the end of
     * the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
