/*
 * Declares the typed view handles for the fragment_heart_beat layout and the factory methods that
 * produce them. Every inflate and bind overload funnels into DataBindingUtil with
 * R.layout.fragment_heart_beat, and the binding it builds comes back through this abstract type.
 * Overloads without a component pass DataBindingUtil's default component. The constructor only
 * stores the views handed to it, so the subclass that maps the layout decides which view lands in
 * which field.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.HeartbeatCardView;
import com.ixnoria.live.widget.tiger.TigerView;

/**
 * Every field is final and assigned once in the constructor. The views are therefore fixed for the
 * life of the binding and are never looked up again.
 */
public abstract class FragmentHeartBeatBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clHeartCard;


    @NonNull
    public final CardView clParent;


    @NonNull
    public final HeartbeatCardView heartCard1;


    @NonNull
    public final HeartbeatCardView heartCard2;


    @NonNull
    public final HeartbeatCardView heartCard3;


    @NonNull
    public final ImageView imgHead;


    @NonNull
    public final ImageView imgVideo1;


    @NonNull
    public final ImageView imgVideo2;


    @NonNull
    public final ImageView imgVideo3;


    @NonNull
    public final LinearLayout llLive;


    @NonNull
    public final SVGAImageView svgLive;


    @NonNull
    public final TextureView textureFull;


    @NonNull
    public final TigerView tiger;


    @NonNull
    public final TextView tvGirls;


    @NonNull
    public final TextView tvStart;


    @NonNull
    public final TextView tvTitle;


    @NonNull
    public final View vClCardBottom;


    @NonNull
    public final View vClCardTop;

    /**
     * _localFieldCount is the number of observable fields a subclass watches, and it is passed
     * unchanged to ViewDataBinding. The view parameters run in alphabetical field order, so a
     * subclass must supply its views in exactly that sequence.
     */
    protected FragmentHeartBeatBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clHeartCard,
            CardView clParent, HeartbeatCardView heartCard1, HeartbeatCardView heartCard2,
            HeartbeatCardView heartCard3, ImageView imgHead, ImageView imgVideo1,
            ImageView imgVideo2, ImageView imgVideo3, LinearLayout llLive,
            SVGAImageView svgLive, TextureView textureFull, TigerView tiger,
            TextView tvGirls, TextView tvStart, TextView tvTitle, View vClCardBottom,
            View vClCardTop) {
        super( _bindingComponent, _root, _localFieldCount);
        this.clHeartCard = clHeartCard;
        this.clParent = clParent;
        this.heartCard1 = heartCard1;
        this.heartCard2 = heartCard2;
        this.heartCard3 = heartCard3;
        this.imgHead = imgHead;
        this.imgVideo1 = imgVideo1;
        this.imgVideo2 = imgVideo2;
        this.imgVideo3 = imgVideo3;
        this.llLive = llLive;
        this.svgLive = svgLive;
        this.textureFull = textureFull;
        this.tiger = tiger;
        this.tvGirls = tvGirls;
        this.tvStart = tvStart;
        this.tvTitle = tvTitle;
        this.vClCardBottom = vClCardBottom;
        this.vClCardTop = vClCardTop;
    }

    @NonNull
    public static FragmentHeartBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHeartBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id tells DataBindingUtil which binding to build. The cast narrows its generic
        // result to this type.
        return (FragmentHeartBeatBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_heart_beat, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHeartBeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHeartBeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so layout_* attributes on the top view are not resolved against a
        // container, and the view comes back detached.
        return (FragmentHeartBeatBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_heart_beat, null, false, component);
    }

    /**
     * This overload is for a view already inflated from this layout, so nothing is inflated again.
     */
    public static FragmentHeartBeatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHeartBeatBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // This calls the inherited static bind, which takes the component as its first argument,
        // then the view and the layout id.
        return (FragmentHeartBeatBinding)bind(component, view, R.layout.fragment_heart_beat);
    }
}
