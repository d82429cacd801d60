/*
 * Extends Glide's RequestManager so that every builder it hands out is a TypedRequestBuilder,
 * which callers can chain on without casts. Each base override (load for Uri, File, String and
 * Integer, plus as, asBitmap and asDrawable) keeps its base return type and forwards to a typed
 * method. The typed method calls super and casts the result. In Glide those base builders are made
 * through as(Class), which is overridden here to construct a TypedRequestBuilder, so the casts
 * hold. setRequestOptions makes sure the options the manager stores are GlideRequestOptions.
 */
package com.ixnoria.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out {@link TypedRequestBuilder} instances.
 */
public class AppRequestManager extends RequestManager {

    /**
     * Keeping the base return type means code that holds a plain RequestManager still reaches
     * these overrides and gets a TypedRequestBuilder; a null Uri is passed on unchanged.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Uri uri) {
        return loadFromUri(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable File file) {
        return loadFromFile(file);
    }

    /**
     * Raw Class override: the class reaches asType through an unchecked conversion, so the
     * builder's type argument comes from whatever class is given.
     */
    @CheckResult
    @NonNull
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer num) {
        return loadFromResourceId(num);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable String url) {
        return loadFromString(url);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder asBitmap() {
        return asBitmapRequest();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The TypedRequestBuilder constructor is package-private, so outside this package this is
     * where such builders are made; for example asType(Bitmap.class) yields a
     * TypedRequestBuilder<Bitmap>.
     */
    @CheckResult
    @NonNull
    public <ResourceType> TypedRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Builds the typed builder directly rather than through super. The base fields glide and context are
        // passed through as the builder's glide and context arguments.
        return new TypedRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Bitmap> asBitmapRequest() {
        // Calls super.asBitmap, not asBitmap. The asBitmap override forwards here, so calling it
        // would recurse until the stack overflows, and the same holds for every typed method
        // below.
        return (TypedRequestBuilder) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable> asDrawableRequest() {
        return (TypedRequestBuilder) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable> loadFromString(@Nullable String string) {
        // Example: load("x") on this manager runs loadFromString and then the base load(String),
        // which in Glide builds through asDrawable and returns a TypedRequestBuilder<Drawable>
        // whose model is "x".
        return (TypedRequestBuilder) super.load(string);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable> loadFromUri(@Nullable Uri uri) {
        return (TypedRequestBuilder) super.load(uri);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable> loadFromFile(@Nullable File file) {
        return (TypedRequestBuilder) super.load(file);
    }

    @CheckResult
    @NonNull
    public TypedRequestBuilder<Drawable> loadFromResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (TypedRequestBuilder) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // An instance of a GlideRequestOptions subclass also passes this test and is stored as
        // given.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Wrap foreign options so the applied options are always GlideRequestOptions.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }
}
