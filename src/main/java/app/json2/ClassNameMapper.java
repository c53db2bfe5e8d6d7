/*
 * Maps any non-null object to the fully qualified name of its runtime class, so a String gives
 * "java.lang.String".
 */
package app.json2;

import kotlin.jvm.internal.Intrinsics;

public final class ClassNameMapper implements Mapper {
    @Override
    public final String invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        String name = obj.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "obj.javaClass.name");
        return name;
    }
}
