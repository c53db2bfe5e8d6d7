/*
 * Attaches three callbacks to the forgot-password controller, posts its events, and checks the
 * exact order of the calls the callbacks record.
 */
package ui.forgotpassword;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.rekotlin.Store;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordControllerTest {
    @Test
    public void submitShowsLoadingAndAnAvailableIdShowsTheConfirmation() {
        // The event bus first gets a fresh store, with AuthStateMapper::mapState as its reducer
        // and a null starting state.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        ForgotPasswordController footer = new ForgotPasswordController(new Fragment(), RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        footer.setOnValidCallback(() -> { calls.add("loading"); return Unit.INSTANCE; });
        footer.setOnInvalidCallback(() -> { calls.add("hide"); return Unit.INSTANCE; });
        footer.setOnCompleteCallback(() -> { calls.add("confirmation"); return Unit.INSTANCE; });
        footer.subscribe();

        // The submit flow of the forgot-password screen: retry, then remember-me for an available id.
        footer.postRetryEvent();
        footer.postRememberMeEvent(true);
        footer.unsubscribe();
        // Start is posted after unsubscribe and adds nothing, so the list still ends at
        // "confirmation".
        footer.postStartEvent();

        // Four calls in this order, including two "loading" entries that are expected to stay
        // separate.
        assertEquals(Arrays.asList("hide", "loading", "loading", "confirmation"), calls);
    }
}
