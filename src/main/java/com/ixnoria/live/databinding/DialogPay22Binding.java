/*
 * Holds typed references to the views of the dialog_pay22 layout, which has the same view set as
 * dialog_pay21 plus a plain View field vBg. Static inflate overloads create the layout through
 * DataBindingUtil and bind overloads wrap an existing tree; each passes the fixed
 * R.layout.dialog_pay22 id, so the mapper decides the concrete subclass, DialogPay22BindingImpl.
 * The protected constructor is the only place the fields are set.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixnoria.live.R;

public abstract class DialogPay22Binding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout dotContainer;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgTitle;

    /**
     * A second RtlViewPager alongside viewPager; the two are told apart only by their view ids,
     * pay_view_pager and view_pager.
     */
    @NonNull
    public final RtlViewPager payViewPager;

    @NonNull
    public final TextView summary;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final TextView title;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vBg;

    @NonNull
    public final RtlViewPager viewPager;

    /**
     * Parameter order matches the field order, and the subclass must pass its casted views in this
     * order; two TextView, two ImageView and two RtlViewPager parameters mean a swap would compile
     * but wire the wrong view.
     */
    protected DialogPay22Binding(DataBindingComponent bindingComponent, View root, int localeFieldCount, CardView cardView, LinearLayout dotContainer, ImageView imgClose, ImageView imgTitle, RtlViewPager payViewPager, TextView summary, SmartTabLayout tabLayout, TextView title, View vBg, RtlViewPager viewPager) {
        super(bindingComponent, root, localeFieldCount);
        this.cardView = cardView;

        this.dotContainer = dotContainer;

        this.imgClose = imgClose;

        this.imgTitle = imgTitle;

        this.payViewPager = payViewPager;

        this.summary = summary;

        this.tabLayout = tabLayout;

        this.title = title;

        this.vBg = vBg;

        this.viewPager = viewPager;

    }

    /**
     * Default component; attachToRoot true adds the layout to root, false lets root only provide
     * layout parameters.
     */
    @NonNull
    public static DialogPay22Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id is fixed to dialog_pay22 whichever component is supplied.
     */
    @NonNull
    public static DialogPay22Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DialogPay22Binding>inflate(inflater, R.layout.dialog_pay22, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static DialogPay22Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPay22Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DialogPay22Binding>inflate(inflater, R.layout.dialog_pay22, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from dialog_pay22, using the default component.
     */
    public static DialogPay22Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding built by ViewDataBinding.bind for the fixed dialog_pay22 id.
     */
    public static DialogPay22Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (DialogPay22Binding) bind(component, view, R.layout.dialog_pay22);
    }
}
