package com.cloud.im.ui.gift;

/**
 * On-device translation step that runs before the paid remote one. No on-device translation
 * model ships with the app, so every request is handed on at once to the remote translation
 * through onTranslateFailed.
 */
public class TranslateHelper {

    public interface TranslateCallback {
        void onTranslated(String translated);

        void onTranslateFailed(String error);
    }

    /**
     * This always fails, synchronously on the caller's thread, so onTranslateFailed has run before
     * translate returns.
     */
    public static void translate(String language, String text, TranslateCallback callback) {
        callback.onTranslateFailed("no on-device translation for " + language);
    }
}
