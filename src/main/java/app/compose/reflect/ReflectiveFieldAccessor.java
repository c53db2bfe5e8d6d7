/*
 * Loads a class by name once at construction, then looks up its declared fields by name and makes
 * each found field accessible; it also tests whether objects are instances of that class. Failures
 * are logged rather than thrown. A class that fails to load leaves clazz null, after which
 * getField returns null and isInstanceOf returns false. A failed field lookup is logged and yields
 * null.
 */
package app.compose.reflect;

import java.lang.reflect.Field;

import app.log.AppLog;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ReflectiveFieldAccessor {

    private static final AppLog logger = new AppLog("ReflectionBaseGetter");

    private final String className;
    private final Class<?> clazz;

    public static final Companion Companion = new Companion(null);

    public ReflectiveFieldAccessor(String className) {
        Intrinsics.checkNotNullParameter(className, "className");
        this.className = className;

        Object result;
        // Catching Throwable also captures linkage and initializer errors from loading, and turns
        // them into a Result failure.
        try {
            Result.Companion companion = Result.Companion;
            result = Class.forName(className);
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(throwable);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            AppLog appLog = logger;
            appLog.errorWithThrowable(failure, "Class not loaded.");
        }
        // clazz stays null after a failed load, and every later call checks for that.
        this.clazz = result instanceof Result.Failure ? null : (Class) result;
    }

    public final Field getField(String name) {
        Field declaredField;
        Intrinsics.checkNotNullParameter(name, "name");
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            Class<?> cls = this.clazz;
            // getDeclaredField sees only fields declared on this class, not inherited ones; a
            // missing name throws NoSuchFieldException, which the catch below turns into a logged
            // failure.
            if (cls == null || (declaredField = cls.getDeclaredField(name)) == null) {
                declaredField = null;
            } else {
                Intrinsics.checkNotNullExpressionValue(declaredField, "getDeclaredField(name)");
                // Makes private fields readable and writable through the returned Field. An
                // exception raised here is caught like a lookup failure.
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
            }
            result = declaredField;
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(throwable);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            AppLog appLog = logger;
            appLog.errorWithThrowable(failure, "Field not found: " + name + '.');
        }
        // null covers both an unloaded class and a failed lookup, so callers cannot tell them
        // apart.
        if (result instanceof Result.Failure) {
            return null;
        }
        return (Field) result;
    }

    public final boolean isInstanceOf(Object any) {
        Intrinsics.checkNotNullParameter(any, "any");
        Class<?> cls = this.clazz;
        // Returns false when the class failed to load, the same result as an object of another
        // type.
        return cls != null && cls.isInstance(any);
    }
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
