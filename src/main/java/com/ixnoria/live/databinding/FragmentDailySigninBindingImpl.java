/*
 * Fills FragmentDailySigninBinding from a single walk of the inflated tree. mapBindings places
 * each view whose id appears in sViewsWithIds into its listed slot of a 9-slot array, with the
 * root ConstraintLayout in slot 0. The private constructor casts the slots, hands them to the base
 * class and keeps the root. Because nothing is bound or watched, invalidateAll, hasPendingBindings
 * and executeBindings share one dirty bit: set, check and clear.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public class FragmentDailySigninBindingImpl extends FragmentDailySigninBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from img_bg at 1 to signin_btn at 8. Adding the root at slot 0 gives the 9
        // passed to mapBindings.
        sViewsWithIds.put(R.id.img_bg, 1);
        sViewsWithIds.put(R.id.signin_tips_number_tv, 2);
        sViewsWithIds.put(R.id.tv_days, 3);
        sViewsWithIds.put(R.id.multi_view, 4);
        sViewsWithIds.put(R.id.recycleView, 5);
        sViewsWithIds.put(R.id.signin_switch_ll, 6);
        sViewsWithIds.put(R.id.notification_signin_switch, 7);
        sViewsWithIds.put(R.id.signin_btn, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentDailySigninBindingImpl(@Nullable DataBindingComponent root, @NonNull View view) {
        this(root, view, mapBindings(root, view, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDailySigninBindingImpl(DataBindingComponent root, View view, Object[] bindings) {
        // Slots are reordered into the base class's alphabetical parameter order. For example,
        // signin_btn was put at 8, so bindings[8] is cast to TextView and passed fifth as
        // signinBtn. A cast that does not match the layout's view type throws here.
        super(root, view, 0
            , (ImageView) bindings[1]
            , (MultiStateView) bindings[4]
            , (AppCompatCheckBox) bindings[7]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The plain tag is cleared, then setRootTag links this binding to the root view.
        // invalidateAll then schedules the first executeBindings pass.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so a
        // write of the 64-bit value is never seen half done.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and any value. No field is changed.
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
     * invalidateAll in the constructor replaces this all-ones value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
