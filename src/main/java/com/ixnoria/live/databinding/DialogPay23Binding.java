/*
 * Gives typed access to the views of the dialog_pay23 layout: a FixedTextureVideoView, a
 * background image, title image and texts, two RtlViewPager instances, a dot container, a
 * SmartTabLayout and a close image. Static inflate overloads create the layout through
 * DataBindingUtil and bind overloads wrap an existing tree, always with the fixed
 * R.layout.dialog_pay23 id, so the concrete subclass is DialogPay23BindingImpl. Fields are
 * assigned once in the protected constructor.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.FixedTextureVideoView;

public abstract class DialogPay23Binding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dotContainer;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgTitle;

    /**
     * A separate ImageView from imgTitle and imgClose; each maps to its own view id, img_view_bg
     * here.
     */
    @NonNull
    public final ImageView imgViewBg;

    @NonNull
    public final RtlViewPager payViewPager;

    @NonNull
    public final TextView summary;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final TextView title;

    /**
     * Typed as the app's FixedTextureVideoView, so the layout must declare exactly that class for
     * the subclass's cast to succeed.
     */
    @NonNull
    public final FixedTextureVideoView videoview;

    @NonNull
    public final RtlViewPager viewPager;

    /**
     * Parameters follow the field order, which the subclass must match; three ImageView and two
     * RtlViewPager parameters mean a swap would compile but bind the wrong view.
     */
    protected DialogPay23Binding(DataBindingComponent bindingComponent, View root, int localeFieldCount, LinearLayout dotContainer, ImageView imgClose, ImageView imgTitle, ImageView imgViewBg, RtlViewPager payViewPager, TextView summary, SmartTabLayout tabLayout, TextView title, FixedTextureVideoView videoview, RtlViewPager viewPager) {
        super(bindingComponent, root, localeFieldCount);
        this.dotContainer = dotContainer;

        this.imgClose = imgClose;

        this.imgTitle = imgTitle;

        this.imgViewBg = imgViewBg;

        this.payViewPager = payViewPager;

        this.summary = summary;

        this.tabLayout = tabLayout;

        this.title = title;

        this.videoview = videoview;

        this.viewPager = viewPager;

    }

    /**
     * Default component; attachToRoot true adds the layout to root, false uses root only for
     * layout parameters.
     */
    @NonNull
    public static DialogPay23Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Whatever component is passed, the layout inflated is dialog_pay23.
     */
    @NonNull
    public static DialogPay23Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DialogPay23Binding>inflate(inflater, R.layout.dialog_pay23, root, attachToRoot, component);
    }

    /**
     * No parent is used, so the caller must attach the returned root view.
     */
    @NonNull
    public static DialogPay23Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPay23Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DialogPay23Binding>inflate(inflater, R.layout.dialog_pay23, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from dialog_pay23, using the default component.
     */
    public static DialogPay23Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding that ViewDataBinding.bind builds for the fixed dialog_pay23 id.
     */
    public static DialogPay23Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (DialogPay23Binding) bind(component, view, R.layout.dialog_pay23);
    }
}
