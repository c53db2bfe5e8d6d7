package com.dalrotia.mdp.viewProfilePage.service;

import Gh.f_2;

import appstate.AppEvent;

import results.ProfileResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton handed to the event bus by ProfileTileService.subscribe. It maps the AppEvent stream
 * to ProfileResult through ProfileTileResultExtractor.
 */
final class ProfileTileStreamMapper extends Lambda<f_2<ProfileResult>> implements Function1<f_2<AppEvent>, f_2<ProfileResult>> {
    public static final ProfileTileStreamMapper INSTANCE = new ProfileTileStreamMapper();

    @Override
    public final f_2<ProfileResult> invoke(f_2<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.d(ProfileTileResultExtractor.INSTANCE);
    }

    ProfileTileStreamMapper() {
        super(1);
    }
}
