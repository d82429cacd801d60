/*
 * Extends Glide's RequestOptions so builder chains can hand back this subclass. Each overridden
 * builder method, such as sizeMultiplier, placeholder, override, transform, apply, clone, lock and
 * autoClone, only forwards to a renamed public method. That renamed method calls the superclass
 * version explicitly and casts the result to GlideRequestOptions. The crop, fit and dont* methods
 * skip the renamed step and narrow the return type directly. A call therefore runs from the
 * override, to its renamed partner, to the superclass implementation.
 */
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

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Like the other overrides down to autoClone, this only forwards to its renamed partner; the
     * object returned is the one the superclass call produced, typed here as RequestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return setPlaceholderResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions priority(@NonNull Priority priority) {
        return setPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions signature(@NonNull Key key) {
        return setSignature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions set(@NonNull Option key, @NonNull Object value) {
        return setOption(key, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions transform(@NonNull Transformation transformation) {
        return setTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return setDownsampleStrategy(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions transform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return setTransformationForClass(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions useAnimationPool(boolean useAnimationPool) {
        return setUseAnimationPool(useAnimationPool);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public RequestOptions transforms(@NonNull Transformation[] transformations) {
        return setTransformations(transformations);
    }

    /**
     * clone goes through copy, which calls super.clone, so a clone made anywhere in a builder
     * chain stays a GlideRequestOptions.
     */
    @Override
    @CheckResult
    public RequestOptions clone() {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalTransform(@NonNull Transformation transformation) {
        return addTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions apply(@NonNull BaseRequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions onlyRetrieveFromCache(boolean retrieveOnly) {
        return setOnlyRetrieveFromCache(retrieveOnly);
    }

    @Override
    @NonNull
    public RequestOptions lock() {
        return lockOptions();
    }

    @Override
    @NonNull
    public RequestOptions autoClone() {
        return autoCloneOptions();
    }

    /**
     * Calls super.sizeMultiplier, not sizeMultiplier: the override above forwards here, so an
     * unqualified call would bounce between the two methods until the stack overflows. Every
     * renamed method below keeps this rule by calling the super version.
     */
    @CheckResult
    @NonNull
    public GlideRequestOptions setSizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The cast holds because the superclass returns either this object or a clone of it, and a
        // clone keeps this runtime class.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setUseAnimationPool(boolean useAnimationPool) {
        return (GlideRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setPriority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setPlaceholderResource(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setOnlyRetrieveFromCache(boolean retrieveOnly) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(retrieveOnly);
    }

    /**
     * width and height reach super.override unchanged; this class adds no checks of its own.
     */
    @CheckResult
    @NonNull
    public GlideRequestOptions setOverrideSize(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setSignature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @NonNull
    public GlideRequestOptions lockOptions() {
        return (GlideRequestOptions) super.lock();
    }

    @NonNull
    public GlideRequestOptions autoCloneOptions() {
        return (GlideRequestOptions) super.autoClone();
    }


    /**
     * Generic form behind the raw set(Option, Object) override: here Y ties the value to its
     * Option's type, but the raw override passes any Object through unchecked.
     */
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions setOption(@NonNull Option<Y> key, @NonNull Y value) {
        return (GlideRequestOptions) super.set(key, value);
    }

    /**
     * Backs the raw decode(Class) override, widening its argument to Class<?> before calling
     * super.decode.
     */
    @CheckResult
    @NonNull
    public GlideRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions setDownsampleStrategy(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * Covariant override: narrowing the return type keeps chained calls typed as this subclass
     * without a renamed partner. The centerInside, fitCenter, circleCrop, optional* and dont*
     * methods below do the same.
     */
    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * Accepts only Bitmap transformations; the raw transform(Transformation) override feeds any
     * Transformation in here unchecked.
     */
    @CheckResult
    @NonNull
    public GlideRequestOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }


    @Deprecated
    @CheckResult
    @SafeVarargs
    @NonNull
    public final GlideRequestOptions setTransformations(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    /**
     * Backs optionalTransform, just as setTransformation backs transform, by delegating to
     * super.optionalTransform.
     */
    @CheckResult
    @NonNull
    public GlideRequestOptions addTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * The shared type Y keeps the resource class and its transformation matched; the raw
     * transform(Class, Transformation) override bypasses that check.
     */
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions setTransformationForClass(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Backs apply: super.apply merges the given options into these, and the result is cast back to
     * this subclass.
     */
    @CheckResult
    @NonNull
    public GlideRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @CheckResult
    public GlideRequestOptions copy() {
        return (GlideRequestOptions) super.clone();
    }
}
