/*
 * Supplies the concrete fields for FragmentDailyRewardsBinding. mapBindings walks the inflated
 * tree once and fills a 7-slot array, using sViewsWithIds to place each id; the constructor then
 * casts the slots into the base class. The root, a ConstraintLayout, sits in slot 0 and is kept
 * privately. With no variables and no watched fields, the binding state is a single dirty bit:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * checks it.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public class FragmentDailyRewardsBindingImpl extends FragmentDailyRewardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // refresh takes slot 1 and tv_content takes slot 6. With the root in slot 0, mapBindings
        // is asked for 7 slots.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.multi_view, 2);
        sViewsWithIds.put(R.id.recycleView, 3);
        sViewsWithIds.put(R.id.signin_switch_ll, 4);
        sViewsWithIds.put(R.id.notification_signin_switch, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentDailyRewardsBindingImpl(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDailyRewardsBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // here. For example, bindings[1], the refresh slot, is passed fourth as the
        // SwipeRefreshLayout because refresh is fourth in the base constructor's alphabetical
        // order.
        super(root, view, 0
            , (MultiStateView) bindings[2]
            , (AppCompatCheckBox) bindings[5]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then ties this binding to the view, so a lookup
        // from the root view finds this object.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, a long, against writes from other threads. requestRebind
        // runs outside the lock and only schedules the pass.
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
     * Overwritten with 0x1 by invalidateAll in the constructor, so hasPendingBindings is true from
     * construction until the first executeBindings pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
