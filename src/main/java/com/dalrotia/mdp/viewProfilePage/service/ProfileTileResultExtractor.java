/*
 * A selector returning the extras state of an AppEvent, the same slice that ProfileResultExtractor
 * reads. ProfileTileStreamMapper uses it, so ProfileTileService receives that ProfileResult.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import app.appstate.AppEvent;

import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileTileResultExtractor extends Lambda<ProfileResult> implements Function1<AppEvent, ProfileResult> {
    public static final ProfileTileResultExtractor INSTANCE = new ProfileTileResultExtractor();

    @Override
    public final ProfileResult invoke(AppEvent it) {
        // A null event fails this check before the state is read.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getExtrasState();
    }

    ProfileTileResultExtractor() {
        super(1);
    }
}
