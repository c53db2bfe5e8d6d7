/*
 * Continues the "DC" refresh flow once a token request completes. With a token, it asks for the
 * order identified by last name and record locator and hands the reply to OrderResultHandler. The
 * locator is carried along so the parsed trip can be saved under it.
 */
package com.dalrotia.mdesmdp.utils;

import android.content.Context;

import com.dalrotia.mdp.reduxAppStore.appcommon.request.DxApiController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import loading.LoadingIndicator;

final class OrderFetchHandler extends Lambda implements Function2 {
    final Context context;
    final String lastName;
    final String recLoc;

    OrderFetchHandler(final Context context, final String lastName, final String recLoc) {
        super(2);
        this.context = context;
        this.lastName = lastName;
        this.recLoc = recLoc;
    }

    public final void handleRecLocResponse(String token, String errorMsg) {
        // Without a token no order call is made; the refresh ends as failed with Others.
        if (token != null) {
            Context context = this.context;
            final String lastName = this.lastName;
            final String recLoc = this.recLoc;
            DxApiController.INSTANCE.makeRetrieveOrderCall(context, lastName, recLoc, token, new OrderResultHandler(recLoc));
        } else {
            // endRefresh reloads and publishes the stored trip list before the failure is
            // reported, so listeners still receive the current data.
            TripRefresher.endRefresh(TripRefresher.INSTANCE);
            TripRefresher.getRefreshCallback().invoke(Boolean.FALSE, RefreshOutcome.Others);
            LoadingIndicator.setVisible(false);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument is the token and the second the error message; either must be a
        // String or null, or the cast throws.
        this.handleRecLocResponse((String) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
