/*
 * Implements the photos_activity binding. A static table maps each view id to a slot, mapBindings
 * fills a 52-element array from the inflated tree in a single pass, and the private constructor
 * casts each slot into the parent's fields. The slots run by screen group while the parent's
 * parameters run alphabetically, so the constructor maps between the two orders. The layout has no
 * variables or observed fields, so rebinding only reads and clears a dirty mask under this
 * object's lock.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnoria.live.R;

public class PhotosActivityBindingImpl extends PhotosActivityBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so ids start at 1. Slots 1 to 5 hold the header views.
        sViewsWithIds.put(R.id.ll_progress, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.tv_skip_btn, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_text, 5);
        // From slot 6 on, the nine groups take five consecutive slots each: container, icon,
        // progress, update image and review text. Group n starts at slot 6 + 5n. For n = 3 that
        // gives rlImg3 at 21, imgIcon3 at 22, progress3 at 23, imgUpdate3 at 24 and tvReview3 at
        // 25; n = 0 is the home group at slots 6 to 10.
        sViewsWithIds.put(R.id.rl_img_home, 6);
        sViewsWithIds.put(R.id.img_icon, 7);
        sViewsWithIds.put(R.id.progress_0, 8);
        sViewsWithIds.put(R.id.img_update_0, 9);
        sViewsWithIds.put(R.id.tv_review_0, 10);
        sViewsWithIds.put(R.id.rl_img1, 11);
        sViewsWithIds.put(R.id.img_icon_1, 12);
        sViewsWithIds.put(R.id.progress_1, 13);
        sViewsWithIds.put(R.id.img_update_1, 14);
        sViewsWithIds.put(R.id.tv_review_1, 15);
        sViewsWithIds.put(R.id.rl_img2, 16);
        sViewsWithIds.put(R.id.img_icon_2, 17);
        sViewsWithIds.put(R.id.progress_2, 18);
        sViewsWithIds.put(R.id.img_update_2, 19);
        sViewsWithIds.put(R.id.tv_review_2, 20);
        sViewsWithIds.put(R.id.rl_img3, 21);
        sViewsWithIds.put(R.id.img_icon_3, 22);
        sViewsWithIds.put(R.id.progress_3, 23);
        sViewsWithIds.put(R.id.img_update_3, 24);
        sViewsWithIds.put(R.id.tv_review_3, 25);
        sViewsWithIds.put(R.id.rl_img4, 26);
        sViewsWithIds.put(R.id.img_icon_4, 27);
        sViewsWithIds.put(R.id.progress_4, 28);
        sViewsWithIds.put(R.id.img_update_4, 29);
        sViewsWithIds.put(R.id.tv_review_4, 30);
        sViewsWithIds.put(R.id.rl_img5, 31);
        sViewsWithIds.put(R.id.img_icon_5, 32);
        sViewsWithIds.put(R.id.progress_5, 33);
        sViewsWithIds.put(R.id.img_update_5, 34);
        sViewsWithIds.put(R.id.tv_review_5, 35);
        sViewsWithIds.put(R.id.rl_img6, 36);
        sViewsWithIds.put(R.id.img_icon_6, 37);
        sViewsWithIds.put(R.id.progress_6, 38);
        sViewsWithIds.put(R.id.img_update_6, 39);
        sViewsWithIds.put(R.id.tv_review_6, 40);
        sViewsWithIds.put(R.id.rl_img7, 41);
        sViewsWithIds.put(R.id.img_icon_7, 42);
        sViewsWithIds.put(R.id.progress_7, 43);
        sViewsWithIds.put(R.id.img_update_7, 44);
        sViewsWithIds.put(R.id.tv_review_7, 45);
        sViewsWithIds.put(R.id.rl_img8, 46);
        sViewsWithIds.put(R.id.img_icon_8, 47);
        sViewsWithIds.put(R.id.progress_8, 48);
        sViewsWithIds.put(R.id.img_update_8, 49);
        sViewsWithIds.put(R.id.tv_review_8, 50);
        // The last group ends at slot 6 + 5·8 + 4 = 50, so the continue button takes 51, the
        // highest slot.
        sViewsWithIds.put(R.id.tv_continue_btn, 51);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PhotosActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is 51 mapped ids plus the root at slot 0. Any id added to the table needs a larger
        // count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private PhotosActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Each cast follows the parent's alphabetical parameter list,
        // so the slots jump between groups; for example, the icons read slots 7, 12, 17 and so on
        // in steps of 5, and the update images read 9, 14, 19 and so on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.ProgressBar) bindings[33]
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.ProgressBar) bindings[43]
            , (android.widget.ProgressBar) bindings[48]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root ConstraintLayout, kept privately because no public field exposes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag; setRootTag then stores this binding on root, so a later
        // bind(view) on the same tree can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the mask to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is guarded by this object's lock in every method that touches it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, including the initial all-ones value, counts as a pending binding
            // until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is stored and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to; false requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the mask atomically, so an invalidate arriving afterwards sets a fresh
        // bit. No view updates follow.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
