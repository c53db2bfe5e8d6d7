/*
 * Maps a view to the fully qualified name of its runtime class, as Class.getName gives it, with
 * "$" for nested classes. ViewFilter uses INSTANCE as its default resolver, so under it a subclass
 * never matches an exact name.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClassNameResolver extends Lambda<String> implements Function1<View, String> {
    public static final ClassNameResolver INSTANCE = new ClassNameResolver();

    public ClassNameResolver() {
        super(1);
    }

    @Override
    public final String invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "aView");
        String name = view.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "aView.javaClass.name");
        return name;
    }
}
