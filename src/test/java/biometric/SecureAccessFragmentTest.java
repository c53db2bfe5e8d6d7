/*
 * Two checks on secure access. The first flips the shadowed system biometric manager and reads
 * `BiometricAuthenticator.isBiometricAvailable` after each change. The second hosts a fresh
 * `SecureAccessFragment` twice, each in its own activity. It clicks the consent page's secondary
 * button and then the primary button, and after each click reads `ALLOW_SECURE_ACCESS` from
 * `AppPreferences`.
 */
package biometric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ConsentPageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import preferences.AppPreferences;

/** Secure access is offered when the device can authenticate; enabling it keeps the opt-in, "no thanks" keeps none. */
@RunWith(RobolectricTestRunner.class)
public class SecureAccessFragmentTest {
    @Test
    public void biometricAvailabilityFollowsTheSensor() {
        // `Shadow.extract` returns Robolectric's shadow of the system `BiometricManager`, whose
        // `canAuthenticate` answer the test sets directly.
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        assertFalse(BiometricAuthenticator.INSTANCE.isBiometricAvailable(RuntimeEnvironment.getApplication()));
        sensor.setCanAuthenticate(true);
        assertTrue(BiometricAuthenticator.INSTANCE.isBiometricAvailable(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void enablingSecureAccessKeepsTheOptIn() {
        // Preferences are initialised before any fragment exists, because the click handlers write
        // the opt-in there.
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        SecureAccessFragment skipped = SecureAccessFragment.FACTORY.create(null);
        // `commitNow` attaches the fragment synchronously, so `requireView` works on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, skipped).commitNow();
        ConsentPageBinding.bind(skipped.requireView()).consentPage.getSecondaryButton().performClick();
        // Idling the main looper runs any work the click posted before the preference is read.
        shadowOf(getMainLooper()).idle();
        // The default is false, so this passes whether the skip stored false or stored nothing.
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("ALLOW_SECURE_ACCESS", false));

        // The skip runs first, so the true read later can only come from the primary button.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SecureAccessFragment enabled = SecureAccessFragment.FACTORY.create(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, enabled).commitNow();
        ConsentPageBinding.bind(enabled.requireView()).consentPage.getPrimaryButton().performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("ALLOW_SECURE_ACCESS", false));
    }
}
