/*
 * Links the profile-tile screen to the event bus and holds the form values of a retro claim.
 * subscribe registers the service through ProfileTileStreamMapper, and each non-null state passes
 * its first profile, if any, to the initializeUI callback. saveClaimRequest dispatches a claim as
 * a RetroClaimEvent. The other fields are plain state that callers read and replace through
 * getters and update or select methods; the service itself never reads them. setInitializeUI must
 * run before a state with a profile arrives, because getInitializeUI throws while the callback is
 * unset.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import org.rekotlin.StoreSubscriber;

import app.eventbus.EventBus;

import timber.log.Timber;

import app.passenger2.ClaimRequest;
import app.model3.Profile;
import app.events4.RetroClaimEvent;
import app.session2.ActionHolder;

import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileTileService implements StoreSubscriber<ProfileResult> {
    /**
     * Public, yet read through getInitializeUI, which fails if it was never set.
     */
    public Function1<? super Profile, Unit> initializeUI;

    /**
     * One ActionHolder per service, created with it and never replaced.
     */
    private final ActionHolder actionHolder = new ActionHolder();

    /**
     * Stored and returned as is; it stays null until updateOriginAirports is called.
     */
    private Object originAirports;

    private Object destinationAirports;

    /**
     * These strings start empty and their setters reject null, so they never hold null.
     */
    @NotNull
    private String flightDate = "";

    @NotNull
    private String selectedOrigin = "";

    @NotNull
    private String selectedDestination = "";

    // Every constructor argument takes its default value
    @NotNull
    private ClaimRequest claimRequest = new ClaimRequest();
    /**
     * getPages returns this same list object, so changes a caller makes to it persist here.
     */
    @NotNull
    private ArrayList<JSONObject> jsonList = new ArrayList<>();

    public final void unsubscribe() {
        EventBus.getInstance().unsubscribe(this);
    }

    public final void subscribe() {
        EventBus.getInstance().subscribe(this, ProfileTileStreamMapper.INSTANCE);
    }

    @Override
    public void newState(ProfileResult profilePortfolio) {
        if (profilePortfolio != null) {
            // Only the first profile is used. firstOrNull gives null for an empty list, which is
            // logged instead of updating the UI.
            Profile profile = (Profile) CollectionsKt.firstOrNull(profilePortfolio.getProfiles());
            if (profile != null) {
                // Throws if setInitializeUI has not been called.
                getInitializeUI().invoke(profile);
            } else {
                Timber.d("No profile data found");
            }
        }
    }

    public final void saveClaimRequest(ClaimRequest retroClaimMilesObject) {
        Intrinsics.checkNotNullParameter(retroClaimMilesObject, "retroClaimMilesObject");
        // Only dispatches the claim; the claimRequest field is left unchanged.
        EventBus.getInstance().dispatch(new RetroClaimEvent(retroClaimMilesObject));
    }

    public final ActionHolder getActionHolder() {
        return actionHolder;
    }

    public final Object getOriginAirports() {
        return originAirports;
    }

    public final void updateOriginAirports(Object originAirports) {
        this.originAirports = originAirports;
    }

    public final void updateFlightDate(@NotNull String flightDate) {
        Intrinsics.checkNotNullParameter(flightDate, "<set-?>");
        this.flightDate = flightDate;
    }

    @NotNull
    public final String getSelectedOrigin() {
        return selectedOrigin;
    }

    public final void selectOrigin(@NotNull String origin) {
        Intrinsics.checkNotNullParameter(origin, "<set-?>");
        this.selectedOrigin = origin;
    }

    @NotNull
    public final String getSelectedDestination() {
        return selectedDestination;
    }

    public final void selectDestination(@NotNull String destination) {
        Intrinsics.checkNotNullParameter(destination, "<set-?>");
        this.selectedDestination = destination;
    }

    @NotNull
    public final ClaimRequest getClaimRequest() {
        return claimRequest;
    }

    public final void updateClaimRequest(@NotNull ClaimRequest claimRequestObj) {
        Intrinsics.checkNotNullParameter(claimRequestObj, "<set-?>");
        this.claimRequest = claimRequestObj;
    }

    public final Object getDestinationAirports() {
        return destinationAirports;
    }

    public final void updateDestinationAirports(Object destinationAirports) {
        this.destinationAirports = destinationAirports;
    }

    @NotNull
    public final ArrayList<JSONObject> getPages() {
        return jsonList;
    }

    @NotNull
    public final Function1<Profile, Unit> getInitializeUI() {
        Function1 function = this.initializeUI;
        if (function != null) {
            return (Function1<Profile, Unit>) function;
        }
        // Throws UninitializedPropertyAccessException, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("initializeUI");
        return null;
    }

    public final void setInitializeUI(@NotNull Function1<? super Profile, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.initializeUI = function1;
    }
}
