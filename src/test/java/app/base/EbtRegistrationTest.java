package app.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.boarding.LoadStatus;
import app.boarding.UpdateStage;
import app.ebt.reader.EbtReader;
import app.res.Framework;
import standin.BackendServer;

/** The register flow of EbtViewModel against the NFC reader and back-end stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EbtRegistrationTest {
    /**
     * Started once for the class on a free port and stopped after the last test.
     */
    private static BackendServer backend;
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty list.
     */
    private final List<UpdateStage> stages = new ArrayList<>();
    private EbtViewModel viewModel;
    private AppCompatActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        Framework.initialise(backend.url("/ebt"), "ebt-demo-token", null, Collections.emptyMap());
        // Puts a tag on the reader singleton for each test; aReaderWithoutTagEndsInError removes
        // it again.
        EbtReader.getInstance().placeTag(new EbtReader.Tag("04A2197C558190", "BRIDAVIA-01", "Flex"));
        // The activity is taken through create, start and resume so that startUpdate receives a
        // resumed activity.
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        viewModel = new EbtViewModel();
        viewModel.getUpdateState().observeForever(event -> stages.add(event.peekContent()));
        List<LoadStatus> preflight = new ArrayList<>();
        viewModel.getPreflightState().observeForever(event -> preflight.add(event.peekContent()));
        // Every test starts only after preflight has reported Success. If preflight fails, await
        // ends in a "timed out" failure.
        viewModel.preflight();
        await(() -> preflight.contains(LoadStatus.Success));
    }

    /**
     * Polls the condition for up to 10 seconds of wall time. Each round moves the main looper's
     * clock forward 100 ms and then sleeps 10 ms, so work on other threads can post results. When
     * time runs out, the assertion fails with "timed out"; an interrupt is turned into an
     * AssertionError.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Returns null when no stage has been recorded yet, so the await conditions simply keep
     * polling.
     */
    private UpdateStage last() {
        return stages.isEmpty() ? null : stages.get(stages.size() - 1);
    }

    @Test
    public void registrationRunsDiscoveryUpdateAndVerifyToSuccess() {
        viewModel.startUpdate(activity);
        // Waits for either end stage, so a failed registration stops the wait early instead of
        // timing out.
        await(() -> last() == UpdateStage.SUCCESS || last() == UpdateStage.ERROR);

        // The first stage recorded is the tag detection; the last is SUCCESS, with progress at
        // 100.
        assertEquals(UpdateStage.NFC_DETECTED, stages.get(0));
        assertEquals(UpdateStage.SUCCESS, last());
        assertEquals(Float.valueOf(100f), viewModel.getUpdateProgress().getValue());
        // The back end named the tag a Bridavia Flex; the tag now holds its owner in block 0.
        assertEquals(Integer.valueOf(com.bridavia.ebtframework.R.drawable.bridavia_ic_tag_flex), viewModel.getResultCode().getValue());
        assertNotEquals("00", EbtReader.getInstance().getTag().block(0));
    }

    @Test
    public void aReaderWithoutTagEndsInError() {
        // With no tag on the reader, the only wait is the session timeout: the looper is moved
        // forward by exactly that long, and exactly one ERROR stage must appear.
        EbtReader.getInstance().placeTag(null);
        viewModel.startUpdate(activity);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SessionTimeoutKt.getSessionTimeoutMillis()));

        assertEquals(Collections.singletonList(UpdateStage.ERROR), stages);
    }

    @Test
    public void cancellingStopsTheSessionUntilTheNextStart() {
        viewModel.startUpdate(activity);
        viewModel.cancelUpdate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.emptyList(), stages);

        // A later start still runs to SUCCESS, so cancelling does not leave the view model unable
        // to start again.
        viewModel.startUpdate(activity);
        await(() -> last() == UpdateStage.SUCCESS || last() == UpdateStage.ERROR);
        assertEquals(UpdateStage.SUCCESS, last());
    }

    @Test
    public void anotherUsersTagCannotBeDeregistered() {
        viewModel.startUpdate(activity);
        await(() -> last() == UpdateStage.SUCCESS);
        // Framework is configured again with a different token; setUp restores the normal token
        // before the next test.
        Framework.initialise(backend.url("/ebt"), "someone-else", null, Collections.emptyMap());
        EbtViewModel other = new EbtViewModel();
        List<UpdateStage> otherStages = new ArrayList<>();
        other.getUpdateState().observeForever(event -> otherStages.add(event.peekContent()));

        // This view model calls startEbtUpdate on the tag the first user just registered, and the
        // last stage it records must be ERROR.
        other.startEbtUpdate(activity);
        await(() -> otherStages.contains(UpdateStage.ERROR) || otherStages.contains(UpdateStage.SUCCESS));

        assertEquals(UpdateStage.ERROR, otherStages.get(otherStages.size() - 1));
    }
}
