package app.confirmpassword.state;

import android.content.Context;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sends a new password to the back end and reports, through the callback, whether it was taken. */
public interface RemoteCallLoader {
    void load(String password, WeakReference<Context> context, Function1<? super Boolean, Unit> callback);
}
