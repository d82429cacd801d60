/*
 * Gives static access to strings, colors, drawables and fonts through the application instance
 * from IMSApplication.getInstance(), so callers need no Context of their own. dp conversion is
 * handed to ScreenUtils, which uses the system display density. The drawable helpers set icons
 * beside a TextView's text, either on a fixed side or on the side that follows the layout
 * direction.
 */
package com.ixnoria.live.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cloud.im.IMSApplication;

/** The app's resources, read through the application context. */
public class ResourceUtils {
    /**
     * Has no fields and every method is static, so this instance is only a handle for callers that
     * go through getInstance().
     */
    private static final ResourceUtils instance = new ResourceUtils();

    public static ResourceUtils getInstance() {
        return instance;
    }

    public static Context getContext() {
        return IMSApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static Resources getAppResources() {
        return getResources();
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * args fill the string's format placeholders; for example, "%1$d items" with 3 gives "3
     * items".
     */
    public static String getString(int id, Object... args) {
        return getContext().getString(id, args);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    /**
     * ResourcesCompat loads the font synchronously on the calling thread.
     */
    public static Typeface getFont(int id) {
        return ResourcesCompat.getFont(getContext(), id);
    }

    public static int dp(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int dp2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    /** Shows the drawable after the text, at its own size. */
    public static void setTextDrawable(android.widget.TextView view, int drawableId) {
        Drawable drawable = getDrawable(drawableId);
        // setCompoundDrawables draws with the bounds exactly as given, so they must be set first,
        // here to the drawable's minimum size; without them the drawable would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Uses the absolute right slot, so unlike setEndDrawable the icon stays on the right in
        // right-to-left layouts.
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /** Puts the drawable {@code id} before the text of {@code view}. */
    public static void setStartDrawable(TextView view, int id) {
        // The Relative variant puts it on the start side (left in left-to-right, right in
        // right-to-left) at its intrinsic size; 0 leaves the other sides empty.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(id, 0, 0, 0);
    }

    /** Puts the drawable {@code id} after the text of {@code view}. */
    public static void setEndDrawable(TextView view, int id) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, id, 0);
    }

    public static void setBackground(TextView view, int id) {
        view.setBackgroundResource(id);
    }
}
