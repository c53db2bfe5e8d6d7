package app.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.boarding.Bag;
import app.boarding.LoadStatus;
import app.boarding.UiState;
import app.boarding.UpdateStage;
import app.ebt.data.LabelData;
import app.res.Framework;
import standin.BackendServer;

/** The check-in flow of CheckInViewModel against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckInFlowTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aCheckedInBagsTokenBecomesItsLabelData() {
        // Called in every test, so no test depends on another having configured Framework.
        Framework.initialise(backend.url("/ebt"), "ebt-demo-token", null, Collections.emptyMap());
        CheckInViewModel viewModel = new CheckInViewModel();
        List<LoadStatus> states = new ArrayList<>();
        viewModel.getCheckInState().observeForever(event -> states.add(event.peekContent()));
        viewModel.getBagState().observeForever(state -> { });
        viewModel.getDangerousGoodsUrl().observeForever(url -> { });

        viewModel.loadBag();
        EbtRegistrationTest.await(() -> viewModel.getBagState().getValue() instanceof UiState.Loaded);
        // Takes the second bag of the first eligible response, which is the bag whose label data
        // the assertions below expect.
        Bag bag = ((UiState.Loaded) viewModel.getBagState().getValue()).getEligibleResponses().get(0).getBags().get(1);
        assertEquals(backend.url("/ebt/checkin/dangerous-goods"), viewModel.getDangerousGoodsUrl().getValue());

        viewModel.setBag(bag);
        viewModel.checkIn();
        // Waits for either outcome so that a failed check-in ends the wait at once instead of
        // running into the timeout; the next line then requires the last state to be Success.
        EbtRegistrationTest.await(() -> states.contains(LoadStatus.Success) || states.contains(LoadStatus.Error));

        assertEquals(LoadStatus.Success, states.get(states.size() - 1));
        LabelData label = viewModel.getBagDetails().getValue();
        assertEquals("XK7Q2P", label.getPnr());
        assertEquals("TRAVELLER/ANNA MS", label.getPassengerNameData());
        assertEquals("DR0011348YAUHLHRDR,DR0101349YLHRJFKDR", label.getFlightData());
        assertEquals(348, label.getFlightDate());
    }

    @Test
    public void cancellingTheTagUpdateStopsIt() {
        Framework.initialise(backend.url("/ebt"), "ebt-demo-token", null, Collections.emptyMap());
        CheckInViewModel viewModel = new CheckInViewModel();
        List<LoadStatus> states = new ArrayList<>();
        viewModel.getCheckInState().observeForever(event -> states.add(event.peekContent()));
        viewModel.loadBag();
        EbtRegistrationTest.await(() -> viewModel.getBagState().getValue() instanceof UiState.Loaded);
        viewModel.setBag(((UiState.Loaded) viewModel.getBagState().getValue()).getEligibleResponses().get(0).getBags().get(1));
        viewModel.checkIn();
        // The stages observer is attached only after check-in succeeds, so only stages from the
        // tag update are recorded.
        EbtRegistrationTest.await(() -> states.contains(LoadStatus.Success));
        List<UpdateStage> stages = new ArrayList<>();
        viewModel.getUpdateState().observeForever(event -> stages.add(event.peekContent()));

        // The update is cancelled straight after it starts; the one second of idling lets any work
        // it had already scheduled run, and the list must still be empty.
        viewModel.startUpdate(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        viewModel.cancelUpdate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Collections.emptyList(), stages);
    }

    @Test
    public void aBagTheServiceDoesNotKnowEndsInError() {
        Framework.initialise(backend.url("/ebt"), "ebt-demo-token", null, Collections.emptyMap());
        CheckInViewModel viewModel = new CheckInViewModel();
        List<LoadStatus> states = new ArrayList<>();
        viewModel.getCheckInState().observeForever(event -> states.add(event.peekContent()));

        // No loadBag or setBag comes before this call, so the check-in has no bag.
        viewModel.checkIn();
        // Waits until a second state follows the first; the last one recorded must be Error, and
        // no label is produced.
        EbtRegistrationTest.await(() -> states.size() > 1);

        assertEquals(LoadStatus.Error, states.get(states.size() - 1));
        assertTrue(viewModel.getBagDetails().getValue() == null);
    }
}
