/*
 * A selector returning the extras state of an AppEvent. ProfileStreamMapper uses it, so
 * MilesStatementService receives only that ProfileResult slice.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import app.appstate.AppEvent;

import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileResultExtractor extends Lambda<ProfileResult> implements Function1<AppEvent, ProfileResult> {
    public static final ProfileResultExtractor INSTANCE = new ProfileResultExtractor();

    @Override
    public final ProfileResult invoke(AppEvent it) {
        // A null AppEvent fails here instead of in getExtrasState.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getExtrasState();
    }

    ProfileResultExtractor() {
        super(1);
    }
}
