/*
 * Shows boarding passes in a bottom sheet as swipeable pages, and first fills in a missing fare
 * family. onCreateView reads the passes from the arguments and inflates the layout. onViewCreated
 * then either restarts the activity or calls checkPnrAndFetch. That method looks the fare family
 * up in EntryStore, then through TripListStore, before rendering, or renders at once. Every path
 * ends in renderBoardingPasses, which rebuilds the adapter, title and dots and reports the screen.
 * Brightness is raised to full while the sheet is shown and restored on stop, with
 * originalBrightness holding the saved level in between.
 */
package boardingpass;

import kotlin.text.StringsKt;

import timber.log.Timber;

import flights.BoardingPass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.PagerHeaderBinding;
import app.booking.model2.TripObject;
import app.booking.model2.TripSegment;
import app.callbacks.PairCallback;
import app.callbacks.StringCallback;
import app.password.ScreenViewBottomSheet;
import app.res.Colors;
import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;

import airline.auth.ActivityRestarter;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.parser.TripListStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.BoardingPassParser;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import strings.RemoteConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassDetailsFragment extends ScreenViewBottomSheet {
    public static final Companion Companion = new Companion(null);
    private PagerHeaderBinding binding;
    /**
     * Filled from the "boardingPassData" argument in onCreateView. It is also the list the adapter
     * pages through, so fare families set on these objects show up on re-render.
     */
    private ArrayList<BoardingPass> boardingPassDetailsViews;
    private BoardingPassAdapter boardingPassAdapter;
    private ViewPager2 viewPager;
    private AppCompatActivity safeActivity;
    private PairCallback analyticsTracker;
    private StringCallback screenTracker;
    /**
     * Null means no level is saved. onStart relies on this to tell whether brightness still needs
     * raising.
     */
    private Float originalBrightness;
    /**
     * Page index carried across adapter rebuilds so the user stays on the same pass.
     */
    private int currentPage;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The trackers are kept in fields rather than in the arguments bundle. The screen view is
         * stored only when the fragment already has an arguments bundle; otherwise it is dropped.
         */
        public final BoardingPassDetailsFragment newInstance(
                StringCallback screenTracker,
                PairCallback analyticsTracker,
                SolraRenScreen screenView) {
            BoardingPassDetailsFragment fragment = new BoardingPassDetailsFragment();
            Bundle arguments;
            if (screenView != null) {
                arguments = fragment.getArguments();
                if (arguments != null) {
                    ScreenViewBottomSheet.ScreenViewArgs screenViewArgs = ScreenViewBottomSheet.ARGS;
                    screenViewArgs.putScreenView(arguments, screenView);
                }
            }

            fragment.setScreenTracker(screenTracker);
            fragment.setAnalyticsTracker(analyticsTracker);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Runs on the UI thread after a fare-family lookup. It does nothing once onDestroyView has
     * cleared the binding, because getBinding would throw on a destroyed view.
     */
    private static final void hideLoadingAndRestorePage(BoardingPassDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.binding == null) {
            return;
        }
        fragment.setLoadingVisible(false);
        fragment.saveCurrentPageAndRender();
    }

    /**
     * Puts back the level saved by dimScreenBrightness, for example -1.0, which Android treats as
     * no override. Clearing the field afterwards lets onStart raise the brightness again.
     */
    private final void restoreBrightness() {
        if (this.originalBrightness != null) {
            float restore = ((Number)this.originalBrightness).floatValue();
            WindowManager.LayoutParams params = null;
            Activity activity = this.getActivity();
            Window window = activity != null ? activity.getWindow() : null;
            if (window != null) {
                params = window.getAttributes();
            }

            if (params != null) {
                params.screenBrightness = restore;
            }

            Activity currentActivity = this.getActivity();
            if (currentActivity != null) {
                Window currentWindow = currentActivity.getWindow();
                if (currentWindow != null) {
                    currentWindow.setAttributes(params);
                }
            }

            this.originalBrightness = null;
        }

    }

    private final void subscribeToEvents() {
        Context it = this.getContext();
        if (it != null) {
            // Sets the status bar to the app's status-bar colour while the sheet is shown.
            ContextUtilsKt.setStatusBarColor2(it, this, Colors.statusBar);
        }

    }

    private final void setLoadingVisible(boolean visible) {
        View loadingIndicator = this.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(loadingIndicator, "binding.loadingIndicator");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden indicator takes no layout space.
        loadingIndicator.setVisibility(visible ? 0 : 8);
    }

    /**
     * The spinner shown here is hidden only by hideLoadingAndRestorePage, which every branch below
     * reaches through applyFareFamilyOrFallback. lastName is not used by EntryStore and is only
     * passed on to the API fallback.
     */
    private final void fetchFareFamily(String pnr, String lastName) {
        this.setLoadingVisible(true);
        EntryStore.instance.fetchTripList(pnr, new Function1() {
            @Override
            public Object invoke(Object o) {
                this.onTripsLoaded((ArrayList<TripObject>)o);
                return Unit.INSTANCE;
            }

            public final void onTripsLoaded(ArrayList<TripObject> tripsObjectList) {
                Intrinsics.checkNotNullParameter(tripsObjectList, "trips");
                // An empty stored trip list falls back to the network lookup. Otherwise the stored
                // trips are searched and whatever they yield, including null, is applied without
                // calling the API.
                if (!(tripsObjectList.isEmpty() ^ true)) {
                    BoardingPassDetailsFragment.this.requestFareFamilyFromApi(pnr, lastName);
                } else {
                    String fareFamily = BoardingPassDetailsFragment.this.findFareFamilyInTrips(tripsObjectList);
                    BoardingPassDetailsFragment.this.applyFareFamilyOrFallback(fareFamily);
                }

            }
        });
    }

    /**
     * Only the first boarding pass is matched against the trips. A segment counts as a match only
     * when both airport codes and the departure minute agree. Any exception returns null, so
     * callers fall back to rendering without a fare family.
     */
    private final String findFareFamilyInTrips(List<TripObject> trips) {
        try {
            BoardingPass passDto = CollectionsKt.firstOrNull(this.boardingPassDetailsViews);
            if (passDto == null) {
                Timber.i("No boarding pass available to extract fare family.");
                return null;
            }

            String depName = passDto.getDepartureAirport();
            String arrName = passDto.getArrivalAirport();
            String dateStr = passDto.getDateTime();

            // The pattern is a two-digit day, a three-letter English month, a four-digit year, a
            // space, then 24-hour hours and minutes. The time is read as UTC. Locale.ENGLISH keeps
            // month abbreviations parseable on devices set to other languages.
            SimpleDateFormat inputFormat = new SimpleDateFormat("ddMMMyyyy HHmm", Locale.ENGLISH);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Long targetMinutes = null;

            try {
                Date parsedDate = inputFormat.parse(dateStr);
                if (parsedDate != null) {
                    // Whole minutes since the epoch. For example, 90,000 ms divided by 60,000
                    // gives 1, so seconds and milliseconds are ignored in the comparison.
                    targetMinutes = parsedDate.getTime() / 60000L;
                }
            } catch (Exception parseError) {
                // A failed parse leaves targetMinutes null, so no segment can match and the method
                // returns null.
                Timber.e(parseError, "Failed to parse target date: " + dateStr);
            }

            // First segment with the same airports and departure minute as the first boarding pass
            TripSegment matchingSegment = null;

            for (TripObject trip : trips) {
                Iterator<TripSegment> segments = trip.getSegments().iterator();

                while (segments.hasNext()) {
                    TripSegment it = segments.next();
                    if (Intrinsics.areEqual(it.getDepartureAirportCode(), depName) && Intrinsics.areEqual(it.getArrivalAirportCode(), arrName)) {
                        // The segment time is scaled the same way as the parsed date, so both
                        // sides compare in whole minutes.
                        long actualMinutes = it.getDepartureDateTime() / 60000L;
                        if (targetMinutes != null && actualMinutes == targetMinutes) {
                            matchingSegment = it;
                            break;
                        }
                    }
                }

                // Stops the outer loop too, so the first match across all trips wins.
                if (matchingSegment != null) {
                    break;
                }
            }

            String fareFamily;
            if (matchingSegment != null) {
                fareFamily = matchingSegment.getFareFamily();
            } else {
                fareFamily = null;
            }

            return fareFamily;
        } catch (Exception error) {
            Timber.e(error, "Error extracting fare family");
            return null;
        }
    }

    /**
     * Called when local storage has no trips. Without a context the API cannot be called, so
     * rendering goes ahead with no fare family.
     */
    private final void requestFareFamilyFromApi(String pnr, String lastName) {
        Context context = this.getContext();
        if (context == null) {
            this.applyFareFamilyOrFallback((String)null);
        } else {
            TripListStore.INSTANCE.fetchTripsByRecLoc(context, lastName, pnr, new Function1() {
                @Override
                public Object invoke(Object o) {
                    this.onFareFamilyLoaded((List<TripObject>)o);
                    return Unit.INSTANCE;
                }

                // A null list, meaning a failed request, and a list with no match are handled the
                // same way: a null fare family is applied and the passes render as they are.
                public final void onFareFamilyLoaded(List<TripObject> trips) {
                    String familyStr = null;
                    if (trips != null) {
                        familyStr = BoardingPassDetailsFragment.this.findFareFamilyInTrips(trips);
                    }

                    if (familyStr == null) {
                        Timber.d("API returned no fare family or failed");
                    }

                    BoardingPassDetailsFragment.this.applyFareFamilyOrFallback(familyStr);
                }
            });
        }

    }

    /**
     * Skipped once the fragment is detached. The current page is read before renderBoardingPasses
     * replaces the adapter, so the rebuilt pager can return to it.
     */
    private final void saveCurrentPageAndRender() {
        if (this.getContext() != null) {
            ViewPager2 pager = this.viewPager;
            if (pager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                pager = null;
            }

            this.currentPage = pager.getCurrentItem();
            this.renderBoardingPasses();
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, when binding is null.
     */
    private final PagerHeaderBinding getBinding() {
        PagerHeaderBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    private final void setTabLayoutVisibility(List<BoardingPass> bpList) {
        // For example, three passes show the dots and a single pass hides them.
        if (bpList.size() > 1) {
            View tabLayout = this.getBinding().dotsIndicator;
            Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tabLayout");
            tabLayout.setVisibility(0);
        } else {
            View tabLayout = this.getBinding().dotsIndicator;
            Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tabLayout");
            tabLayout.setVisibility(8);
        }
    }

    // Saves the current screen brightness and raises it to full
    private final void dimScreenBrightness() {
        FragmentActivity hostActivity = getActivity();
        AppCompatActivity activity;
        if (hostActivity instanceof AppCompatActivity) {
            activity = (AppCompatActivity)hostActivity;
        } else {
            activity = null;
        }

        if (activity != null) {
            // The level in use is saved before the override. restoreBrightness can then put it
            // back, and onStart can tell from the non-null field that the override is active.
            this.originalBrightness = activity.getWindow().getAttributes().screenBrightness;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = 1.0F;
            activity.getWindow().setAttributes(params);
        }

    }

    // The fare family is only fetched when some boarding pass has no ticket number
    private final void checkPnrAndFetch() {
        // Set to true at the first pass whose ticket number is null or empty.
        boolean missingTicketsOrFares = false;

        ArrayList<BoardingPass> passes = this.boardingPassDetailsViews;
        if (passes == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
            passes = null;
        }

        for (BoardingPass pass : passes) {
            CharSequence ticketNumber = pass.getTicketNumber();
            if (ticketNumber == null || ticketNumber.length() == 0) {
                missingTicketsOrFares = true;
                break;
            }
        }

        if (missingTicketsOrFares) {
            ArrayList<BoardingPass> candidates = this.boardingPassDetailsViews;
            if (candidates == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                candidates = null;
            }

            BoardingPass source = null;
            // Uses the first pass that has both a non-blank PNR and a non-blank last name. Passes
            // with only one of the two are skipped.
            for (BoardingPass it : candidates) {
                String pnr = it.getPnr();
                if (pnr == null || StringsKt.isBlank(pnr)) {
                    continue;
                }

                String lastName = it.getLastName();
                if (lastName != null && !StringsKt.isBlank(lastName)) {
                    source = it;
                    break;
                }
            }

            String pnrSource = null;
            if (source != null) {
                pnrSource = source.getPnr();
            }

            String lastNameSource = null;
            if (source != null) {
                lastNameSource = source.getLastName();
            }

            // Both values come from the same pass, so they are either both set or both null.
            if (pnrSource != null && lastNameSource != null) {
                this.fetchFareFamily(pnrSource, lastNameSource);
            } else {
                Timber.i("Missing PNR or Last Name. Cannot fetch fare family.");
                this.saveCurrentPageAndRender();
            }
        } else {
            this.saveCurrentPageAndRender();
        }

    }

    /**
     * Needs at least one pass, because the title reads the first pass's cities. Screen and
     * analytics reporting below run even when the list is null.
     */
    private final void renderBoardingPasses() {
        if (this.boardingPassDetailsViews != null) {
            ArrayList<BoardingPass> passes = this.boardingPassDetailsViews;
            BoardingPassAdapter adapter = null;
            if (passes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                passes = null;
            }

            String departure = String.valueOf(passes.get(0).getDepartureCity());
            passes = this.boardingPassDetailsViews;
            if (passes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                passes = null;
            }

            String arrival = String.valueOf(passes.get(0).getArrivalCity());
            String[] cities = new String[]{departure, arrival};
            // The remote-config template is filled with the departure and arrival city of the
            // first pass, in that order.
            this.getBinding().titleText.setText(StringUtilsKt.fillPlaceholders(RemoteConfig.instance.getString("tx_merciapps_mbp_from_to"), CollectionsKt.listOf(cities)));
            passes = this.boardingPassDetailsViews;
            if (passes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                passes = null;
            }

            // A new adapter on every render makes the pages rebind with any fare family applied
            // since the last render.
            this.boardingPassAdapter = new BoardingPassAdapter(passes);
            ViewPager2 pager = this.viewPager;
            if (pager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                pager = null;
            }

            BoardingPassAdapter currentAdapter = this.boardingPassAdapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassAdapter");
            } else {
                adapter = currentAdapter;
            }

            pager.setAdapter(adapter);
            pager = this.viewPager;
            if (pager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                pager = null;
            }

            passes = this.boardingPassDetailsViews;
            if (passes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                passes = null;
            }

            // Keeps every pass page alive instead of recreating pages during swipes. For example,
            // four passes keep four pages.
            pager.setOffscreenPageLimit(passes.size());
            DotsIndicator dotsIndicator = this.getBinding().dotsIndicator;
            dotsIndicator.getClass();
            // Shown unconditionally here; setTabLayoutVisibility below hides the dots again when
            // there is a single pass.
            dotsIndicator.setVisibility(0);


            ViewPager2 indicatorPager = this.viewPager;
            if (indicatorPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                indicatorPager = null;
            }

            dotsIndicator.setViewPager2(indicatorPager);
            indicatorPager = this.viewPager;
            if (indicatorPager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                indicatorPager = null;
            }

            // Re-applies the page saved in saveCurrentPageAndRender after the adapter swap.
            indicatorPager.setCurrentItem(this.currentPage);
            passes = this.boardingPassDetailsViews;
            if (passes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                passes = null;
            }

            this.setTabLayoutVisibility(passes);
        }

        StringCallback tracker = this.screenTracker;
        if (tracker != null) {
            tracker.onString("BOARDING_PASS_DETAILS");
        }

        // The "SOURCE" argument is used only when it is a String. Otherwise the empty string is
        // reported as the source.
        Bundle arguments = this.getArguments();
        String source = "";
        if (arguments != null) {
            Object sourceValue = arguments.get("SOURCE");
            String sourceString = sourceValue instanceof String ? (String)sourceValue : null;
            if (sourceString != null) {
                source = sourceString;
            }
        }

        PairCallback pairTracker = this.analyticsTracker;
        if (pairTracker != null) {
            pairTracker.onPair(source, "BOARDING_PASS_DETAILS");
        }

    }

    private final void applyFareFamilyOrFallback(String fareFamily) {
        // Null and whitespace-only values both count as missing. In that case the passes stay
        // unchanged and are not merged.
        boolean hasValidFareFamily = !(fareFamily == null || StringsKt.isBlank(fareFamily));
        if (hasValidFareFamily) {

            ArrayList<BoardingPass> passes = this.boardingPassDetailsViews;
            if (passes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                passes = null;
            }

            for (BoardingPass it : passes) {
                // The same fare family is written to every pass, not only to the first pass it was
                // matched from.
                it.setFareFamily(fareFamily);
            }

            BoardingPassParser parser = BoardingPassParser.INSTANCE;
            passes = this.boardingPassDetailsViews;
            if (passes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boardingPassDetailsViews");
                passes = null;
            }

            // The updated passes go to the parser, which hands its flight list to
            // FlightListEventPublisher for broadcasting.
            parser.loadAndMergeFlights(passes, FlightListEventPublisher.INSTANCE);
        }

        Activity activity = this.getActivity();
        if (activity != null) {
            BoardingPassDetailsFragment fragment = this;
            // This method is reached from fetch callbacks, so the view work is posted to the UI
            // thread. Nothing runs if the fragment has no activity by then.
            activity.runOnUiThread(() -> {
                hideLoadingAndRestorePage(fragment);
            });
        }

    }

    public final void setAnalyticsTracker(PairCallback tracker) {
        this.analyticsTracker = tracker;
    }

    public final void setScreenTracker(StringCallback tracker) {
        this.screenTracker = tracker;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Raises brightness again after a stop has put it back.
        if (this.originalBrightness == null && this.binding != null) {
            this.dimScreenBrightness();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.restoreBrightness();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The pager must be stored before checkPnrAndFetch, because rendering reads viewPager.
        ViewPager2 pager = this.getBinding().pager;
        Intrinsics.checkNotNullExpressionValue(pager, "binding.viewPager");
        this.viewPager = pager;
        // When a restart is required no passes are loaded or rendered. Brightness is still raised
        // and the screen still tracked.
        if (RemoteConfig.instance.isRestartRequired()) {
            ActivityRestarter restarter = ActivityRestarter.INSTANCE;
            AppCompatActivity activity = this.safeActivity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("safeActivity");
                activity = null;
            }

            restarter.restartActivity(activity);
        } else {
            this.checkPnrAndFetch();
        }

        this.dimScreenBrightness();
        SolraRenManager.instance.trackScreen(SolraRenScreen.BOARDING_PASS_DETAIL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            ArrayList parcelableArrayList = arguments.getParcelableArrayList("boardingPassData");
            ArrayList boardingPasses = null;
            Timber.d(String.valueOf(parcelableArrayList != null ? Integer.valueOf(parcelableArrayList.size()) : null));
            Bundle currentArguments = this.getArguments();
            if (currentArguments != null) {
                boardingPasses = currentArguments.getParcelableArrayList("boardingPassData");
            }

            // Throws if the arguments exist but carry no "boardingPassData" list. Without
            // arguments the field stays null, and rendering skips the pager.
            Intrinsics.checkNotNull(boardingPasses);
            this.boardingPassDetailsViews = boardingPasses;
        }

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // safeActivity stays unset when there is no activity, and onViewCreated then throws if
            // a restart is needed.
            this.safeActivity = (AppCompatActivity)activity;
        }

        // attachToRoot is false because the fragment framework attaches the returned root itself.
        this.binding = PagerHeaderBinding.inflate(inflater, container, false);
        this.subscribeToEvents();
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding is what makes hideLoadingAndRestorePage ignore lookups that finish
        // after the view is gone.
        this.binding = null;
    }
}
