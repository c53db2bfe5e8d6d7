/*
 * Sets up the add-trip bottom sheet: a title, a two-tab pager and screen tracking as the user
 * switches tabs. onShown calls init, which sets the title and loads the tabs, and then tracks tab
 * 0. Tab order depends on the remote "defaultTripSearch" value: when it is "TICKET", the
 * ticket-number tab comes first. trackTab reverses that swap, so each position still reports the
 * right screen. The dialog is held weakly, and the tabs are skipped if it is gone.
 */
package trip.add;

import pager.TabPagerAdapter;
import app.valvofen.view.TabScreenView;
import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import strings.RemoteConfig;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AddTripPagerPresenter {
    private final TabScreenView container;
    private WeakReference<Context> context;
    /**
     * Held weakly so the presenter does not keep a closed dialog alive.
     */
    private WeakReference<BottomSheetDialogFragment> dialog;

    public AddTripPagerPresenter(Context context, BottomSheetDialogFragment dialog, TabScreenView addTripContainerInterface) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(addTripContainerInterface, "addTripContainerInterface");
        this.container = addTripContainerInterface;
        this.context = new WeakReference<>(context);
        this.dialog = new WeakReference<>(dialog);
    }

    /**
     * init must run first, so the pager listener added in setupPager only covers later page
     * changes; that is why tab 0 is tracked by hand here.
     */
    public void onShown() {
        init();
        // The first tracked screen is the tab at position 0.
        trackTab(0);
    }

    public void init() {
        setTitle();
        loadTabs();
    }

    public void setTitle() {
        // Text comes from the remote string table, so its content depends on configuration, not
        // code.
        this.container.getTitleView().setText(RemoteConfig.appStrings.getString("tx_merciapps_add_trip"));
    }

    public void loadTabs() {
        FragmentManager fragmentManager;
        Fragment dialogFragment = this.dialog.get();
        // Returns without building tabs if the dialog has been collected or has no child fragment
        // manager; the title is still set in that case.
        if (dialogFragment == null || (fragmentManager = dialogFragment.getChildFragmentManager()) == null) {
            return;
        }
        ArrayList<String> buildTabTitles = buildTabTitles();
        // The adapter receives the tab count, and the pager receives the titles separately; both
        // come from the same list, so they cannot disagree.
        this.container.getViewPager().setAdapter(new TabPagerAdapter(fragmentManager, buildTabTitles.size()), buildTabTitles);
        setupPager();
    }

    // The ticket number tab comes first when it is the default search type
    private ArrayList<String> buildTabTitles() {
        ArrayList<String> arrayList = new ArrayList<>();
        RemoteConfig.AppStringsAccessor appStringsAccessor = RemoteConfig.appStrings;
        arrayList.add(appStringsAccessor.getString("tx_merci_checkin_bookingref"));
        // When the default is "TICKET", the ticket title goes in at index 0, giving [ticket,
        // booking ref]; otherwise the order is [booking ref, ticket].
        if (Intrinsics.areEqual(appStringsAccessor.getConfigValue("defaultTripSearch"), "TICKET")) {
            arrayList.add(0, appStringsAccessor.getString("tx_merci_text_ticketnumber"));
        } else {
            arrayList.add(appStringsAccessor.getString("tx_merci_text_ticketnumber"));
        }
        return arrayList;
    }

    private void setupPager() {
        // A new listener is added on each loadTabs call, so calling init again stacks another
        // listener and each page change is then tracked more than once.
        this.container.getViewPager().getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                AddTripPagerPresenter.this.trackTab(position);
            }
        });
    }

    private void trackTab(int position) {
        // Maps a displayed position back to the booking-ref-first order. For example, with the
        // "TICKET" default, position 0 becomes 1 and is reported as the ticket-number screen.
        if (Intrinsics.areEqual(RemoteConfig.appStrings.getConfigValue("defaultTripSearch"), "TICKET") && (position == 0 || position == 1)) {
            position = 1 - position;
        }
        // Positions other than 0 and 1 report nothing.
        if (position != 0) {
            if (position == 1) {
                SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.ADD_TRIP_TICKET_NUMBER);
                return;
            }
            return;
        }
        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.ADD_TRIP_BOOKING_REFERENCE);
    }
}
