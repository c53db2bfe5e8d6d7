package app.countrylanguage;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;
import androidx.fragment.app.o_2;

import app.binding.CountryLanguageBinding;
import app.callback.CountrySelectionSheet;

import com.dalrotia.mdp.reduxAppStore.appcommon.request.PermissionHelper;

import jg.Unit;

import xg.Function0;

import yg.DefaultConstructorMarker;
import yg.Intrinsics;

/**
 * Holds two callbacks that must both be set, either through Companion.create or the setters,
 * before N5 runs. N5 reads both of them once onFragmentCreated is non-null.
 */
public final class CountryLanguageFragment extends n_2 {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in s5 and cleared in v5, so getBinding is only meaningful between those two calls.
     */
    private CountryLanguageBinding binding;

    public Function0<Unit> onFragmentCreated;
    public Function0<Unit> onConfirmPressed;

    private final CountryLanguageBinding getBinding() {
        CountryLanguageBinding countryLanguageBinding = binding;
        Intrinsics.c(countryLanguageBinding);
        return countryLanguageBinding;
    }

    /**
     * Any exception from the check or the request is caught and passed on, so a permission failure
     * never stops N5. The request is skipped when the permission is already held.
     */
    private final void requestPermissionIfNeeded() {
        try {
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            o_2 activity = p6();
            Intrinsics.e(activity, "requireActivity()");
            if (!permissionHelper.hasPermission(activity)) {
                o_2 currentActivity = p6();
                Intrinsics.e(currentActivity, "requireActivity()");
                permissionHelper.requestPermission(currentActivity);
            }
        } catch (Exception e) {
            Sh.a_2.d(e);
        }
    }

    @Override
    public void N5(View view, Bundle savedInstanceState) {
        Intrinsics.f(view, "view");
        super.N5(view, savedInstanceState);

        // The permission request is only made on API level 33 and above
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissionIfNeeded();
        }

        // Both getters are read here, so onConfirmPressed must be set whenever onFragmentCreated
        // is. Companion.create always sets the pair together.
        if (onFragmentCreated != null) {
            CountrySelectionSheet sheet = CountrySelectionSheet.Companion.newInstance(getOnFragmentCreated(), getOnConfirmPressed());
            sheet.h7(k4(), sheet.O4());
        }
    }

    public final Function0<Unit> getOnConfirmPressed() {
        Function0<Unit> callback = onConfirmPressed;
        if (callback != null) {
            return callback;
        }
        // Reached only when onConfirmPressed was never assigned.
        Intrinsics.t("onConfirmPressed");
        return null;
    }

    public final Function0<Unit> getOnFragmentCreated() {
        Function0<Unit> callback = onFragmentCreated;
        if (callback != null) {
            return callback;
        }
        Intrinsics.t("onFragmentCreated");
        return null;
    }

    public final void setOnConfirmPressed(Function0<Unit> callback) {
        Intrinsics.f(callback, "<set-?>");
        onConfirmPressed = callback;
    }

    public final void setOnFragmentCreated(Function0<Unit> callback) {
        Intrinsics.f(callback, "<set-?>");
        onFragmentCreated = callback;
    }

    @Override
    public View s5(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.f(inflater, "inflater");
        binding = CountryLanguageBinding.c(inflater, container, false);
        ConstraintLayout root = getBinding().b();
        Intrinsics.e(root, "binding.root");
        return root;
    }

    @Override
    public void v5() {
        super.v5();
        // Dropping the reference lets the inflated views be released while the fragment instance
        // lives on.
        binding = null;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both callbacks are required, so a fragment built here always passes the check in N5 and
         * shows the sheet.
         */
        public final CountryLanguageFragment create(Function0<Unit> onFragmentCreatedCallback, Function0<Unit> onConfirmCountryAndLanguageCallback) {
            Intrinsics.f(onFragmentCreatedCallback, "onFragmentCreatedCallback");
            Intrinsics.f(onConfirmCountryAndLanguageCallback, "onConfirmCountryAndLanguageCallback");
            CountryLanguageFragment countryLanguageFragment = new CountryLanguageFragment();
            countryLanguageFragment.setOnFragmentCreated(onFragmentCreatedCallback);
            countryLanguageFragment.setOnConfirmPressed(onConfirmCountryAndLanguageCallback);
            return countryLanguageFragment;
        }
    }
}
