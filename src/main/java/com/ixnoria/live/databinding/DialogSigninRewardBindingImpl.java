/*
 * Concrete binding for dialog_signin_reward. It maps fifteen ids plus the root into a sixteen-slot
 * array and hands the views to the base constructor. The root is a FrameLayout kept only in this
 * class, since the base class has no field for it. No variables or expressions are bound, so the
 * rebind cycle only sets and clears the single dirty flag: invalidateAll sets it, requestRebind
 * schedules executeBindings, and executeBindings resets it without changing any view.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class DialogSigninRewardBindingImpl extends DialogSigninRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root. The ids run 1 to 15 in the order the views appear in the
        // table, and each number must match the index the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svg_free, 1);
        sViewsWithIds.put(R.id.signin_reward_layout, 2);
        sViewsWithIds.put(R.id.reward_flipView_one, 3);
        sViewsWithIds.put(R.id.signin_reward_dia_one_iv, 4);
        sViewsWithIds.put(R.id.signin_reward_dia_one_tv, 5);
        sViewsWithIds.put(R.id.signin_reward_one_for_iv, 6);
        sViewsWithIds.put(R.id.reward_flipView_two, 7);
        sViewsWithIds.put(R.id.signin_reward_dia_two_iv, 8);
        sViewsWithIds.put(R.id.signin_reward_dia_two_tv, 9);
        sViewsWithIds.put(R.id.signin_reward_two_for_iv, 10);
        sViewsWithIds.put(R.id.reward_flipView_three, 11);
        sViewsWithIds.put(R.id.signin_reward_dia_three_iv, 12);
        sViewsWithIds.put(R.id.signin_reward_dia_three_tv, 13);
        sViewsWithIds.put(R.id.signin_reward_three_for_iv, 14);
        sViewsWithIds.put(R.id.signin_reward_close_iv, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogSigninRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogSigninRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order. For example,
        // rewardFlipViewThree is second but reads slot 11, and svgFree is last but reads slot 1.
        super(bindingComponent, root, 0
            , (com.ixnoria.live.widget.EasyFlipView) bindings[3]
            , (com.ixnoria.live.widget.EasyFlipView) bindings[11]
            , (com.ixnoria.live.widget.EasyFlipView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            );
        // The root lives in slot 0 even though it has no id entry. It is kept privately because
        // the base class exposes no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag mapBindings relied on to recognise the root, now that the root has been
        // placed in its slot.
        this.mboundView0.setTag(null);
        // Links this binding to root so that bind(view) on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules the pass. hasPendingBindings reports true until executeBindings clears
        // the flag.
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
        // Returns false because no observable fields are registered: the local field count passed
        // up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags in one locked step, so a concurrent invalidateAll is not
            // lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
