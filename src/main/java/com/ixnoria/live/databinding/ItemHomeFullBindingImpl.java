/*
 * Builds the item_home_full binding from a view tree whose root is a ConstraintLayout. The public
 * constructor asks mapBindings to fill a 24-slot array, with one slot for the root and one for
 * each of the 23 ids in the static table. The private constructor casts each slot to its widget
 * type and passes the slots to the parent in field order. The layout declares no variables or
 * observed fields, so the rebind cycle only sets and clears a single dirty bit.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnoria.live.R;

public class ItemHomeFullBindingImpl extends ItemHomeFullBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. For example, R.id.view_pager
        // takes slot 1, and bindings[1] is cast to RtlViewPager and passed as the last parent
        // argument, viewPager. Adding a view needs a new slot here, a larger count in the public
        // constructor and a cast in the matching argument position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.dot_container, 2);
        sViewsWithIds.put(R.id.cl_boost, 3);
        sViewsWithIds.put(R.id.svg_boost, 4);
        sViewsWithIds.put(R.id.cl_parent, 5);
        sViewsWithIds.put(R.id.tv_state, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.img_country, 8);
        sViewsWithIds.put(R.id.tv_location, 9);
        sViewsWithIds.put(R.id.ll_voice, 10);
        sViewsWithIds.put(R.id.tv_voice_time, 11);
        sViewsWithIds.put(R.id.img_svg_voice, 12);
        sViewsWithIds.put(R.id.svg_voice, 13);
        sViewsWithIds.put(R.id.img_like, 14);
        sViewsWithIds.put(R.id.svg_like, 15);
        sViewsWithIds.put(R.id.img_voice, 16);
        sViewsWithIds.put(R.id.img_video, 17);
        sViewsWithIds.put(R.id.img_hi, 18);
        sViewsWithIds.put(R.id.svg_hi, 19);
        sViewsWithIds.put(R.id.video_layout, 20);
        sViewsWithIds.put(R.id.videoView, 21);
        sViewsWithIds.put(R.id.progress_bar, 22);
        sViewsWithIds.put(R.id.video_call, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ItemHomeFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one root slot plus the 23 ids above, and it has to exceed the highest slot, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemHomeFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget class in the layout, or construction fails with
        // ClassCastException. bindings[17] and bindings[4] are IMSVGAImageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (com.cloud.im.ui.widget.IMSVGAImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[22]
            , (com.cloud.im.ui.widget.IMSVGAImageView) bindings[4]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[19]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[15]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.VideoView) bindings[21]
            , (com.booking.rtlviewpager.RtlViewPager) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root, so the base
        // bind finds the existing binding for that view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // Reports every id as set without storing anything, because no variable exists to receive
        // it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the field count is 0), so no change notice calls for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flag under the lock. Nothing else follows, so the pending state
        // ends here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
