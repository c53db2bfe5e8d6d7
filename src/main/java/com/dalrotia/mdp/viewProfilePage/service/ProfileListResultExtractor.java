/*
 * A selector that picks the carousel state out of an AppEvent. ProfileListStreamMapper passes it
 * to Subscription.select, so ProfileListService receives only that slice.
 */
package com.dalrotia.mdp.viewProfilePage.service;

import app.appstate.AppEvent;

import com.dalrotia.mdp.viewProfilePage.service.ProfileListResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileListResultExtractor extends Lambda<ProfileListResult> implements Function1<AppEvent, ProfileListResult> {
    public static final ProfileListResultExtractor INSTANCE = new ProfileListResultExtractor();

    @Override
    public final ProfileListResult invoke(AppEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCarouselState();
    }

    ProfileListResultExtractor() {
        super(1);
    }
}
