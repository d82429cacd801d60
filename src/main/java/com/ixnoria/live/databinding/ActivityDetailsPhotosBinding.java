/*
 * Declares the abstract binding for the activity_details_photos layout. It holds the page-dot
 * container, the back button and a right-to-left aware pager as final fields, each set once by the
 * protected constructor. Instances come only from the static inflate and bind methods. These pass
 * the layout id to DataBindingUtil so the library creates the matching concrete binding and fills
 * the fields.
 */
package com.ixnoria.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;

public abstract class ActivityDetailsPhotosBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout dotContainer;
	@NonNull
	public final ImageView imgBack;
	@NonNull
	public final RtlViewPager viewPager;

	/**
	 * Arguments are assigned by position, so the subclass must pass dotContainer, imgBack and
	 * viewPager in this order.
	 */
	protected ActivityDetailsPhotosBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
		, LinearLayout dotContainer
		, ImageView imgBack
		, RtlViewPager viewPager
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dotContainer = dotContainer;
		this.imgBack = imgBack;
		this.viewPager = viewPager;
	}

	@NonNull
	public static ActivityDetailsPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		// Uses DataBindingUtil's default component, which may be null, and attaches the view to
		// root only when attachToRoot is true.
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDetailsPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
		return androidx.databinding.DataBindingUtil.<ActivityDetailsPhotosBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_details_photos, root, attachToRoot, component);
	}
	@NonNull
	public static ActivityDetailsPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDetailsPhotosBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
		// With no parent, the view is returned unattached and its layout parameters stay
		// unresolved.
		return androidx.databinding.DataBindingUtil.<ActivityDetailsPhotosBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_details_photos, null, false, component);
	}
	public static ActivityDetailsPhotosBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * The view must be the root of activity_details_photos for the cast to hold.
	 */
	public static ActivityDetailsPhotosBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
		return (ActivityDetailsPhotosBinding)bind(component, view, com.ixnoria.live.R.layout.activity_details_photos);
	}
}
