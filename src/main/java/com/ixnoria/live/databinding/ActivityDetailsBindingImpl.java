/*
 * Builds the concrete binding for activity_details by finding its 48 identified views and the root
 * in one pass over the view tree. The static table gives each view id a slot. The constructor has
 * mapBindings fill a 49-entry array, casts each slot to its view type and passes the views to
 * ActivityDetailsBinding in that class's field order rather than slot order. The layout has no
 * variables or observed fields, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear one dirty flag.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnoria.live.R;

public class ActivityDetailsBindingImpl extends ActivityDetailsBinding  {

    /**
     * Null because the layout has no included binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 48 with no gaps. Each slot must match the index the constructor
        // reads for that view's field, or the cast there fails or returns the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.video_layout, 3);
        sViewsWithIds.put(R.id.videoView, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.video_call, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.ll_voice, 8);
        sViewsWithIds.put(R.id.img_svg_voice, 9);
        sViewsWithIds.put(R.id.svg_voice, 10);
        sViewsWithIds.put(R.id.tv_voice_time, 11);
        sViewsWithIds.put(R.id.svg_live, 12);
        sViewsWithIds.put(R.id.dot_container, 13);
        sViewsWithIds.put(R.id.cl_content_view, 14);
        sViewsWithIds.put(R.id.user_info, 15);
        sViewsWithIds.put(R.id.tv_name, 16);
        sViewsWithIds.put(R.id.tv_state, 17);
        sViewsWithIds.put(R.id.img_country, 18);
        sViewsWithIds.put(R.id.tv_location, 19);
        sViewsWithIds.put(R.id.cons_gift, 20);
        sViewsWithIds.put(R.id.tv_gift, 21);
        sViewsWithIds.put(R.id.tv_gift_click, 22);
        sViewsWithIds.put(R.id.gift_recycler, 23);
        sViewsWithIds.put(R.id.cl_score, 24);
        sViewsWithIds.put(R.id.tv_score, 25);
        sViewsWithIds.put(R.id.score_recycler, 26);
        sViewsWithIds.put(R.id.cl_i_want, 27);
        sViewsWithIds.put(R.id.tv_i_want, 28);
        sViewsWithIds.put(R.id.tv_i_want_title, 29);
        sViewsWithIds.put(R.id.cl_about_me, 30);
        sViewsWithIds.put(R.id.tv_about_me, 31);
        sViewsWithIds.put(R.id.tv_about_me_title, 32);
        sViewsWithIds.put(R.id.recycler_layout, 33);
        sViewsWithIds.put(R.id.recycler, 34);
        sViewsWithIds.put(R.id.view_line, 35);
        // Slot 36 is the first argument to the parent constructor, because adLayout is that
        // class's first field.
        sViewsWithIds.put(R.id.ad_layout, 36);
        sViewsWithIds.put(R.id.img_copy, 37);
        sViewsWithIds.put(R.id.img_like, 38);
        sViewsWithIds.put(R.id.svg_like, 39);
        sViewsWithIds.put(R.id.like_count, 40);
        sViewsWithIds.put(R.id.img_back, 41);
        sViewsWithIds.put(R.id.img_setting, 42);
        sViewsWithIds.put(R.id.ll_bottom_table, 43);
        sViewsWithIds.put(R.id.img_gift, 44);
        sViewsWithIds.put(R.id.img_voice, 45);
        sViewsWithIds.put(R.id.img_video, 46);
        sViewsWithIds.put(R.id.cl_hi, 47);
        sViewsWithIds.put(R.id.img_hi, 48);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 covers the highest slot, 48, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private ActivityDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is registered. The arguments follow the parent's
        // field order, so the indexes jump around: adLayout reads slot 36 and clAboutMe reads slot
        // 30, matching R.id.ad_layout and R.id.cl_about_me in the table.
        super(bindingComponent, root, 0
            , (com.ixnoria.live.ads.AdLimitLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[9]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[46]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.ixnoria.live.widget.NestRecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[39]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.VideoView) bindings[4]
            , (android.view.View) bindings[35]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout. It is kept here because the parent binding has no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later DataBindingUtil.getBinding call on that view
        // returns it.
        setRootTag(root);
        // The dirty-flag field starts with every bit set. This call lowers it to 0x1 and requests
        // the first rebind.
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
            // Any non-zero flag means a rebind is still owed. Once executeBindings clears the
            // flag, this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything, since there are no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock so a concurrent invalidateAll is
            // not lost. The copy is not used further because no view depends on data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
