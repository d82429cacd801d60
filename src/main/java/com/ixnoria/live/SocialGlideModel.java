/*
 * Registers the app's Glide module with manifest parsing off, so Glide ignores modules declared in
 * the manifest.
 */
package com.ixnoria.live;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class SocialGlideModel extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
