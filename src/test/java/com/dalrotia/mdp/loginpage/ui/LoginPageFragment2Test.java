/*
 * Drives the login pager fragment inside an AppCompatActivity. It records each screen name the
 * pager reports through the callback given to newInstance, then clicks Register and Login and
 * finds the fragments they open in the activity's fragment manager. The AppPreferences and
 * RequestManager singletons are initialised with the application first. The main looper is idled
 * after each transaction and click, so posted fragment work has run before anything is asserted.
 */
package com.dalrotia.mdp.loginpage.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerCardBinding;
import app.network2.RequestManager;

import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import register.RegisterFragment;

/** The login pager opens and reports its screen; Register opens the registration pages, Login the login sheet. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageFragment2Test {

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager, or
     * null when none matches. Only that manager's own fragments are searched, not their child
     * fragments.
     */
    private static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Walks the view tree depth-first and returns true as soon as any RegistrationFormEditText has
     * its error text VISIBLE. A RegistrationFormEditText returns its own answer without its
     * children being searched.
     */
    private static boolean errorShown(View view) {
        if (view instanceof RegistrationFormEditText) {
            return ((RegistrationFormEditText) view).getErrorText().getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (errorShown(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void registerShowsTheRegistrationPagesAndLoginTheSheet() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> screens = new ArrayList<>();
        // screens::add collects every screen name the pager reports. After idling, the list must
        // hold exactly one entry, "LOGIN_PAGE_FRAGMENT".
        LoginPageFragment2 pager = LoginPageFragment2.Companion.newInstance(screens::add);
        // commitNow attaches the pager synchronously, so requireView works once the looper has
        // been idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("LOGIN_PAGE_FRAGMENT"), screens);

        PagerCardBinding binding = PagerCardBinding.bind(pager.requireView());
        binding.register.performClick();
        shadowOf(getMainLooper()).idle();
        RegisterFragment register = shown(activity, RegisterFragment.class);
        assertNotNull(register);
        ViewPager2 pages = register.requireView().findViewById(app.R.id.registerPager);
        // The registration pager holds exactly two pages.
        assertEquals(2, pages.getAdapter().getItemCount());

        // An empty first page does not advance: its mandatory fields show their messages.
        register.requireView().findViewById(app.R.id.registerNext).performClick();
        shadowOf(getMainLooper()).idle();
        // The current item stays 0, so Next did not advance to the second page.
        assertEquals(0, pages.getCurrentItem());
        assertTrue(errorShown(register.requireView()));

        register.dismiss();
        binding.login.performClick();
        shadowOf(getMainLooper()).idle();
        // Login is checked by finding a LoginPageFragment among the activity's fragments.
        assertNotNull(shown(activity, LoginPageFragment.class));
    }
}
