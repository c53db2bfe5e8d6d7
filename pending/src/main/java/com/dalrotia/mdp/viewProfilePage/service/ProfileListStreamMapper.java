package com.dalrotia.mdp.viewProfilePage.service;

import Gh.f_2;

import appstate.AppEvent;

import results.ProfileListResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton handed to the event bus by ProfileListService.subscribe. It maps the AppEvent stream
 * to ProfileListResult through ProfileListResultExtractor.
 */
final class ProfileListStreamMapper extends Lambda<f_2<ProfileListResult>> implements Function1<f_2<AppEvent>, f_2<ProfileListResult>> {
    public static final ProfileListStreamMapper INSTANCE = new ProfileListStreamMapper();

    @Override
    public final f_2<ProfileListResult> invoke(f_2<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.d(ProfileListResultExtractor.INSTANCE);
    }

    ProfileListStreamMapper() {
        super(1);
    }
}
