/*
 * Subclasses Glide's RequestBuilder so that every configuration call returns
 * TypedRequestBuilder<TranscodeType> and chains without casts. Each base method is overridden with
 * its base return type and forwards to a with* method, which calls the super implementation and
 * casts its result back. Base code that calls these methods on this object therefore still reaches
 * the overrides. The casts rely on Glide's builder methods returning this builder, or a copy made
 * through clone(), which is overridden here. Instances are built by AppRequestManager.asType
 * through the package-private constructor.
 */
package com.ixnoria.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Request builder whose option methods return this type so calls can be chained.
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    @Override
    @CheckResult
    public RequestBuilder clone() {
        // clone() goes through copyBuilder so copies are made only in one place.
        return copyBuilder();
    }

    /**
     * Each load override passes its model, null included, to the matching with*Model method. The
     * argument's static type picks the overload, so a String held in an Object variable goes
     * through load(Object) and withModel, not withStringModel.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri uri) {
        return withUriModel(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder apply(@NonNull BaseRequestOptions baseRequestOptions) {
        // apply goes to withOptions, so it ends in super.apply(BaseRequestOptions).
        return withOptions(baseRequestOptions);
    }

    /**
     * In Glide, listener replaces any listeners set before, while addListener below appends. This
     * raw override reaches withListener through an unchecked conversion, so the listener's type
     * argument is not checked here.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder listener(@Nullable RequestListener requestListener) {
        return withListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        return withFileModel(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer drawableRes) {
        // The Integer overload is picked over load(Object) when the static type is Integer. An
        // int literal boxes to it too, as there is no load(int).
        return withResourceIdModel(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object object) {
        return withModel(object);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        return withStringModel(string);
    }

    /**
     * Passes the multiplier unchanged to withOpacity, which calls super.sizeMultiplier; for
     * example 0.5f asks Glide to load at half the target's size.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0)
            float opacity) {
        return withOpacity(opacity);
    }

    /**
     * The int placeholder goes to withResourceId and placeholder(Drawable) goes to withDrawable;
     * each ends in the base placeholder overload with the same parameter type.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions placeholder(@DrawableRes int resourceId) {
        return withResourceId(resourceId);
    }

    /**
     * Width and height go unchanged to withSize and then to super.override; no range check is made
     * here, so the base method's rules apply.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions override(int width, int height) {
        return withSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions placeholder(@Nullable Drawable drawable) {
        return withDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions signature(@NonNull Key key) {
        return withSignature(key);
    }

    /**
     * This raw override widens Option<Y> and its value to raw types, so a value of any type
     * compiles here and reaches withOption unchecked.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions set(@NonNull Option option, @NonNull Object object) {
        return withOption(option, object);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions transform(@NonNull Transformation transformation) {
        return withTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return withDownsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions decode(@NonNull Class cls) {
        return withResourceClass(cls);
    }

    /**
     * withClassTransformation requires cls and transformation to agree on Y; this raw override
     * drops that check, which applies only to direct callers of withClassTransformation.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions transform(@NonNull Class cls, @NonNull Transformation transformation) {
        return withClassTransformation(cls, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions useAnimationPool(boolean enabled) {
        // useAnimationPool and onlyRetrieveFromCache are not interchangeable. This one goes through
        // withBoolOption to super.useAnimationPool(boolean), and onlyRetrieveFromCache goes through
        // withBoolFlag to super.onlyRetrieveFromCache(boolean).
        return withBoolOption(enabled);
    }

    /**
     * The array binds to the varargs parameter of withTransformations as it is, so no new array is
     * built, and an empty array reaches super.transforms unchanged.
     */
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public BaseRequestOptions transforms(@NonNull Transformation[] transformationArr) {
        return withTransformations(transformationArr);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder addListener(@Nullable RequestListener requestListener) {
        // Uses addListener, not listener, so it reaches super.addListener(RequestListener).
        return withListenerAppended(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalTransform(@NonNull Transformation transformation) {
        // Uses super.optionalTransform(Transformation), not super.transform(Transformation) as
        // transform(Transformation) does.
        return withTransformationAppended(transformation);
    }

    /**
     * When enabled is true, Glide serves the load only from its caches and fails the request if
     * nothing is cached.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions onlyRetrieveFromCache(boolean enabled) {
        return withBoolFlag(enabled);
    }

    /**
     * Each crop or fit override forwards to the with* method of the same crop or fit name, and
     * that method calls the matching super method; the optional forms end in
     * super.optionalCenterCrop and super.optionalFitCenter.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions centerCrop() {
        return withCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions centerInside() {
        return withCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions fitCenter() {
        return withFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions circleCrop() {
        return withCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions dontAnimate() {
        return withNoAnimation();
    }

    /**
     * dontTransform forwards to withNoTransitionAnimation, which calls super.dontTransform.
     * dontAnimate above goes to withNoAnimation and then super.dontAnimate, so the two with* names
     * are not interchangeable.
     */
    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions dontTransform() {
        return withNoTransitionAnimation();
    }

    /**
     * AppRequestManager.asType passes the manager's glide and context, the manager itself as
     * requestManager, and the resource class, which fixes TranscodeType.
     */
    TypedRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Every with* method calls super, never the same-named method on this. Those methods are
     * overridden to forward here, so dropping super would recurse until the stack overflows.
     */
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOpacity(@FloatRange(from = 0.0, to = 1.0)
            float opacity) {
        return (TypedRequestBuilder) super.sizeMultiplier(opacity);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withBoolOption(boolean enabled) {
        return (TypedRequestBuilder) super.useAnimationPool(enabled);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (TypedRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withPriority(@NonNull Priority priority) {
        return (TypedRequestBuilder) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withDrawable(@Nullable Drawable drawable) {
        return (TypedRequestBuilder) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withResourceId(@DrawableRes int resourceId) {
        return (TypedRequestBuilder) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withBoolFlag(boolean enabled) {
        return (TypedRequestBuilder) super.onlyRetrieveFromCache(enabled);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withSize(int width, int height) {
        return (TypedRequestBuilder) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withSignature(@NonNull Key key) {
        return (TypedRequestBuilder) super.signature(key);
    }

    /**
     * Y ties the option to the type of its value, so a mismatched value is rejected at compile
     * time for direct callers.
     */
    @CheckResult
    @NonNull
    public <Y> TypedRequestBuilder<TranscodeType> withOption(@NonNull Option<Y> option, @NonNull Y object) {
        return (TypedRequestBuilder) super.set(option, object);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withResourceClass(@NonNull Class<?> cls) {
        // The raw decode(Class) override forwards here with an unchecked conversion to Class<?>.
        return (TypedRequestBuilder) super.decode(cls);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (TypedRequestBuilder) super.downsample(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOptionalCenterCrop() {
        return (TypedRequestBuilder) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withCenterCrop() {
        return (TypedRequestBuilder) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOptionalFitCenter() {
        return (TypedRequestBuilder) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withCenterInside() {
        return (TypedRequestBuilder) super.centerInside();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withFitCenter() {
        return (TypedRequestBuilder) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withCircleCrop() {
        return (TypedRequestBuilder) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Accepts only Transformation<Bitmap>. The raw override transform(Transformation) reaches this
        // with an unchecked conversion.
        return (TypedRequestBuilder) super.transform(transformation);
    }

    @Deprecated
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withTransformations(@NonNull Transformation<Bitmap>... transformationArr) {
        return (TypedRequestBuilder) super.transforms(transformationArr);
    }

    /**
     * In Glide an optional transform is skipped for resource types it cannot handle, where
     * transform would fail on them.
     */
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withTransformationAppended(@NonNull Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    public <Y> TypedRequestBuilder<TranscodeType> withClassTransformation(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (TypedRequestBuilder) super.transform(cls, transformation);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withNoAnimation() {
        return (TypedRequestBuilder) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withNoTransitionAnimation() {
        return (TypedRequestBuilder) super.dontTransform();
    }

    /**
     * The wildcard type argument lets options built for any resource type be merged onto this
     * builder by super.apply.
     */
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOptions(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        return (TypedRequestBuilder) super.apply(baseRequestOptions);
    }

    /**
     * Both listener methods take RequestListener<TranscodeType>, so on a
     * TypedRequestBuilder<Drawable> the listener receives Drawable results.
     */
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder) super.listener(requestListener);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withListenerAppended(@Nullable RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder) super.addListener(requestListener);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withModel(@Nullable Object obj) {
        return (TypedRequestBuilder) super.load(obj);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withStringModel(@Nullable String str) {
        return (TypedRequestBuilder) super.load(str);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withUriModel(@Nullable Uri uri) {
        return (TypedRequestBuilder) super.load(uri);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withFileModel(@Nullable File file) {
        return (TypedRequestBuilder) super.load(file);
    }

    /**
     * Integer model for drawable or raw resource ids; a null Integer is passed on like any other
     * model.
     */
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withResourceIdModel(@DrawableRes @Nullable @RawRes Integer num) {
        return (TypedRequestBuilder) super.load(num);
    }

    /**
     * clone() forwards here, so this is the only copy path. The cast depends on super.clone()
     * keeping the runtime class, as Object.clone does.
     */
    @CheckResult
    public TypedRequestBuilder<TranscodeType> copyBuilder() {
        return (TypedRequestBuilder) super.clone();
    }
}
