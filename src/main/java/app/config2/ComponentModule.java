/*
 * Glide registration hook whose default adds no components; subclasses override it to register
 * some.
 */
package app.config2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class ComponentModule {
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
