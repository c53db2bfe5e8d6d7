/*
 * Narrows the subscription made in MilesStatementService.resume to the extras state, by selecting
 * with ProfileResultExtractor. The stateless singleton INSTANCE is the value passed in.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileStreamMapper extends Lambda<Subscription<ProfileResult>> implements Function1<Subscription<AppEvent>, Subscription<ProfileResult>> {
    public static final ProfileStreamMapper INSTANCE = new ProfileStreamMapper();

    @Override
    public final Subscription<ProfileResult> invoke(Subscription<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // select applies the extractor to each AppEvent state that the subscription carries.
        return it.select(ProfileResultExtractor.INSTANCE);
    }

    ProfileStreamMapper() {
        super(1);
    }
}
