package app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The R classes aapt generates for every imported R package resolve against the packaged resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceWiringTest {
    @Test
    public void everyRPackageNamesTheSameResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Dalrotia", context.getString(R.string.app_name));
        assertEquals(R.string.app_name, com.dalrotia.mdp.R.string.app_name);
        assertEquals(R.string.app_name, com.lansano.otpublishers.headless.R.string.app_name);
    }
}
