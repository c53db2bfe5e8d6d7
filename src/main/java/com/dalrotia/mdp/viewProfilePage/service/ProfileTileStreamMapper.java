/*
 * Narrows the subscription made in ProfileTileService.subscribe to the extras state, by selecting
 * with ProfileTileResultExtractor. The stateless singleton INSTANCE is the value passed in.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import com.dalrotia.mdp.viewProfilePage.service.ProfileResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileTileStreamMapper extends Lambda<Subscription<ProfileResult>> implements Function1<Subscription<AppEvent>, Subscription<ProfileResult>> {
    public static final ProfileTileStreamMapper INSTANCE = new ProfileTileStreamMapper();

    @Override
    public final Subscription<ProfileResult> invoke(Subscription<AppEvent> it) {
        // A null subscription is rejected before select is called.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(ProfileTileResultExtractor.INSTANCE);
    }

    ProfileTileStreamMapper() {
        super(1);
    }
}
