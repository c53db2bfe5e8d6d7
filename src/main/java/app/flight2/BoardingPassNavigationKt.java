/*
 * Opens the boarding pass details screen by dispatching a navigation action to the shared store
 * instead of navigating directly.
 */
package app.flight2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;

import app.events4.NavigationData;
import app.eventbus.EventBus;

import com.dalrotia.mdp.solraren.SolraRenScreen;

import flights.BoardingPass;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;

public final class BoardingPassNavigationKt {
    public static final void openBoardingPass(AppCompatActivity activity, ArrayList<BoardingPass> arrayList, SolraRenScreen solraRenScreen) {
        // Throws if activity is null; the pass list and the screen may both be null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Dispatches a navigation action to the boarding pass details screen
        EventBus.getStore().dispatch(new NavigationData("BOARDING_PASS_FRAGMENT", "BOARDING_PASS_DETAILS", new WeakReference<>(activity), BundleKt.bundleOf(TuplesKt.to("boardingPassData", arrayList), TuplesKt.to("screen_view", solraRenScreen != null ? solraRenScreen.name() : null))));
    }
}
