/*
 * Groups stateless helpers for the sign-in flow. The PKCE pair works in order: a random verifier
 * is made first, then passed to computeCodeChallenge to get its SHA-256 challenge. The rest are a
 * dp-to-pixel conversion, simple email and password checks, and a one-shot navigation dispatch
 * guarded by a shared-preferences flag.
 */
package app.auth;

import kotlin.text.Charsets;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import home.cards.HomePageFragment;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import kotlin.TuplesKt;

import app.events4.NavigationData;

import app.appstate.AppEvent;
import preferences.AppPreferences;
import app.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class AuthUtils {


    /**
     * Uses the system display metrics rather than an activity's, and the cast truncates toward
     * zero: 10 dp at density 2.625 gives 26.25, returned as 26.
     */
    public static final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, Resources.getSystem().getDisplayMetrics());
    }

    // PKCE

    public static final String generateCodeVerifier() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[64];
        secureRandom.nextBytes(bytes);
        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, so the 64 random bytes become 86 URL-safe
        // characters with no newline or '=' padding.
        String encodeToString = Base64.encodeToString(bytes, 11);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(bytes, encoding)");
        return encodeToString;
    }

    public static final String computeCodeChallenge(String codeVerifier) {
        try {
            Intrinsics.checkNotNullParameter(codeVerifier, "codeVerifier");
            // The verifier's bytes are taken in the charset UTF-8, so the challenge depends
            // on that encoding as well as on the text.
            Charset charset = Charsets.UTF_8;
            byte[] bytes = codeVerifier.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(bytes);
            // The 32-byte digest is encoded with the same flags, giving 43 characters.
            String encodeToString = Base64.encodeToString(instance.digest(), 11);

            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(digest, encoding)");
            return encodeToString;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final boolean isValidEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // An empty string is rejected before the pattern is tried, and the Patterns.EMAIL_ADDRESS
        // matcher must cover the whole string to pass.
        return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    public static final boolean isValidPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        return password.length() > 0;
    }

    public static final void notifyProfileClick(AppCompatActivity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");

        // When the flag is false or was never written, the call does nothing.
        if (AppPreferences.instance.getSharedPreferences().getBoolean("isLoginFromLaunchPage", false)) {

            Bundle extras = BundleKt.bundleOf(TuplesKt.to("isLoggedIn", true));

            org.rekotlin.Store<AppEvent> dispatcher = EventBus.getDispatcher();

            String simpleName = HomePageFragment.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "HomeFragment::class.java.simpleName");

            // The activity is held weakly so the dispatched event does not keep it from being
            // garbage collected.
            WeakReference<AppCompatActivity> weakReference = new WeakReference<>(activity);

            dispatcher.dispatch(new NavigationData(simpleName, "PROFILE_CLICK", weakReference, extras));

            // Clearing the flag after the dispatch makes this a one-time navigation; commit writes
            // synchronously, so a second call right after reads false.
            SharedPreferences sharedPreferences = AppPreferences.instance.getSharedPreferences();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isLoginFromLaunchPage", false);
            editor.commit();

        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave through a method that declares none.
        // The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...), and the method never returns normally.
        throw (T) thrown;
    }

}
