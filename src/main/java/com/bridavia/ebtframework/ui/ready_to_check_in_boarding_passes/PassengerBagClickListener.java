/*
 * Handles a tap on one bag row of the boarding passes screen. It saves that bag in the shared
 * check-in view model, then picks the next destination from the fragment's dangerous goods flag.
 * The flag is read when the tap happens, so it reflects the latest URL emission at that moment,
 * not the state when the row was built.
 */
package com.bridavia.ebtframework.ui.ready_to_check_in_boarding_passes;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.R;
import app.boarding.Bag;
import app.boarding.EligibleResponse;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Stores the clicked bag in the view model and navigates to the next screen.
 */
final class PassengerBagClickListener implements View.OnClickListener {
    final Bag bag;
    final int i;
    final EligibleResponse eligibleResponse;
    final ReadyToCheckInBoardingPassesFragment fragment;
    final Ref.ObjectRef<String> previousPassengerName;
    final List<EligibleResponse> eligibleResponses;

    PassengerBagClickListener(Bag bag, int i, EligibleResponse eligibleResponse,
            ReadyToCheckInBoardingPassesFragment fragment, Ref.ObjectRef<String> previousPassengerName,
            List<EligibleResponse> eligibleResponses) {
        this.bag = bag;
        this.i = i;
        this.eligibleResponse = eligibleResponse;
        this.fragment = fragment;
        this.previousPassengerName = previousPassengerName;
        this.eligibleResponses = eligibleResponses;
    }

    @Override
    public final void onClick(View v) {
        // The bag is set before either navigation, so the view model already holds it whichever
        // destination is chosen.
        ReadyToCheckInBoardingPassesFragment.access$getViewModel$p(fragment).setBag(bag);
        // The flag is false when no URL has arrived yet or the URL was empty, and then the path
        // without dangerous goods is taken.
        if (!ReadyToCheckInBoardingPassesFragment.access$getDangerousGoodsLoaded$p(fragment)) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_boarding_passes_without_dangerous_goods);
            FrameworkAccess.Companion.getInstance();
            return;
        }
        NavHostFragment.findNavController(fragment).navigate(R.id.action_boarding_passes_to_dangerous_goods);
    }
}
