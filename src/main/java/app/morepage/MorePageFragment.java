/*
 * Shows the More page: a header with settings and login controls, a vertical list of grouped menu
 * buttons, and an optional horizontal row of bottom buttons that open URLs. onCreateView stores
 * the context and inflates the binding. onViewCreated builds the header, creates MorePageService
 * and asks it for menu items; the callback schedules bindMenuItems 50 ms later. bindMenuItems
 * splits the items, groups the first part for MoreMenuAdapter and gives the rest to
 * SocialMediaAdapter. onStart and onStop start and stop the service, so it must already exist from
 * onViewCreated.
 */
package app.morepage;

import model.button.CustomButton;
import app.callbacks.StringCallback;
import app.binding.RecyclerPageHeaderBinding;
import app.eventbus.EventBus;
import app.deeplink.NameFormatter;
import logging.Logger;
import app.events4.NavigationData;
import app.passenger2.Flight;
import resources.DrawableIds;
import service.MorePageService;
import app.session2.SessionInfo;
import strings.RemoteConfig;
import app.style.ViewStyleUtils;
import style.TextStyler;
import app.text.ContextUtilsKt;
import app.text.ResourceUtilsKt;
import app.text.StringUtilsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.dalrotia.mdp.homepage.worker.HomeDataWorker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MorePageFragment extends Fragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Captured in onCreateView. The login click, both adapters and URL opening read it, and each
     * of them throws if it was never assigned.
     */
    private Context safeContext;
    /**
     * Assigned in onViewCreated; onStart, onStop and bindMenuItems throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private MorePageService morePageService;
    private RecyclerPageHeaderBinding binding;
    /**
     * Receives every menu button tap; it is set by newInstance or setMoreButtonListener and read
     * through getMoreButtonListener.
     */
    public Function1<? super CustomButton, Unit> moreButtonListener;
    private StringCallback stringCallback;
    /**
     * Replaced by a new adapter each time bindMenuItems runs.
     */
    private MoreMenuAdapter morePageMenuAdapter;
    /**
     * Used only in setupHeaderIcons, to fetch profile data.
     */
    private final HomeDataWorker worker = new HomeDataWorker();
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * binding is assigned only in onCreateView, so any header or list code that calls this must
     * run after onCreateView.
     */
    private final RecyclerPageHeaderBinding getBinding() {
        RecyclerPageHeaderBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    // Groups the items by category, then keys each group by the label of its first item (or the category).
    private final Map<String, List<CustomButton>> groupByCategory(List<CustomButton> menuItems) {
        // First pass: a LinkedHashMap keeps categories in order of first appearance, so items with
        // categories c1, c2, c1 give {c1: [item1, item3], c2: [item2]}, with each list in input
        // order. A null category is an ordinary key here.
        Map byCategory = new LinkedHashMap();
        Iterator iterator = menuItems.iterator();
        while(iterator.hasNext()) {
            Object element = iterator.next();
            CustomButton it = (CustomButton)element;
            String category = it.getGroupCategory();
            Object group = byCategory.get(category);
            if (group == null) {
               byCategory.put(category, group = new ArrayList<>());
            }

            ((List)group).add(element);
        }

        // Second pass rekeys each group, with the map sized from the group count. If two groups
        // produce the same key, put replaces the earlier list with the later one and keeps the
        // first key's position.
        Map byLabel = (Map)(new LinkedHashMap(MapsKt.mapCapacity(byCategory.size())));
        Iterator entries = byCategory.entrySet().iterator();
        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            // first cannot fail here, because every group list received at least one item in the
            // first pass.
            String label = ((CustomButton)CollectionsKt.first((List) entry.getValue())).getGroupLabel();
            String key;
            if (label == null) {
               key = (String)entry.getKey();
            } else {
                key = label;
            }

            byLabel.put(key, entry.getValue());
        }

        return byLabel;
    }

    private final void setupHeaderIcons() {
        // There are three outcomes. Login disabled hides the login icons. Login enabled with
        // SessionInfo.isDebugEnabled() fetches profile data and shows initials. Login enabled
        // otherwise shows a login icon that opens the login screen.
        if (StringUtilsKt.isAffirmative(RemoteConfig.holder.getConfigValue("enableLogin"))) {
            if (SessionInfo.isDebugEnabled()) {
                 class ProfileDataCallback extends Lambda implements Function1 {
                    ProfileDataCallback() {
                        super(1);
                    }

                    private static final void onLoggedInClick(MorePageFragment fragment, View view) {
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        fragment.trackProfileClick();
                    }

                    public final void onProfileLoaded(ArrayList<Flight> profileData) {
                        Intrinsics.checkNotNullParameter(profileData, "profileData");
                        // Only the first entry is used; an empty list makes get(0) throw
                        // IndexOutOfBoundsException.
                        Flight profile = profileData.get(0);
                        Intrinsics.checkNotNullExpressionValue(profile, "profileData[0]");
                        getBinding().pageHeader.showLoggedInUser(NameFormatter.formatInitials(profile));
                        View loggedInLayout = getBinding().pageHeader.getLoggedInLayout();
                        MorePageFragment fragment = MorePageFragment.this;
                        // Tapping the initials dispatches a profile navigation event rather than
                        // opening login.
                        loggedInLayout.setOnClickListener(view -> onLoggedInClick(fragment, view));
                    }

                    @Override
                    public Object invoke(Object profileData) {
                        onProfileLoaded((ArrayList) profileData);
                        return Unit.INSTANCE;
                    }
                }

                // The header keeps its previous state until the worker invokes this callback.
                this.worker.fetchProfileData(new ProfileDataCallback());
            } else {
                getBinding().pageHeader.showLoginIcon();
                MorePageFragment fragment = this;
                // In this branch the third header icon is the one that opens login.
                getBinding().pageHeader.getPageHeaderIcon3().setOnClickListener(view -> onMoreIconClick(fragment, view));
            }
        } else {
            getBinding().pageHeader.hideLoginIcons();
        }

    }
    /**
     * Opens login tagged with the More page screen. safeContext is set in onCreateView only
     * when getContext() returned non-null.
     */
    private static final void onMoreIconClick(MorePageFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PageHeader pageHeader = fragment.getBinding().pageHeader;
        Context context = fragment.safeContext;
        if (context == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never takes effect.
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }

        pageHeader.openLogin(context, SolraRenScreen.MORE_PAGE);
    }
    private final void setupHeader() {
        PageHeader pageHeader = this.getBinding().pageHeader;
        // The title text comes from RemoteConfig, and the headerText style is applied to it
        // afterward using the header's own context.
        pageHeader.getPageHeaderText().setText(RemoteConfig.holder.getText("tx_merciapps_more"));
        ViewStyleUtils.applyViewStyle(pageHeader.getPageHeaderText(), "headerText", pageHeader.getContext());
        ImageView settingsIcon = pageHeader.getPageHeaderIcon2();
        // The settings icon is shown whatever the login config says.
        settingsIcon.setVisibility(View.VISIBLE);
        settingsIcon.setImageResource(DrawableIds.ic_settings);
        MorePageFragment fragment = this;
        settingsIcon.setOnClickListener(view -> onSettingsIconClick(fragment, view));

        this.setupHeaderIcons();
    }
    private static final void onSettingsIconClick(MorePageFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openSettings();
    }
    private final void trackMenuItem(String menuItemId) {
        // Maps a tapped item's id to an analytics screen. Matching is exact and case-sensitive,
        // and a null id or an id that matches no case tracks nothing.
        if (menuItemId != null) {
            switch(menuItemId) {
                case "cars_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.CAR_HIRE);
                    break;
                case "hotels_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.HOTELS);
                    break;
                case "destination_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.DESTINATIONS);
                    break;
                case "dicover_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.DISCOVER_CASABLANCA);
                    break;
                case "baggage_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.EXTRA_BAGS);
                    break;
                case "subscribe_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.SUBSCRIBE_TO_OUR_OFFERS);
                    break;
                case "policy_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.PRIVACY_POLICY);
                    break;
                case "contactus-n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.GET_IN_TOUCH);
                    break;
                case "terms_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.TERM_AND_CONDITIONS);
                    break;
                case "faq_n":
                    SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.QUESTIONS);
            }
        }
    }
    private final void trackProfileClick() {
        // The activity is held weakly so the dispatched event does not keep it from being
        // collected; a null getActivity() yields an empty reference.
        WeakReference activityReference = new WeakReference((AppCompatActivity) this.getActivity());
        // The profile click is sent without an argument bundle.
        EventBus.getInstance().dispatch(new NavigationData("MORE", "PROFILE_CLICK", activityReference, (Bundle)null, 8, (DefaultConstructorMarker)null));
    }

    private final void openSettings() {
        // The settings destination receives DISPLAY_BACK set to true with the navigation event.
        Bundle arguments = new Bundle();
        arguments.putBoolean("DISPLAY_BACK", true);
        WeakReference<AppCompatActivity> activityReference = new WeakReference<AppCompatActivity>((AppCompatActivity) this.getActivity());
        EventBus.getInstance().dispatch(new NavigationData("MORE", "SETTING_FRAGMENT", activityReference, arguments));
    }
    private final void postMenuItems(List<CustomButton> menuItems) {
        RecyclerPageHeaderBinding  pageBinding = this.getBinding();
        MorePageFragment fragment = this;
        // The binding is read now and captured, so the delayed run uses the binding that existed
        // when items arrived. The list is filled 50 ms later through the list view's message
        // queue.
        pageBinding.recyclerView.postDelayed(() -> bindMenuItems(pageBinding, fragment, menuItems), 50L);
    }
    private static final void bindMenuItems(RecyclerPageHeaderBinding pageBinding, MorePageFragment fragment, List menuItems) {
        Intrinsics.checkNotNullParameter(pageBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItems, "$menuItems");
        RecyclerView menuList = pageBinding.recyclerView;
        MorePageService pageService = fragment.morePageService;
        if (pageService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("morePageService");
            pageService = null;
        }

        // component1 holds the items for the grouped list and component2 the items for the bottom
        // row, as the service divides them.
        Pair<List<CustomButton>, List<CustomButton>> splitItems = pageService.splitMenuItems(menuItems);
        List<CustomButton> categoryItems = splitItems.component1();
        List<CustomButton> bottomItems = splitItems.component2();
        // The keys of the grouped map become the row titles, in order of each category's first
        // appearance.
        Map<String, List<CustomButton>> groupedItems = fragment.groupByCategory(categoryItems);
        Context context = fragment.safeContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }

        // The key set is a live view of groupedItems, so the adapter's keys and its map always
        // agree.
        Set<String> categoryKeys = groupedItems.keySet();
        fragment.morePageMenuAdapter = new MoreMenuAdapter(context, groupedItems, categoryKeys, new Function1() {
            public final void onMoreMenuItemClicked(CustomButton customButton) {
                Intrinsics.checkNotNullParameter(customButton, "customButton");
                // The external listener runs before tracking, so an exception thrown from it skips
                // trackMenuItem.
                fragment.getMoreButtonListener().invoke(customButton);
                fragment.trackMenuItem(customButton.getId());
            }
            @Override
            public Object invoke(Object customButton) {
                this.onMoreMenuItemClicked((CustomButton) customButton);
                return Unit.INSTANCE;
            }
        });
        menuList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        RecyclerView adapterTarget = pageBinding.recyclerView;
        MoreMenuAdapter adapter = fragment.morePageMenuAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("morePageMenuAdapter");
            adapter = null;
        }

        adapterTarget.setAdapter(adapter);
        // Bottom items are handled only after the main adapter is attached.
        fragment.showBottomItems(bottomItems);
    }
    private final void showBottomItems(List<CustomButton> bottomItems) {
        // With no bottom items, the second list gets no adapter and the main list keeps its
        // existing padding.
        if (!bottomItems.isEmpty()) {
            this.setupSocialMedia(bottomItems);
            // 30 dp is converted to pixels, and only the bottom padding changes; the other three
            // sides are read back and kept.
            int bottomPadding = (int) ResourceUtilsKt.dpToPx(30);
            this.getBinding().recyclerView.setPadding(this.getBinding().recyclerView.getPaddingLeft(), this.getBinding().recyclerView.getPaddingTop(), this.getBinding().recyclerView.getPaddingRight(), bottomPadding);
        }

    }
    private final void setupSocialMedia(List<CustomButton> bottomItems) {
        RecyclerView socialMediaList = this.getBinding().recyclerViewSecond;
        Context layoutContext = this.safeContext;
        if (layoutContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            layoutContext = null;
        }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the bottom buttons sit in a single
        // scrolling row.
        socialMediaList.setLayoutManager(new LinearLayoutManager(layoutContext, 0, false));
        RecyclerView adapterTarget = this.getBinding().recyclerViewSecond;
        Context adapterContext = this.safeContext;
        if (adapterContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            adapterContext = null;
        }

        adapterTarget.setAdapter(new SocialMediaAdapter(adapterContext, bottomItems, new Function1() {
            public final void onCustomButtonClick(CustomButton customButton) {
                Intrinsics.checkNotNullParameter(customButton, "customButton");

                try {
                    Context context = MorePageFragment.this.safeContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("safeContext");
                        context = null;
                    }

                    // The button's actionData is turned into JSON and its url field is opened,
                    // tinted with the primaryColor value. Any exception thrown while parsing or
                    // opening is caught and logged, so a failed tap shows nothing.
                    String url = AppDataKt.toJSON(customButton.getActionData(), null, 1, null).getString("url");
                    Intrinsics.checkNotNullExpressionValue(url, "customButton.actionData.toJSON().getString(\"url\")");
                    ContextUtilsKt.openUrl(context, url, TextStyler.resolveColor("primaryColor"));
                } catch (Exception exception) {
                    Logger.error(exception.toString());
                }

            }
            @Override
            public Object invoke(Object customButton) {
                this.onCustomButtonClick((CustomButton) customButton);
                return Unit.INSTANCE;
            }
        }));
    }
    @Override
    public void onStart() {
        super.onStart();
        MorePageService pageService = this.morePageService;
        if (pageService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("morePageService");
            pageService = null;
        }

        // The service exists here because the fragment lifecycle runs onViewCreated before
        // onStart.
        pageService.start();
    }
    @Override
    public void onStop() {
        super.onStop();
        MorePageService pageService = this.morePageService;
        if (pageService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("morePageService");
            pageService = null;
        }

        pageService.stop();
        // The scroll listener is removed only when one has been set.
        if (this.scrollListener != null) {
            this.getBinding().recyclerView.removeOnScrollListener(this.scrollListener);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The header goes first, since it needs only the binding from onCreateView.
        this.setupHeader();
        // The service gets a weak reference to the fragment, so holding the service does not keep
        // the fragment alive.
        this.morePageService = new MorePageService(new WeakReference(this));
        // Each delivery of items rebuilds both adapters after the 50 ms delay.
        this.morePageService.fetchMenuItems(new Function1() {
            public final void onMoreItemsLoaded(List<CustomButton> menuItems) {
                Intrinsics.checkNotNullParameter(menuItems, "p0");
                MorePageFragment.this.postMenuItems(menuItems);
            }
            @Override
            public Object invoke(Object menuItems) {
                this.onMoreItemsLoaded((List<CustomButton>) menuItems);
                return Unit.INSTANCE;
            }
        });
        // Reports the string more_page_fragment to the callback, but only when one was supplied.
        StringCallback callback = this.stringCallback;
        if (callback != null) {
            callback.onString("more_page_fragment");
        }
        // The screen view is recorded each time the view is created, not on every onStart.
        SolraRenManager.INSTANCE.trackScreen(SolraRenScreen.MORE_PAGE);
    }

    public final Function1<CustomButton, Unit> getMoreButtonListener() {
        Function1<? super CustomButton, Unit> listener = this.moreButtonListener;
        // When the listener is unset this throws UninitializedPropertyAccessException rather than
        // returning null, so a menu tap fails if neither newInstance nor the setter ran.
        if (listener != null) {
            return (Function1<CustomButton, Unit>) listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("moreButtonListener");
        return null;
    }

    public final void setMoreButtonListener(Function1<? super CustomButton, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.moreButtonListener = listener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A null getContext() leaves safeContext as it was, which may be unassigned.
        Context context = this.getContext();
        if (context != null) {
            this.safeContext = context;
        }

        // attachToRoot is false because the fragment manager attaches the returned root.
        this.binding = RecyclerPageHeaderBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    public static final class Companion {
        private Companion() {
        }
        /**
         * stringCallback is assigned only here, and both callbacks are stored before the fragment
         * is attached.
         */
        public final MorePageFragment newInstance(StringCallback fragmentCallbacks, Function1<? super CustomButton, Unit> cardActionButtonListener) {
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            Intrinsics.checkNotNullParameter(cardActionButtonListener, "cardActionButtonListener");
            MorePageFragment fragment = new MorePageFragment();
            fragment.stringCallback = fragmentCallbacks;
            fragment.setMoreButtonListener(cardActionButtonListener);
            return fragment;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
