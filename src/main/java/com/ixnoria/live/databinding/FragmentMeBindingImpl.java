/*
 * Binds the views of the fragment_me layout to typed fields, with no data variables involved. The
 * constructor passes the inflated root to mapBindings, which fills a 101-slot array using the
 * static id-to-index table. It then casts each slot into the superclass constructor and tags the
 * root with this binding. Dirty state lives in one long, mDirtyFlags, which is only touched under
 * the instance lock: invalidateAll sets it and schedules a pass, hasPendingBindings reports it,
 * and executeBindings resets it. No variables or observable fields are declared, so setVariable
 * and onFieldChange never start a view update.
 */
package com.ixnoria.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

/**
 * Passes 0 as the local field count, so no observable is ever registered and the single bit 0x1 is
 * the only dirty state used.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding  {

    /**
     * Null because the layout declares no included layouts, so mapBindings has no include entries
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Ids missing from this table are not
     * captured, and slot 0 is never listed because mapBindings places the tagged root there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 100 with no gaps. That is why the array passed to mapBindings has
        // 101 entries: 100 mapped views plus the root at 0.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.cl_top, 3);
        sViewsWithIds.put(R.id.ll_record_item, 4);
        sViewsWithIds.put(R.id.video_layout, 5);
        sViewsWithIds.put(R.id.img_video, 6);
        sViewsWithIds.put(R.id.img_video_status, 7);
        sViewsWithIds.put(R.id.ll_voice, 8);
        sViewsWithIds.put(R.id.rl_voice, 9);
        sViewsWithIds.put(R.id.img_svg_voice, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.svg_voice, 12);
        sViewsWithIds.put(R.id.tv_voice_time, 13);
        sViewsWithIds.put(R.id.rlll, 14);
        sViewsWithIds.put(R.id.img_record_icon, 15);
        sViewsWithIds.put(R.id.const_header_icon, 16);
        sViewsWithIds.put(R.id.rl_icon, 17);
        sViewsWithIds.put(R.id.rl_icon_line_bg, 18);
        sViewsWithIds.put(R.id.img_header_icon, 19);
        sViewsWithIds.put(R.id.img_photo_icon, 20);
        sViewsWithIds.put(R.id.img_edt, 21);
        sViewsWithIds.put(R.id.tv_name, 22);
        sViewsWithIds.put(R.id.tv_age, 23);
        sViewsWithIds.put(R.id.icon_country, 24);
        sViewsWithIds.put(R.id.img_king_icon, 25);
        sViewsWithIds.put(R.id.task_level_iv, 26);
        sViewsWithIds.put(R.id.cons_vip, 27);
        sViewsWithIds.put(R.id.layout_vip_item, 28);
        sViewsWithIds.put(R.id.viewpager_banner, 29);
        sViewsWithIds.put(R.id.dot_Layout, 30);
        sViewsWithIds.put(R.id.rl_vip, 31);
        sViewsWithIds.put(R.id.img_vip_icon, 32);
        sViewsWithIds.put(R.id.tv_vip_name, 33);
        sViewsWithIds.put(R.id.tv_vip_type, 34);
        sViewsWithIds.put(R.id.img_vip_go, 35);
        sViewsWithIds.put(R.id.view_line1, 36);
        sViewsWithIds.put(R.id.rl_diamond, 37);
        sViewsWithIds.put(R.id.img_diamond, 38);
        sViewsWithIds.put(R.id.tv_diamond_name, 39);
        sViewsWithIds.put(R.id.tv_gems_cont, 40);
        sViewsWithIds.put(R.id.tv_diamond_cont, 41);
        sViewsWithIds.put(R.id.img_wallet_go, 42);
        sViewsWithIds.put(R.id.rl_audio, 43);
        sViewsWithIds.put(R.id.img_audio, 44);
        sViewsWithIds.put(R.id.tv_audio_name, 45);
        sViewsWithIds.put(R.id.img_audio_go, 46);
        sViewsWithIds.put(R.id.rl_free, 47);
        sViewsWithIds.put(R.id.img_free, 48);
        sViewsWithIds.put(R.id.tv_free_name, 49);
        sViewsWithIds.put(R.id.img_free_go, 50);
        sViewsWithIds.put(R.id.rl_game, 51);
        sViewsWithIds.put(R.id.img_game, 52);
        sViewsWithIds.put(R.id.tv_game_name, 53);
        sViewsWithIds.put(R.id.img_game_go, 54);
        sViewsWithIds.put(R.id.rl_coin, 55);
        sViewsWithIds.put(R.id.img_coin, 56);
        sViewsWithIds.put(R.id.tv_coin_name, 57);
        sViewsWithIds.put(R.id.tv_coin_cont, 58);
        sViewsWithIds.put(R.id.img_coin_go, 59);
        sViewsWithIds.put(R.id.rl_price, 60);
        sViewsWithIds.put(R.id.img_price, 61);
        sViewsWithIds.put(R.id.tv_price_name, 62);
        sViewsWithIds.put(R.id.tv_price_cont, 63);
        sViewsWithIds.put(R.id.tv_price_min, 64);
        sViewsWithIds.put(R.id.img_price_go, 65);
        sViewsWithIds.put(R.id.rl_beauty_setting, 66);
        sViewsWithIds.put(R.id.img_beauty_setting, 67);
        sViewsWithIds.put(R.id.tv_beauty_setting_name, 68);
        sViewsWithIds.put(R.id.img_beauty_setting_go, 69);
        sViewsWithIds.put(R.id.rl_order, 70);
        sViewsWithIds.put(R.id.img_order, 71);
        sViewsWithIds.put(R.id.tv_order_name, 72);
        sViewsWithIds.put(R.id.img_order_go, 73);
        sViewsWithIds.put(R.id.rl_lucky, 74);
        sViewsWithIds.put(R.id.img_lucky, 75);
        sViewsWithIds.put(R.id.tv_lucky_name, 76);
        sViewsWithIds.put(R.id.img_lucky_go, 77);
        sViewsWithIds.put(R.id.rl_signin, 78);
        sViewsWithIds.put(R.id.img_signin, 79);
        sViewsWithIds.put(R.id.tv_signin_name, 80);
        sViewsWithIds.put(R.id.img_signin_go, 81);
        sViewsWithIds.put(R.id.rl_notify, 82);
        sViewsWithIds.put(R.id.img_notify, 83);
        sViewsWithIds.put(R.id.tv_notify_name, 84);
        sViewsWithIds.put(R.id.img_dot, 85);
        sViewsWithIds.put(R.id.img_notify_go, 86);
        sViewsWithIds.put(R.id.rl_add_email, 87);
        sViewsWithIds.put(R.id.img_add_email, 88);
        sViewsWithIds.put(R.id.tv_notify_add_email, 89);
        sViewsWithIds.put(R.id.tv_reward, 90);
        sViewsWithIds.put(R.id.img_notify_add_email, 91);
        sViewsWithIds.put(R.id.rl_setting, 92);
        sViewsWithIds.put(R.id.img_setting, 93);
        sViewsWithIds.put(R.id.tv_setting_name, 94);
        sViewsWithIds.put(R.id.img_setting_go, 95);
        sViewsWithIds.put(R.id.rl_anchor_task, 96);
        sViewsWithIds.put(R.id.img_anchor_task, 97);
        sViewsWithIds.put(R.id.tv_anchor_task_name, 98);
        sViewsWithIds.put(R.id.img_anchor_task_go, 99);
        // The highest slot is 100. Adding a view with a new slot means raising the array size in
        // the constructor to at least that slot plus one, otherwise mapBindings indexes past the
        // end of the array.
        sViewsWithIds.put(R.id.tv_help, 100);
    }
    /**
     * Starts at -1 with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll runs. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * The layout's root ConstraintLayout, which mapBindings places in slot 0; this class keeps it
     * privately.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks root with mapBindings, using an array of size 101 and the static id table, then hands
     * the array to the private constructor. The array is built in the argument of this(...)
     * because a Java constructor cannot run statements before its super call.
     */
    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then each captured view in the parameter order the
        // superclass constructor declares. Each index must be the slot the id table gives that
        // view; for example scroll_view is mapped to 2, so the ReboundScrollView comes from
        // bindings[2]. A slot holding a different view type throws ClassCastException here, and an
        // id absent from the inflated layout leaves its slot null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[54]
            , (com.ixnoria.live.widget.CircleImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.RelativeLayout) bindings[96]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[92]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.ixnoria.live.widget.ReboundScrollView) bindings[2]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[36]
            , (com.ixnoria.live.widget.NoScrollViewPager) bindings[29]
            );
        // Slot 0 is the layout root, which mapBindings fills from the root's layout tag rather
        // than from the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root, so the view no longer
        // carries it after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. It comes last so that every field
        // is assigned before any pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag this layout uses. The write is under the lock, so it cannot
                // interleave with executeBindings taking and clearing the flags.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it now, so several
        // invalidations before the next pass collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1. It returns false only
            // after executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id gets true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no local fields were registered. The method always
        // returns false, so no field change requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags in one locked step. A concurrent invalidateAll therefore
        // either lands before the snapshot or leaves the flags dirty for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
