package com.dalrotia.mdp.viewProfilePage.service;

import Gh.f_2;

import appstate.AppEvent;

import results.ProfileResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton handed to the event bus by MilesStatementService.subscribe. It maps the AppEvent
 * stream to ProfileResult through ProfileResultExtractor.
 */
final class ProfileStreamMapper extends Lambda<f_2<ProfileResult>> implements Function1<f_2<AppEvent>, f_2<ProfileResult>> {
    public static final ProfileStreamMapper INSTANCE = new ProfileStreamMapper();

    @Override
    public final f_2<ProfileResult> invoke(f_2<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.d(ProfileResultExtractor.INSTANCE);
    }

    ProfileStreamMapper() {
        super(1);
    }
}
