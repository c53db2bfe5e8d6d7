/*
 * Glide module base that turns on manifest parsing and applies no builder options unless
 * overridden.
 */
package app.config2;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppConfigModule extends ComponentModule {
    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(Context context, GlideBuilder glideBuilder) {
    }
}
