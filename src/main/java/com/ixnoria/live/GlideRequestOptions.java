package com.ixnoria.live;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options subclass whose short overrides forward to descriptive methods, so calls made through the
 * base type behave the same.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Each override delegates to a named method that calls super and casts, so the chain
        // returns this class.
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@DrawableRes int resourceId) {
        return setPlaceholderResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@Nullable Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Priority priority) {
        return setPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Key key) {
        return setSignature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Option key, @NonNull Object value) {
        return setOption(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Transformation transformation) {
        return setTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull DiskCacheStrategy strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return setDownsampleStrategy(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return setTransformationForClass(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(boolean useAnimationPool) {
        return setUseAnimationPool(useAnimationPool);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Transformation[] transformations) {
        // The varargs form is deprecated.
        return setTransformations(transformations);
    }

    @Override
    @CheckResult
    public BaseRequestOptions b() {
        // Returns a copy, so changes to it leave this instance untouched.
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(@NonNull Transformation transformation) {
        return addTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(@NonNull BaseRequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(boolean retrieveOnly) {
        return setOnlyRetrieveFromCache(retrieveOnly);
    }

    @Override
    @NonNull
    public BaseRequestOptions m() {
        // Not marked CheckResult, because locking applies to this instance.
        return lockOptions();
    }

    @Override
    @NonNull
    public BaseRequestOptions n() {
        return autoCloneOptions();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Every named setter relies on super returning an instance of this class. If it returns a
        // different type, the cast throws ClassCastException.
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setUseAnimationPool(boolean useAnimationPool) {
        return (GlideRequestOptions) super.a(useAnimationPool);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setPriority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.a(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setPlaceholderResource(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setOnlyRetrieveFromCache(boolean retrieveOnly) {
        return (GlideRequestOptions) super.b(retrieveOnly);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setOverrideSize(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setSignature(@NonNull Key key) {
        return (GlideRequestOptions) super.a(key);
    }

    @NonNull
    public GlideRequestOptions lockOptions() {
        // After locking, further changes are not allowed until a copy is made.
        return (GlideRequestOptions) super.m();
    }

    @NonNull
    public GlideRequestOptions autoCloneOptions() {
        // Sets automatic cloning, so later changes go to a copy instead of this locked instance.
        return (GlideRequestOptions) super.n();
    }


    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions setOption(@NonNull Option<Y> key, @NonNull Y value) {
        return (GlideRequestOptions) super.a(key, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setDownsampleStrategy(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.g();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.h();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        // The optional variants apply the transformation only where a bitmap transformation is
        // supported.
        return (GlideRequestOptions) super.i();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.j();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }


    @Deprecated
    @CheckResult
    @SafeVarargs
    @NonNull
    public final GlideRequestOptions setTransformations(@NonNull Transformation<Bitmap>... transformations) {
        // The varargs array is passed on unchanged.
        return (GlideRequestOptions) super.a(transformations);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions addTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Adds to the existing transformations instead of replacing them.
        return (GlideRequestOptions) super.b(transformation);
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions setTransformationForClass(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.a(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.k();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.l();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        // The given options are merged into this instance.
        return (GlideRequestOptions) super.b(options);
    }

    @CheckResult
    public GlideRequestOptions copy() {
        return (GlideRequestOptions) super.b();
    }
}
