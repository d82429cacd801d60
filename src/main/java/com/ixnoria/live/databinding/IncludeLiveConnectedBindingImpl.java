/*
 * Concrete binding for include_live_connected. mapBindings walks the inflated hierarchy once and
 * fills a 37-slot array. The constructor casts each slot to the type its parent field expects,
 * hands all of them up, and tags the root with this binding. With no layout variables or
 * observable fields, setVariable, onFieldChange and executeBindings have nothing to update. The
 * dirty flag only records whether a rebind was requested and has since run.
 */
package com.ixnoria.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public class IncludeLiveConnectedBindingImpl extends IncludeLiveConnectedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order the ids are registered here, starting at 1 because slot 0
        // holds the root. The last id therefore takes slot 36.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_small, 1);
        sViewsWithIds.put(R.id.texture_small, 2);
        sViewsWithIds.put(R.id.tv_all_time, 3);
        sViewsWithIds.put(R.id.cl_def_card, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.img_location, 6);
        sViewsWithIds.put(R.id.tv_location, 7);
        sViewsWithIds.put(R.id.img_header, 8);
        sViewsWithIds.put(R.id.cl_live_time, 9);
        sViewsWithIds.put(R.id.svg_live_time, 10);
        sViewsWithIds.put(R.id.tv_live_time, 11);
        sViewsWithIds.put(R.id.img_switch_camera, 12);
        sViewsWithIds.put(R.id.img_decline, 13);
        sViewsWithIds.put(R.id.btn_message, 14);
        sViewsWithIds.put(R.id.btn_vip, 15);
        sViewsWithIds.put(R.id.btn_gift, 16);
        sViewsWithIds.put(R.id.btn_quick_msg, 17);
        sViewsWithIds.put(R.id.btn_request_gift, 18);
        sViewsWithIds.put(R.id.btn_beauty, 19);
        sViewsWithIds.put(R.id.btn_send_gift, 20);
        sViewsWithIds.put(R.id.btn_live_float, 21);
        sViewsWithIds.put(R.id.btn_kick_out, 22);
        sViewsWithIds.put(R.id.msgList, 23);
        sViewsWithIds.put(R.id.cl_recharge, 24);
        sViewsWithIds.put(R.id.progress, 25);
        sViewsWithIds.put(R.id.svg_recharge_free, 26);
        sViewsWithIds.put(R.id.tv_recharge_content, 27);
        sViewsWithIds.put(R.id.v_line_recharge, 28);
        sViewsWithIds.put(R.id.tv_live_recharge_time, 29);
        sViewsWithIds.put(R.id.tv_recharge, 30);
        sViewsWithIds.put(R.id.tv_live_keep_face, 31);
        sViewsWithIds.put(R.id.tv_live_waiting_user, 32);
        sViewsWithIds.put(R.id.over_layer_view, 33);
        sViewsWithIds.put(R.id.tv_no_face_detect, 34);
        sViewsWithIds.put(R.id.live_beauty_tips, 35);
        sViewsWithIds.put(R.id.faceunity_control, 36);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeLiveConnectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the root in slot 0 plus the 36 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private IncludeLiveConnectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout, or construction throws
        // ClassCastException. For example, slot 19 must be an ImageView for btnBeauty and slot 36
        // a BeautyControlView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (com.faceunity.fulive.ui.control.BeautyControlView) bindings[36]
            , (android.widget.ImageView) bindings[13]
            , (com.ixnoria.live.widget.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[35]
            , (com.cloud.im.ui.widget.livevideo.IMLiveVideoList) bindings[23]
            , (com.ixnoria.live.zego.ui.OverLayerTopView) bindings[33]
            , (android.widget.ProgressBar) bindings[25]
            , (com.cloud.im.ui.widget.IMSVGAImageView) bindings[10]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[26]
            , (android.view.TextureView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (com.ixnoria.live.widget.MarqueeTextView) bindings[27]
            , (android.view.View) bindings[28]
            );
        // Slot 0 is the layout root, and it must be a ConstraintLayout for this cast to succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the single pending update, and requestRebind schedules
                // executeBindings to consume it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, since a plain
            // long write is not guaranteed to be atomic in Java.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports success without storing anything, because the layout
        // binds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock, so an invalidation racing
            // with this call is either consumed here or left set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
