package app.checkin;

import app.binding.PageHeaderTabBinding;
import app.callbacks.StringCallback;
import strings.RemoteConfig;
import resources.DrawableIds;
import app.service.CheckinService;
import app.text.ContextUtilsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implement utilities to redirect the user to the right checkin
 */
public final class CheckinFragment extends Fragment implements StringCallback {

    /**
     * Construct Checkin method fragment
     */
    public static final Companion FACTORY = new Companion(null);

    public PageHeader pageHeader;
    private CheckinService checkinService;
    private boolean displayBack;
    private PageHeaderTabBinding binding;
    private Context context;
    private StringCallback callbacks;

    /**
     * Factory to build CheckinFragment
     */
    public static final class Companion {
        private Companion() {
        }

        public CheckinFragment newInstance(StringCallback fragmentCallbacks) {
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            var checkinFragment = new CheckinFragment();
            // Callbacks are set only through this factory. An instance created any other way has
            // null callbacks, which is why onViewCreated checks before notifying.
            checkinFragment.callbacks = fragmentCallbacks;
            return checkinFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Defines names of methods
     */
    public enum CheckinMethod {
        /** Ids of booking checkin method */BookingRef("REC_LOC", CheckinFragment2.Companion.newInstance("REC_LOC"), RemoteConfig.INSTANCE.getText("tx_merci_checkin_bookingref")),
        /** Ids of Ticket checkin method */TicketNumber("E_TKT", CheckinFragment2.Companion.newInstance("E_TKT"), RemoteConfig.INSTANCE.getText("tx_merci_text_ticketnumber")),
        /** Ids of frequent flyer checkin method */FrequentFlyer("FF_NUM", CheckinFragment2.Companion.newInstance("FF_NUM"), RemoteConfig.INSTANCE.getText("tx_merciapps_lbl_frequent_flyer"));

        /**
         * Each constant builds its fragment and reads its label once, when the enum is first used.
         * Every pager setup builds its own fragment instances and reuses the labels read at
         * that moment.
         */
        private final String id;
        private final Fragment fragment;
        private final String label;

        public static final Companion Companion = new Companion(null);

        public final Fragment getFragment() {
            return fragment;
        }

        public final String getLabel() {
            return label;
        }

        public final String getId() {
            return id;
        }

        /**
         * allows to retrieve CheckinMethod from ids
         */
        public static final class Companion {

            /**
             * Retrieve list of CheckinMethod matching the passed Ids
             */
            public final List<CheckinMethod> fromIds(List<String> ids) {
                // Results keep enum declaration order, not the order of ids. Unknown or repeated
                // ids add nothing, and an empty list gives an empty result.
                Intrinsics.checkNotNullParameter(ids, "ids");
                var checkinMethods = CheckinMethod.values();
                var result = new ArrayList<CheckinMethod>();
                for (var method : checkinMethods) {
                    if (ids.contains(method.getId())) {
                        result.add(method);
                    }
                }
                return result;
            }

            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        CheckinMethod(String id, Fragment fragment, String label) {
            this.id = id;
            this.fragment = fragment;
            this.label = label;
        }
    }

    /**
     * Binding is assigned in onCreateView and cleared in onDestroyView, so this is only meaningful between the two.
     */
    private PageHeaderTabBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }


    private void setHeaderTitle() {
        var remoteConfig = RemoteConfig.INSTANCE;
        getBinding().checkinHeader.getPageHeaderText().setText(remoteConfig.getText("tx_merciapps_mytrip_checkin"));
    }

    private void setupBackButton() {
        if (displayBack) {
            getPageHeader().setIconEnabled(true);
            var backIcon = getPageHeader().getPageHeaderIcon();
            backIcon.setVisibility(View.VISIBLE);
            // Context is assigned in onCreateView only when getContext returned non-null, so the icon lookup depends
            // on that having happened.
            backIcon.setImageDrawable(ContextUtilsKt.getDrawable(this.context, DrawableIds.BACK_ARROW));
            backIcon.setOnClickListener(view -> {
                goBack(this, view);
            });
        }
    }

    private static void goBack(CheckinFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // With no activity the click does nothing.
        var activity = this$0.getActivity();
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }

    /**
     * Positions are CheckinMethod ordinals. Positions above 2 track nothing.
     */
    private void trackCheckinStep(int position) {
        switch (position) {
            case 0:
                SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.CHECK_IN_BOOKING_REF);
                break;
            case 1:
                SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.CHECK_IN_TICKET_NUMBER);

                break;
            case 2:
                SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.CHECK_IN_LOYALTY_PROGRAMME);

                break;
        }
    }


    private void setupViewPager() {
        var idsAsString = RemoteConfig.INSTANCE.getConfig("ssciIdcForms");
        // fromIds compares whole strings, so each piece of the comma-separated value must equal
        // REC_LOC, E_TKT or FF_NUM exactly.
        var ids = StringsKt.split(idsAsString, new String[]{","}, false, 0);
        var methods = CheckinMethod.Companion.fromIds(ids);
        var fragments = new ArrayList<Fragment>(CollectionsKt.collectionSizeOrDefault(methods, 10));
        for (var item : methods) {
            fragments.add(CheckinFragment2.Companion.newInstance(item.getId()));
        }

        var labels = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(methods, 10));
        for (var item : methods) {
            labels.add(item.getLabel());
        }

        var pager = getBinding().checkinViewPager;
        Intrinsics.checkNotNullExpressionValue(pager, "binding.checkinViewPager");
        var fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        // Fragments and labels come from the same methods list, so index i of each belongs to the
        // same method.
        pager.setupPages(fragmentManager, fragments, labels);
        // This listener tracks only page changes. The first page is tracked separately at the end
        // of onViewCreated.
        getBinding().checkinViewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                trackCheckinStep(methods.get(position).ordinal());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause comes before release. After release, resume has to work on a new service, and onViewCreated
        // creates one each time the view is set up.
        checkinService.pause();
        checkinService.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkinService.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        var header = getBinding().checkinHeader;
        Intrinsics.checkNotNullExpressionValue(header, "binding.checkinHeader");
        // Must come before setupBackButton, which reads the page header.
        setPageHeader(header);
        setHeaderTitle();
        checkinService = new CheckinService();
        setupBackButton();
        setupViewPager();
        var callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.onString("CHECKIN_FRAGMENT");
        }
        // Always tracks the booking-reference screen, whatever method the first tab shows.
        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.CHECK_IN_BOOKING_REF);
    }

    @Override
    public void onString(String tag) {
        // The tag is not used.
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    /**
     * Returns null only if pageHeader was never set and throwUninitializedPropertyAccessException returns normally.
     */
    public final PageHeader getPageHeader() {
        var pageHeader = this.pageHeader;
        if (pageHeader != null) {
            return pageHeader;
        }

        Intrinsics.throwUninitializedPropertyAccessException("pageHeader");
        return null;
    }

    public final void setPageHeader(PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.pageHeader = pageHeader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        var context = this.getContext();
        if (context != null) {
            this.context = context;
        }

        var args = this.getArguments();
        var displayBackArgument = false;
        if (args != null) {
            // The back button stays hidden unless the DISPLAY_BACK argument is true. With no
            // arguments it defaults to false.
            displayBackArgument = args.getBoolean("DISPLAY_BACK");
        }

        this.displayBack = displayBackArgument;
        // The view is not attached to container here; the returned root is attached by the caller.
        this.binding = PageHeaderTabBinding.inflate(inflater, container, false);
        var root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops its view references once the view is gone, so getBinding is
        // not valid after this point.
        this.binding = null;
    }
}
