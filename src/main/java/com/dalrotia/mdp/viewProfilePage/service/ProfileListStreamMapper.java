/*
 * Narrows the subscription made in ProfileListService.subscribe to the carousel state, by
 * selecting with ProfileListResultExtractor. The singleton INSTANCE is the value passed in.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import com.dalrotia.mdp.viewProfilePage.service.ProfileListResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileListStreamMapper extends Lambda<Subscription<ProfileListResult>> implements Function1<Subscription<AppEvent>, Subscription<ProfileListResult>> {
    /**
     * One shared instance is enough because the mapper holds no state.
     */
    public static final ProfileListStreamMapper INSTANCE = new ProfileListStreamMapper();

    @Override
    public final Subscription<ProfileListResult> invoke(Subscription<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(ProfileListResultExtractor.INSTANCE);
    }

    ProfileListStreamMapper() {
        super(1);
    }
}
