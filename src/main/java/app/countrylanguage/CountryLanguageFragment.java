package app.countrylanguage;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.CountryLanguageBinding;
import app.callback.CountrySelectionSheet;

import com.dalrotia.mdp.reduxAppStore.appcommon.request.PermissionHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Holds two callbacks that must both be set, either through Companion.create or the setters,
 * before onViewCreated runs. onViewCreated reads both of them once onFragmentCreated is non-null.
 */
public final class CountryLanguageFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding is only meaningful between those two calls.
     */
    private CountryLanguageBinding binding;

    public Function0<Unit> onFragmentCreated;
    public Function0<Unit> onConfirmPressed;

    private final CountryLanguageBinding getBinding() {
        CountryLanguageBinding countryLanguageBinding = binding;
        Intrinsics.checkNotNull(countryLanguageBinding);
        return countryLanguageBinding;
    }

    /**
     * Any exception from the check or the request is caught and passed on, so a permission failure
     * never stops onViewCreated. The request is skipped when the permission is already held.
     */
    private final void requestPermissionIfNeeded() {
        try {
            PermissionHelper permissionHelper = PermissionHelper.INSTANCE;
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            if (!permissionHelper.hasPermission(activity)) {
                FragmentActivity currentActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(currentActivity, "requireActivity()");
                permissionHelper.requestPermission(currentActivity);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The permission request is only made on API level 33 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionIfNeeded();
        }

        // Both getters are read here, so onConfirmPressed must be set whenever onFragmentCreated
        // is. Companion.create always sets the pair together.
        if (onFragmentCreated != null) {
            CountrySelectionSheet sheet = CountrySelectionSheet.Companion.create(getOnFragmentCreated(), getOnConfirmPressed());
            sheet.show(getChildFragmentManager(), sheet.getTag());
        }
    }

    public final Function0<Unit> getOnConfirmPressed() {
        Function0<Unit> callback = onConfirmPressed;
        if (callback != null) {
            return callback;
        }
        // Reached only when onConfirmPressed was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("onConfirmPressed");
        return null;
    }

    public final Function0<Unit> getOnFragmentCreated() {
        Function0<Unit> callback = onFragmentCreated;
        if (callback != null) {
            return callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onFragmentCreated");
        return null;
    }

    public final void setOnConfirmPressed(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onConfirmPressed = callback;
    }

    public final void setOnFragmentCreated(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onFragmentCreated = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = CountryLanguageBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
         * Both callbacks are required, so a fragment built here always passes the check in onViewCreated and
         * shows the sheet.
         */
        public final CountryLanguageFragment create(Function0<Unit> onFragmentCreatedCallback, Function0<Unit> onConfirmCountryAndLanguageCallback) {
            Intrinsics.checkNotNullParameter(onFragmentCreatedCallback, "onFragmentCreatedCallback");
            Intrinsics.checkNotNullParameter(onConfirmCountryAndLanguageCallback, "onConfirmCountryAndLanguageCallback");
            CountryLanguageFragment countryLanguageFragment = new CountryLanguageFragment();
            countryLanguageFragment.setOnFragmentCreated(onFragmentCreatedCallback);
            countryLanguageFragment.setOnConfirmPressed(onConfirmCountryAndLanguageCallback);
            return countryLanguageFragment;
        }
    }
}
