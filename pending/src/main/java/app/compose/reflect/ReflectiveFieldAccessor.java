package app.compose.reflect;

import java.lang.reflect.Field;

import app.log.AppLog;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up a class by name once. If the lookup fails, clazz stays null and every later call
 * returns null or false instead of throwing.
 */
public class ReflectiveFieldAccessor {

    private static final AppLog logger = new AppLog("ReflectionBaseGetter");

    private final String className;
    private final Class<?> clazz;

    public static final Companion Companion = new Companion(null);

    public ReflectiveFieldAccessor(String className) {
        Intrinsics.f(className, "className");
        this.className = className;

        Object result;
        try {
            Result.Companion companion = Result.s;
            // Class.forName also runs the class's static initializer. Any Throwable, including
            // linkage errors, is caught and logged here.
            result = Result.b(Class.forName(className));
        } catch (Throwable throwable) {
            Result.Companion companion = Result.s;
            result = Result.b(ResultKt.a(throwable));
        }
        Throwable failure = Result.e(result);
        if (failure != null) {
            AppLog appLog = logger;
            appLog.errorWithThrowable(failure, "Class not loaded.");
        }
        this.clazz = Result.g(result) ? null : (Class) result;
    }

    public final Field getField(String name) {
        Field declaredField;
        Intrinsics.f(name, "name");
        Object result;
        try {
            Result.Companion companion = Result.s;
            Class<?> cls = this.clazz;
            // getDeclaredField sees only fields declared on this exact class, not inherited ones.
            // A missing name throws NoSuchFieldException, which is logged and turned into null.
            if (cls == null || (declaredField = cls.getDeclaredField(name)) == null) {
                declaredField = null;
            } else {
                Intrinsics.e(declaredField, "getDeclaredField(name)");
                // Needed so private fields can be read through the returned Field.
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
            }
            result = Result.b(declaredField);
        } catch (Throwable throwable) {
            Result.Companion companion = Result.s;
            result = Result.b(ResultKt.a(throwable));
        }
        Throwable failure = Result.e(result);
        if (failure != null) {
            AppLog appLog = logger;
            appLog.errorWithThrowable(failure, "Field not found: " + name + '.');
        }
        if (Result.g(result)) {
            return null;
        }
        return (Field) result;
    }

    public final boolean isInstanceOf(Object any) {
        // any must be non-null; the result is false whenever the class failed to load.
        Intrinsics.f(any, "any");
        Class<?> cls = this.clazz;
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
