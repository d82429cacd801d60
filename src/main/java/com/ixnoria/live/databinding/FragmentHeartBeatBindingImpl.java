/*
 * Builds the concrete binding for the heart-beat layout by walking the inflated tree once and
 * handing each found view to FragmentHeartBeatBinding. The static id table assigns slots,
 * mapBindings fills an array of that size, and the private constructor casts the slots into the
 * parent's alphabetical parameter list. The dirty-flag long is the only state: invalidateAll sets
 * it and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it. No
 * values are pushed into views.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class FragmentHeartBeatBindingImpl extends FragmentHeartBeatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so ids start at 1. For example, R.id.tiger takes slot
        // 1, and bindings[1] is cast to TigerView as the thirteenth view argument.
        sViewsWithIds.put(R.id.tiger, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_girls, 3);
        sViewsWithIds.put(R.id.v_cl_card_top, 4);
        sViewsWithIds.put(R.id.v_cl_card_bottom, 5);
        sViewsWithIds.put(R.id.cl_heart_card, 6);
        sViewsWithIds.put(R.id.heart_card_1, 7);
        sViewsWithIds.put(R.id.heart_card_2, 8);
        sViewsWithIds.put(R.id.heart_card_3, 9);
        sViewsWithIds.put(R.id.img_video_1, 10);
        sViewsWithIds.put(R.id.img_video_2, 11);
        sViewsWithIds.put(R.id.img_video_3, 12);
        sViewsWithIds.put(R.id.cl_parent, 13);
        sViewsWithIds.put(R.id.texture_full, 14);
        sViewsWithIds.put(R.id.img_head, 15);
        sViewsWithIds.put(R.id.ll_live, 16);
        sViewsWithIds.put(R.id.svg_live, 17);
        sViewsWithIds.put(R.id.tv_start, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHeartBeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the 18 id slots plus the root slot. It must grow together with the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentHeartBeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in parent parameter order, so slot numbers look shuffled here. Each
        // cast must match the widget type declared in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.ixnoria.live.widget.HeartbeatCardView) bindings[7]
            , (com.ixnoria.live.widget.HeartbeatCardView) bindings[8]
            , (com.ixnoria.live.widget.HeartbeatCardView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[17]
            , (android.view.TextureView) bindings[14]
            , (com.ixnoria.live.widget.tiger.TigerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapping. setRootTag then records this binding on
        // the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called after all fields are set, so the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset atomically with respect to invalidateAll. Because nothing
        // is bound, the rebind ends here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
