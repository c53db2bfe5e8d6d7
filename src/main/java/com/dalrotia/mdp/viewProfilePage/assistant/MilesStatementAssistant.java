/*
 * Runs the miles-statement page: it fills and styles the page's views from the profile item model
 * and remote-config strings. It loads one calendar year of miles activity at a time, together with
 * expiring-miles and next-tier data. initView registers five listeners on the profile service,
 * then populates the views, which starts the first year's load, then applies styles. Each year's
 * load decrypts stored credentials and sends three requests with the username. The service calls
 * back through the function-reference classes to show or hide loading, refresh the list, set the
 * expiring-miles text and toggle Show less.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import android.text.TextUtils;

import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog;

import app.eventbus.EventBus;

import logging.Logger2;

import app.booking.model.SearchData;

import app.claim.MilesRequestHandler;
import app.claim.PointsRequestHandler;
import app.claim.TierRequestHandler;

import app.events4.ExpiringMilesEvent;
import app.events4.NavigationData;

import app.loyalty.list.MonthListAdapter;

import app.passenger2.DateObject;
import app.passenger2.MilesActivityObject;
import app.passenger2.YearObject;

import app.style.ViewStyleUtils;

import app.text.ContextUtilsKt;
import app.text.ResourceUtilsKt;
import app.text.StringUtilsKt;
import extensions.ViewUtilsKt;

import app.ui.cardshadow.ShadowCardDrawable;

import res.ColorIds;
import resources.DrawableIds;
import app.resid.LayoutIds;
import app.resources2.ViewIds;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataExtensions;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import com.dalrotia.mdp.viewProfilePage.ProfilePageUtils;
import com.dalrotia.mdp.viewProfilePage.ProfileViewModel;

import com.dalrotia.mdp.viewProfilePage.service.MilesStatementService;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import strings.RemoteConfig;

import style.TextStyler;

import views.PageViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Pair;

import org.json.JSONObject;

public class MilesStatementAssistant {
    final  private Fragment fragment;
    final private  AppCompatActivity activity;
    /**
     * Sends the activity request for a date range; each reply is handled by a MilesFetchCallback
     * built in fetchActivities.
     */
    private final MilesRequestHandler milesLoader;
    private final PageViews milesView;
    private final Context context;
    private final PointsRequestHandler expiringMilesLoader;
    /**
     * Set to true before the expiring-miles request goes out, so later year loads skip it; the
     * reply sets it to the request's success, so only a failed request is retried on the next year
     * load.
     */
    private boolean expiringMilesLoaded = false;
    /**
     * Only its year is read, when Show less recomputes currentYear.
     */
    private Calendar refreshCalendar;
    private int currentYear;
    public MilesStatementAssistant(Context safeContext, Fragment safeFragment, AppCompatActivity safeActivity, PageViews milesStatementInterface) {
        this.context = safeContext;
        this.fragment = safeFragment;
        this.activity = safeActivity;
        this.milesView = milesStatementInterface;
        // The constructor only builds the two request handlers and the calendar state; nothing is
        // sent until showYearActivities runs.
        milesLoader =new MilesRequestHandler(safeContext);
        expiringMilesLoader = new PointsRequestHandler(safeContext);
        refreshCalendar = Calendar.getInstance();
        // The year whose activities are shown last; it starts at the current year, goToPreviousYear
        // moves it back and Show less, which keeps the first two years, moves it up to last year.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
    }
    /**
     * Shows the redeem button; a click sends a navigation event to the search page whose bundle
     * holds the SearchData under milesSearchData.
     */
    private void setupRedeemButton() {
        milesView.getExpiringMilesBox().getRedeemButton().setVisibility(View.VISIBLE);
        milesView.getExpiringMilesBox().getRedeemButton().setText(RemoteConfig.INSTANCE.getString("tx_merci_loyalty_mile_redeem"));
        milesView.getExpiringMilesBox().getRedeemButton().setOnClickListener(v -> {
            // Every argument keeps its default but pay-with-miles, which is checked
            SearchData milesSearchData = new SearchData();
            milesSearchData.setPayWithMilesChecked(true);
            Bundle milesBundle = BundleKt.bundleOf(new Pair[]{
                new Pair<>("milesSearchData", milesSearchData)
            });
            // For Redeem Miles flight search
            if (StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getConfigValue("enablePayWithMiles"))) {
                // The shared search config is switched to redeem with miles only when the
                // enablePayWithMiles value is affirmative; otherwise it keeps its current setting.
                SearchConfig.INSTANCE.setRedeemWithMiles(true);
            }
            // The event names this fragment's simple class as the origin and holds the activity
            // only through a weak reference.
            EventBus.getInstance().dispatch(new NavigationData(fragment.getClass().getSimpleName(), "SEARCH_PAGE", new WeakReference<>(activity), milesBundle));
    });
    }

    /**
     * Styles Load more with a shadow card of 1 dp inset and 4 dp corner radius. A click without
     * network shows a snackbar and leaves currentYear alone; with network it steps one year back
     * and loads that year, so from this year Y two clicks load Y-1 and then Y-2.
     */
    private void setupLoadMoreButton(String userId) {
        ActionButton button = milesView.getActionButton();
        // 56 is the mask that selects the constructor's default arguments
        ShadowCardDrawable shadowDrawable = new ShadowCardDrawable(
            "primaryColor",
            1,
            "btnSecondaryBg",
            null,
            null,
            0f,
            56,
            null
        );
        shadowDrawable.setInset(ResourceUtilsKt.dpToPx(1));
        shadowDrawable.setCornerRadius(ResourceUtilsKt.dpToPx(4));
        button.setBackground(shadowDrawable);
        ViewStyleUtils.applyViewStyle(button, "milesLoadMoreButtonText", button.getContext());
        button.setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_loyalty_load_more"));
        button.setOnClickListener(v -> {
            if (!ContextUtilsKt.isNetworkConnected(activity)){
                ViewUtilsKt.showSnackbar(button, context, RemoteConfig.INSTANCE.getString("tx_merciapps_no_internet"), RemoteConfig.INSTANCE.getString("tx_merciapps_settings"));
            } else {
                goToPreviousYear(context);
            }
        });
    }
    private void setupShowLessButton() {
        TextView showLessView = milesView.getTimeView();
        ViewStyleUtils.applyViewStyle(showLessView, "hyperLinkText2", showLessView.getContext());
        showLessView.setTextColor(ContextCompat.getColor(showLessView.getContext(), ColorIds.TEXT_LINK));
        showLessView.setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_loyalty_show_less"));
        // Show less moves currentYear up to at least last year and asks the service to refresh.
        // With this year Y and currentYear at Y-3 after three Load more clicks, max(Y-3, Y-1)
        // gives Y-1; if Load more was never used, currentYear stays Y.
        showLessView.setOnClickListener(v -> {
            refreshCalendar = Calendar.getInstance();
            currentYear = Math.max(currentYear, refreshCalendar.get(Calendar.YEAR) - 1);
            milesView.getProfileService().refresh();
        });
    }
    /**
     * Fills the header, balance and tier texts from the item model, the profile view model and
     * remote-config strings, wires the redeem and Show less buttons, and starts the first year's
     * load.
     */
    private void populateMilesView(){
        milesView.getPageHeader().getPageHeaderText().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_miles_activities"));
        ImageView pageHeaderIcon = milesView.getPageHeader().getPageHeaderIcon();
        pageHeaderIcon.setImageDrawable(ContextUtilsKt.getDrawable(context, DrawableIds.backIcon));
        // Clearing the tint list lets the back icon draw in its own colours.
        pageHeaderIcon.getDrawable().setTintList(null);
        pageHeaderIcon.setOnClickListener(i -> activity.onBackPressed());
        // The view model is looked up by the item model's profile id, or by null when there is no
        // model; without a match the default text colour and a '-' tier name are used.
        ProfileViewModel profileViewModel = ProfileViewModel.Companion.getProfile(milesView.getItemModel()!=null?milesView.getItemModel().getProfileId():null);
        milesView.getValueView().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_total_miles"));
        ViewUtilsKt.setTextColorRes( milesView.getValueView(), profileViewModel != null ? profileViewModel.getTextColor() : ColorIds.TEXT_DEFAULT);
        ViewUtilsKt.setTextColorRes( milesView.getButtonTextView(), profileViewModel != null ? profileViewModel.getTextColor() : ColorIds.TEXT_DEFAULT);
        // The values beside total miles and beside household miles both show the member's miles
        // balance; formatThousands receives null when there is no item model.
        milesView.getButtonTextView().setText(ProfilePageUtils.formatThousands(milesView.getItemModel() != null ? milesView.getItemModel().getMilesBalance() : null));
        milesView.getLabelView().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_house_hold_miles"));
        milesView.getNameView().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_tier_miles"));
        milesView.getErrorTextView().setText(ProfilePageUtils.formatThousands(milesView.getItemModel() != null ? milesView.getItemModel().getMilesBalance() : null));
        milesView.getCaptionView().setText(ProfilePageUtils.formatThousands(milesView.getItemModel() != null ? milesView.getItemModel().getTierMiles() : null));
        milesView.getDateView().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_tier_sector"));
        milesView.getFooterTextView().setText(milesView.getItemModel() != null && milesView.getItemModel().getTierSector() != null ? milesView.getItemModel().getTierSector() : "-");
        milesView.getSubtitleView().setText(RemoteConfig.INSTANCE.getString("tx_merci_loyalty_activities_tier"));
        ProfilePageUtils.setTierBadge(milesView.getSecondaryTextView(), profileViewModel);
        milesView.getEmptyTextView().setText(profileViewModel !=null && profileViewModel.getTierName() != null ?profileViewModel.getTierName() : "-");
        milesView.getPrimaryTextView().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_user_miles_activities"));
        setupRedeemButton();
        // The first year's activities and Load more are set up only with a model and a user id,
        // but Show less is wired in every case.
        if (milesView.getItemModel() !=null) {
            String userId = milesView.getItemModel().getUserId();
            if (userId != null) {
                showYearActivities(currentYear, context);
                setupLoadMoreButton(userId);
            }
        }
        setupShowLessButton();
    }
    /**
     * Applies the named text and view styles, the page background from the profile view model or
     * the default colour, and the progress bar's tints resolved from style names; initView calls
     * it after populateMilesView.
     */
    private void applyStaticLabels() {
        ViewStyleUtils.applyViewStyle(milesView.getPageHeader().getPageHeaderText(), "headerText", context);
        ProfileViewModel profileViewModel = ProfileViewModel.Companion.getProfile(milesView.getItemModel()!=null?milesView.getItemModel().getProfileId():null);
        ViewUtilsKt.setBackgroundRes(milesView.getRootLayout(), profileViewModel != null ? profileViewModel.getBackgroundColor() :ColorIds.BG_DEFAULT);
        ViewStyleUtils.applyTextStyle(milesView.getValueView(), "milesHeading2", context);
        ViewStyleUtils.applyTextStyle(milesView.getButtonTextView(), "milesContent2", context);
        ViewStyleUtils.applyViewStyle(milesView.getLabelView(), "milesHeading3", context);
        ViewStyleUtils.applyViewStyle(milesView.getErrorTextView(), "milesContent3", context);
        ViewStyleUtils.applyViewStyle(milesView.getNameView(), "milesHeading3", context);
        ViewStyleUtils.applyViewStyle(milesView.getCaptionView(), "milesContent3", context);
        ViewStyleUtils.applyViewStyle(milesView.getDateView(), "milesHeading3", context);
        ViewStyleUtils.applyViewStyle(milesView.getFooterTextView(), "milesContent3", context);
        ViewStyleUtils.applyViewStyle(milesView.getSubtitleView(), "milesHeading3", context);
        ViewStyleUtils.applyTextStyle(milesView.getSecondaryTextView(), "milesTierLevel", context);
        ViewStyleUtils.applyViewStyle(milesView.getEmptyTextView(), "milesContent5", context);
        ViewStyleUtils.applyViewStyle(milesView.getDescriptionView(), "milesContent5", context);
        milesView.getProgressBar().setProgressTintList(ColorStateList.valueOf(TextStyler.resolveColor("milesProgressTintColor")));
        milesView.getProgressBar().setProgressBackgroundTintList(ColorStateList.valueOf(TextStyler.resolveColor("milesProgressBackgroundTintColor")));
        ViewStyleUtils.applyViewStyle(milesView.getPrimaryTextView(), "milesListTitle", context);
    }
    /**
     * currentYear is decremented before the load, so the shared field already holds the year being
     * fetched; nothing bounds how far back it goes.
     */
    private void goToPreviousYear(Context context) {
        currentYear--;
        showYearActivities(currentYear, context);
    }
    /**
     * Reads data.expirePoints and data.expireDate and returns them as a pair, with the date
     * reformatted from yyyy-MM-dd to dd MMM yyyy in English month names. Without a data object
     * both parts are empty strings, and a date that reformatDate returns null for also becomes
     * empty, so callers never get null.
     */
    private Pair<String, String> parseExpiringMiles(String jsonString) {
        // 1 is the mask that selects the default for the second argument
        JSONObject dataObject = AppDataExtensions.parseJsonObject(jsonString).optJSONObject("data");
        final String pointsString = dataObject != null ? dataObject.optString("expirePoints") : null;
        final String expiringPoints = pointsString != null ? pointsString : "";
        String expireDate1 = "";
        if (dataObject != null) {
            String expireDate = dataObject.optString("expireDate");
            if (expireDate != null) {
                Locale locale = Locale.ENGLISH;
                expireDate1 = StringUtilsKt.reformatDate(expireDate, "yyyy-MM-dd", "dd MMM yyyy", locale);
                if (expireDate1 == null) {
                    expireDate1 = "";
                }
            }
        }
        return new Pair<>(expiringPoints, expireDate1);
    }

    /**
     * The bar's maximum is tier miles plus the points still needed and its progress is tier miles,
     * so 30000 earned and 20000 to go give max 50000 and progress 30000, three fifths full; a null
     * argument counts as 0.
     */
    private void updateProgress(String tierRequirement, String upgradePoints) {
        int maxValue = tierRequirement != null ? StringUtilsKt.parseIntOrZero(tierRequirement) : 0;
        int progressValue = upgradePoints != null ? StringUtilsKt.parseIntOrZero(upgradePoints) : 0;
        milesView.getProgressBar().setMax(maxValue + progressValue);
        milesView.getProgressBar().setProgress(maxValue);
    }
    /**
     * Shows the next tier's name only when a view model exists for it, but always updates the
     * progress bar and the info icon.
     */
    private void updateMilesSummary(String tierMiles, String nextTierName, String pointsForUpgrade) {
        ProfileViewModel nextTierViewModel = ProfileViewModel.Companion.getProfile(nextTierName);
        if (nextTierViewModel != null) {
            milesView.getDescriptionView().setText(nextTierViewModel.getTierName());
        }
        updateProgress(tierMiles, pointsForUpgrade);
        bindTierInfoClick(nextTierName, pointsForUpgrade);
    }
    /**
     * Inflates the popup layout and shows it at once as a focusable 170 dp wide window, dropped
     * below the anchor and moved up by the anchor's height less 25 pixels so it overlaps the
     * anchor; the caller fills the returned text view, capped at 150 dp.
     */
    private TextView createPopupTextView(View anchor) {
        View popupView = LayoutInflater.from(activity).inflate(LayoutIds.POPUP_LAYOUT, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ProfilePageUtils.dpToPx(170f,context), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setElevation(20f);
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() + 25);
        TextView popupTextView = popupView.findViewById(ViewIds.POPUP_TEXT);
        popupTextView.setMaxWidth(ProfilePageUtils.dpToPx(150f,context));
        return popupTextView;
    }
    /**
     * Null or empty text is replaced by the no-information string.
     */
    private void showExpiringMilesText(String text) {
        if (TextUtils.isEmpty(text)) {
            milesView.getExpiringMilesBox().getExpiringMilesMessage().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_no_info_available"));
        } else {
            milesView.getExpiringMilesBox().getExpiringMilesMessage().setText(text);
        }
    }

    /**
     * A non-empty map hides the header text and sets a new layout manager and adapter on every
     * call, replacing the previous list; an empty map shows the no-records text instead. The map
     * must not be null.
     */
    private void updateMilesUI(LinkedHashMap<YearObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesDataPerYear) {
        if (!milesDataPerYear.isEmpty()) {
            milesView.getHeaderTextView().setVisibility(View.GONE);
            milesView.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
            MonthListAdapter milesAdapter = new MonthListAdapter(milesDataPerYear, context);
            milesView.getRecyclerView().setAdapter(milesAdapter);
            ViewCompat.setNestedScrollingEnabled(milesView.getRecyclerView(), false);
        } else {
            milesView.getHeaderTextView().setVisibility(View.VISIBLE);
            milesView.getHeaderTextView().setText(RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_loyalty_no_records"));
        }
    }

    // Accessors for the function-reference classes, which cannot reach the private members
    public static final void access$displayShowLessButton(MilesStatementAssistant assistant, boolean display) {
        assistant.displayShowLessButton(display);
    }

    public static final PageViews access$getMilesView$p(MilesStatementAssistant assistant) {
        return assistant.milesView;
    }

    public static final void access$showExpiringMilesText(MilesStatementAssistant assistant, String text) {
        assistant.showExpiringMilesText(text);
    }

    public static final void access$updateMilesUI(MilesStatementAssistant assistant, LinkedHashMap milesDataPerYear) {
        assistant.updateMilesUI(milesDataPerYear);
    }

    private void displayShowLessButton(boolean display) {
        milesView.getTimeView().setVisibility(display ? View.VISIBLE : View.GONE);
    }
    /**
     * Builds the range for one year: from 1 January to today for the current year, or to 31
     * December for any other year. The time of day comes from now, but fetchActivities keeps only
     * the date.
     */
    private void showYearActivities(int year, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = calendar.getTime();
        if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            calendar.setTime(new Date());
        } else {
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
        }
        Date endDate = calendar.getTime();
        // All three requests use the username from the decrypted credentials, not the item model's
        // user id; expiring miles go out at most once until a request fails, and the next tier is
        // fetched again on every year load.
        ProfilePageUtils.decryptCredentials(context, (username, password, name) -> {
            fetchActivities(username, startDate, endDate);
            loadExpiringMilesIfNeeded(username);
            loadNextTier(username);
            return Unit.INSTANCE;
        });
    }

    /**
     * On success passes the model's tier miles, the next tier level and the points needed as a
     * string to updateMilesSummary, with nulls where the response or a field is missing; a failure
     * is only logged.
     */
    private void loadNextTier(String userId) {
        new TierRequestHandler().fetchNextTier(userId, (success, response) -> {
            if (success) {
                updateMilesSummary(milesView.getItemModel() != null ? milesView.getItemModel().getTierMiles() : null,
                        response != null ? response.getNextTierLevel() : null,
                        response != null ? (response.getPointsRequiredForUpgrade() != null ? response.getPointsRequiredForUpgrade().toString() : null) : null);
            } else {
                Logger2.logError("Failed to fetch next tier for user: " + userId);
            }
            return Unit.INSTANCE;
        });
    }
    /**
     * An unknown next tier hides the info icon; otherwise each tap opens a new popup with the
     * balance-info message filled with the points needed, or empty, and the next tier's name.
     */
    private void bindTierInfoClick(String nextTierName, String pointsForUpgrade) {
        ProfileViewModel nextTierViewModel = ProfileViewModel.Companion.getProfile(nextTierName);
        if (nextTierViewModel == null) {
            milesView.getImageView().setVisibility(View.GONE);
        } else {
            milesView.getImageView().setOnClickListener(view -> {
                TextView statusTextView = createPopupTextView(view);
                ViewStyleUtils.applyViewStyle(statusTextView, "milesTierLevel", activity);
                String message = RemoteConfig.INSTANCE.getFormattedString(
                        "tx_merciapps_loyalty_member_balance_info",
                    pointsForUpgrade != null ? pointsForUpgrade : "", nextTierViewModel.getTierName());
                statusTextView.setText(message);
            });
        }
    }
    /**
     * Shows the model's loading dialog with the loading text; the service calls it through
     * ShowLoadingDialogRef.
     */
    public void handleShowLoadingDialog() {
        // 6 is the mask that selects the defaults for the last two arguments
        milesView.getModel().show(RemoteConfig.INSTANCE.getString("tx_merci_loading"));
    }

    /**
     * Each listener is a bound reference to this assistant; initView calls this before
     * populateMilesView so the listeners are set when the first load starts the service.
     */
    public void registerListeners() {
        MilesStatementService milesService = milesView.getProfileService();
        milesService.setExpiringMilesTextListener(new ShowExpiringMilesTextRef(this));
        milesService.setMilesUpdateListener(new UpdateMilesUiRef(this));
        milesService.setShowLoadingListener(new ShowLoadingDialogRef(this));
        milesService.setHideLoadingListener(new HideLoadingDialogRef(this));
        milesService.setShowLessListener(new ShowLessButtonRef(this));
    }

    public void loadExpiringMilesIfNeeded(String userName) {
        // The flag is set before the user-id check, so with no model or user id the fetch is
        // skipped and not tried again.
        if (!expiringMilesLoaded) {
            expiringMilesLoaded = true;
            if (milesView.getItemModel() != null && milesView.getItemModel().getUserId() != null) {
                fetchExpiringMiles(userName);
            }
        }
    }
    public void fetchExpiringMiles(String userId) {
        // Read before the request so both no-information branches use the same text.
        final String noInfoString = RemoteConfig.INSTANCE.getString("tx_merciapps_loyalty_no_info_available");
        // The reply sets expiringMilesLoaded to its success and always posts an
        // ExpiringMilesEvent: the no-information text on failure or empty points, otherwise the
        // message template with points and date filled in that order.
        expiringMilesLoader.fetchExpiringMiles(userId, (success, response) -> {
            expiringMilesLoaded = success;
            if (success) {
                Pair<String, String> parsedData = parseExpiringMiles(response);
                String expiringPoints = parsedData.component1();
                String expireDate = parsedData.component2();
                if (expiringPoints.isEmpty()) {
                     EventBus.getInstance().dispatch(new ExpiringMilesEvent(noInfoString));
                     return Unit.INSTANCE;
                }
                String expiringMilesMessage = RemoteConfig.INSTANCE.getString("tx_ram_profile_loyalty_expiring_miles_message");
                 expiringMilesMessage = StringUtilsKt.fillPlaceholders(expiringMilesMessage, CollectionsKt.listOf(new String[]{expiringPoints, expireDate}));
                 EventBus.getInstance().dispatch(new ExpiringMilesEvent(expiringMilesMessage));

            } else {
                EventBus.getInstance().dispatch(new ExpiringMilesEvent(noInfoString));
            }
            return Unit.INSTANCE;
        });
    }
    public void fetchActivities(String userID, Date startDate, Date endDate) {
        // Each date becomes eight yyyyMMdd digits with 0000 appended, twelve characters in all;
        // the same strings go to the callback so its grouping uses the requested range.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        String formattedStartDate = dateFormat.format(startDate) + "0000";
        String formattedEndDate = dateFormat.format(endDate)+ "0000";
        milesView.getProfileService().start();
        milesLoader.fetchMilesActivity(userID, formattedStartDate, formattedEndDate, new MilesFetchCallback(formattedStartDate, formattedEndDate, this));
    }
    public void handleHideLoadingDialog() {
        milesView.getModel().dismiss();
    }
    /**
     * These three pass lifecycle calls straight to the profile service.
     */
    public final void pauseService() {
        milesView.getProfileService().pause();
    }
    public final void resumeService() {
        milesView.getProfileService().resume();
    }
    public final void stopService() {
        milesView.getProfileService().stop();
    }
    /**
     * Registers listeners before populateMilesView starts the first load, and styles the views
     * last.
     */
    public final void initView() {
        registerListeners();
        populateMilesView();
        applyStaticLabels();
    }
}
