/*
 * Shows a bottom-sheet dialog that asks for a star rating and submits it. onCreateView stores the
 * context, inflates the binding and presets the bar to five stars. onViewCreated then fills the
 * message and button texts and attaches the submit listener, so it depends on the binding and
 * context set before it. Submitting sends the rating through the shared repository and closes the
 * dialog. showIfNotRated shows a new dialog only when the repository allows a prompt and the saved
 * already-rated flag is false.
 */
package rating;

import strings.RemoteConfig;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dalrotia.mdp.customRatingBar.CustomRatingBar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.RatingBinding;
import app.tordalin.RatingRepository;
import app.tordalin.RateUsCategory;
import preferences.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView. Every other method reads it and throws an uninitialized-property
     * exception if it is still null.
     */
    private RatingBinding binding;
    /**
     * Stored only when getContext returns non-null. If it stays null, bindTexts and the submit
     * handler throw.
     */
    private Context appContext;

    private final void bindTexts() {
        RatingBinding binding = this.binding;
        RatingBinding ratingBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        TextView messageText = binding.messageText;
        RatingRepository ratingRepository = RatingRepository.INSTANCE;
        Context ratingContext = this.appContext;
        if (ratingContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingContext");
            ratingContext = null;
        }
        // The message is looked up through the repository using the context, while the button
        // label below comes from remote config without one.
        messageText.setText(ratingRepository.getLocalizedString(ratingContext, "txt_rateus_rating_bar_text"));
        RatingBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            ratingBinding = currentBinding;
        }
        ratingBinding.submitButton.setText(RemoteConfig.INSTANCE.getString("txt_rateus_submitbtn"));
    }

    private final void bindClickListeners() {
        RatingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        RatingDialogFragment fragment = this;
        RatingBinding clickedBinding = binding;
        // The lambda captures the binding as it is now, so a later click works on the views bound
        // at this point.
        binding.submitButton.setOnClickListener((view) -> {
            RatingDialogFragment.onSubmitClicked(fragment, clickedBinding, view);
        });
    }

    /**
     * Sends one JSON option of the form {"id", "name", "type": "option"} together with the bar's
     * current rating and an empty code string. dismiss is called only after submitRating returns.
     */
    private static final void onSubmitClicked(RatingDialogFragment fragment, RatingBinding binding, View it) {
        // Stays empty, because this dialog collects no reason codes.
        String ratingCodes = "";
        JSONArray reviewSelected = new JSONArray();
        JSONObject option = new JSONObject();
        // The rating is always sent with the check-in category selected.
        RateUsCategory rateUsCategory = RateUsCategory.CheckIn;
        try {
            option.put("id", rateUsCategory.getCode());
            option.put("name", rateUsCategory.getName());
            option.put("type", "option");
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked because the click listener cannot declare
            // checked exceptions.
            throw new IllegalStateException(e);
        }
        reviewSelected.put(option);
        RatingRepository ratingRepository = RatingRepository.INSTANCE;
        Context context = fragment.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratingContext");
            context = null;
        }
        CustomRatingBar ratingBar = binding.ratingBar;
        Intrinsics.checkNotNullExpressionValue(ratingBar, "popupRatingBar");
        ratingRepository.submitRating(context, ratingBar, reviewSelected, ratingCodes, false);
        fragment.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, state);
        bindTexts();
        bindClickListeners();
    }

    public final void showIfNotRated(FragmentManager fragmentManager) {
        // Defaults to false, so a device with no stored flag counts as not yet rated.
        boolean isRated = AppPreferences.INSTANCE.getPreferences().getBoolean("APPLICATION_ALREADY_RATED", false);
        // The repository is asked first. A null fragment manager skips showing the dialog without
        // any error.
        if (RatingRepository.INSTANCE.shouldShowRatingPrompt() && !isRated && fragmentManager != null) {
            RatingDialogFragment fragment = new RatingDialogFragment();
            // A new instance is shown under the tag rating_dialog, not this one.
            fragment.show(fragmentManager, "rating_dialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        if (context != null) {
            this.appContext = context;
        }
        RatingBinding binding = RatingBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = binding;
        RatingBinding rootBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        CustomRatingBar customRatingBar = binding.ratingBar;
        // Preset to five, so submitting without touching the bar sends 5.0.
        customRatingBar.setRating(5.0f);
        RatingBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            rootBinding = currentBinding;
        }
        LinearLayout root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
