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
    /**
     * Every override here forwards to a named typed method, which calls the matching super method.
     * Clients keep calling the base signatures but get a TypedRequestBuilder at runtime.
     */
    @Override
    @CheckResult
    public RequestBuilder a() {
        // Both a() and b() with no arguments, and clone(), go through copyBuilder so copies are
        // made only in one place.
        return copyBuilder();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Uri uri) {
        return withUriModel(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull BaseRequestOptions baseRequestOptions) {
        // The one-argument options overloads a and b both go to withOptions, so both end in
        // super.a(BaseRequestOptions).
        return withOptions(baseRequestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable RequestListener requestListener) {
        return withListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable File file) {
        return withFileModel(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@DrawableRes @Nullable @RawRes Integer drawableRes) {
        // The Integer overload is picked over a(Object) only when the static type is Integer. An
        // int literal resolves to a(int) instead.
        return withResourceIdModel(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Object object) {
        return withModel(object);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable String string) {
        return withStringModel(string);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@FloatRange(from = 0.0, to = 1.0)
            float opacity) {
        return withOpacity(opacity);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@DrawableRes int resourceId) {
        // This is the primitive int overload, separate from the nullable Integer model overload
        // above.
        return withResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(int width, int height) {
        return withSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@Nullable Drawable drawable) {
        return withDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Priority priority) {
        return withPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Key key) {
        return withSignature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Option option, @NonNull Object object) {
        return withOption(option, object);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Transformation transformation) {
        return withTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull DownsampleStrategy downsampleStrategy) {
        return withDownsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Class cls) {
        return withResourceClass(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Class cls, @NonNull Transformation transformation) {
        return withClassTransformation(cls, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions a(boolean enabled) {
        // The boolean a and b overloads are not interchangeable. a goes through withBoolOption to
        // super.a(boolean), and b goes through withBoolFlag to super.b(boolean).
        return withBoolOption(enabled);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public BaseRequestOptions a(@NonNull Transformation[] transformationArr) {
        // Kept for the deprecated base signature. The array is passed on unchanged as varargs.
        return withTransformations(transformationArr);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable RequestListener requestListener) {
        // Uses the b variant of the listener call, not a, so it reaches super.b(RequestListener).
        return withListenerAppended(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(@NonNull Transformation transformation) {
        // Uses super.b(Transformation), not super.a(Transformation) as a(Transformation) does.
        return withTransformationAppended(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions b(boolean enabled) {
        return withBoolFlag(enabled);
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions e() {
        return withOptionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions f() {
        return withCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions g() {
        return withOptionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions h() {
        return withCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions i() {
        return withFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions j() {
        return withCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions k() {
        return withNoAnimation();
    }

    @Override
    @CheckResult
    @NonNull
    public BaseRequestOptions l() {
        return withNoTransitionAnimation();
    }

    /**
     * Package-private, so instances come only from this package, such as AppRequestManager.asType.
     * The class and context are passed straight to the base builder.
     */
    TypedRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOpacity(@FloatRange(from = 0.0, to = 1.0)
            float opacity) {
        // Each typed method casts the result of super back to this class. The cast holds only
        // while the base call returns this builder or a copy of the same runtime type; otherwise
        // it fails with ClassCastException at this line.
        return (TypedRequestBuilder) super.a(opacity);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withBoolOption(boolean enabled) {
        return (TypedRequestBuilder) super.a(enabled);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withDiskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (TypedRequestBuilder) super.a(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withPriority(@NonNull Priority priority) {
        return (TypedRequestBuilder) super.a(priority);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withDrawable(@Nullable Drawable drawable) {
        return (TypedRequestBuilder) super.a(drawable);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withResourceId(@DrawableRes int resourceId) {
        return (TypedRequestBuilder) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withBoolFlag(boolean enabled) {
        return (TypedRequestBuilder) super.b(enabled);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withSize(int width, int height) {
        return (TypedRequestBuilder) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withSignature(@NonNull Key key) {
        return (TypedRequestBuilder) super.a(key);
    }

    @CheckResult
    @NonNull
    public <Y> TypedRequestBuilder<TranscodeType> withOption(@NonNull Option<Y> option, @NonNull Y object) {
        // The type parameter Y ties the value to the option's type at compile time. The override
        // above takes raw Option and Object, so that check does not happen there.
        return (TypedRequestBuilder) super.a(option, object);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withResourceClass(@NonNull Class<?> cls) {
        // The raw a(Class) override forwards here with an unchecked conversion to Class<?>.
        return (TypedRequestBuilder) super.a(cls);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withDownsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (TypedRequestBuilder) super.a(downsampleStrategy);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOptionalCenterCrop() {
        return (TypedRequestBuilder) super.e();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withCenterCrop() {
        return (TypedRequestBuilder) super.f();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOptionalFitCenter() {
        return (TypedRequestBuilder) super.g();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withCenterInside() {
        return (TypedRequestBuilder) super.h();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withFitCenter() {
        return (TypedRequestBuilder) super.i();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withCircleCrop() {
        return (TypedRequestBuilder) super.j();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Accepts only Transformation<Bitmap>. The raw override a(Transformation) reaches this
        // with an unchecked conversion.
        return (TypedRequestBuilder) super.a(transformation);
    }

    @Deprecated
    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withTransformations(@NonNull Transformation<Bitmap>... transformationArr) {
        // Varargs of a generic type, so the compiler warns of heap pollution at call sites.
        return (TypedRequestBuilder) super.a(transformationArr);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withTransformationAppended(@NonNull Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder) super.b(transformation);
    }

    @CheckResult
    @NonNull
    public <Y> TypedRequestBuilder<TranscodeType> withClassTransformation(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        // Y makes the class and transformation share one resource type at compile time.
        return (TypedRequestBuilder) super.a(cls, transformation);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withNoAnimation() {
        return (TypedRequestBuilder) super.k();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withNoTransitionAnimation() {
        return (TypedRequestBuilder) super.l();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withOptions(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        return (TypedRequestBuilder) super.a(baseRequestOptions);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The listener is typed to TranscodeType. The raw overrides reach this without that check.
        return (TypedRequestBuilder) super.a(requestListener);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withListenerAppended(@Nullable RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder) super.b(requestListener);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withModel(@Nullable Object obj) {
        // The most general model entry point. The String, Uri, File and Integer overloads have
        // their own typed methods.
        return (TypedRequestBuilder) super.a(obj);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withStringModel(@Nullable String str) {
        return (TypedRequestBuilder) super.a(str);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withUriModel(@Nullable Uri uri) {
        return (TypedRequestBuilder) super.a(uri);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withFileModel(@Nullable File file) {
        return (TypedRequestBuilder) super.a(file);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<TranscodeType> withResourceIdModel(@DrawableRes @Nullable @RawRes Integer num) {
        // Null is allowed by the annotation. It is passed on as is, with no unboxing here.
        return (TypedRequestBuilder) super.a(num);
    }

    @CheckResult
    public TypedRequestBuilder<TranscodeType> copyBuilder() {
        // Returns the copy from super cast to this type. Option calls on the copy do not go back
        // through the caller's reference.
        return (TypedRequestBuilder) super.a();
    }
}
