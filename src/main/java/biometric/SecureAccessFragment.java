package biometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callbacks.StringCallback;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.customheader.CustomHeader;

import strings.RemoteConfig;

import app.binding.ConsentPageBinding;

import preferences.AppPreferences;

import resources.DrawableIds;

import utils.DrawableUtils;
import app.text.StringUtilsKt;

import java.util.Objects;

/**
 * SecureAccessFragment explains secure access and allows the user
 * to enable it for the application.
 *
 * Bindings are used to access UI elements, and AppPreferences stores the
 * user's decision about enabling secure access.
 */
public final class SecureAccessFragment extends Fragment {
    public static final Factory FACTORY = new Factory();

    private ConsentPageBinding _binding;

    private StringCallback listener;
    /**
     * Assigned in onCreateView and onViewCreated only when getContext() is non-null; populateHeader passes it on even if it is
     * still null.
     */
    private Context safeContext;

    /**
     * Throws NullPointerException if reached before onCreateView has assigned _binding.
     */
    private ConsentPageBinding getBinding() {
        return Objects.requireNonNull(_binding);
    }

    /**
     * Inflates fragment layout and initializes binding references.
     *
     * @param inflater Layout inflater used to create the view.
     * @param container Optional parent container.
     * @param savedInstanceState State for restoration, if available.
     * @return Root view for the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            safeContext = context;
        }
        // attachToRoot is false because the fragment host attaches the returned root itself;
        // attaching here would add the view twice.
        _binding = ConsentPageBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    /**
     * Post-creation setup. Initializes UI via setupViews.
     *
     * @param view Created view.
     * @param savedInstanceState Restored state, if any.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context != null) {
            safeContext = context;
        }
        setupViews();
        // The host learns which screen shows (NavigationHandler.onString).
        if (listener != null) {
            listener.onString("SECURE_ACCESS");
        }
    }

    /**
     * Configures all UI components for the screen.
     */
    private void setupViews() {
        populateHeader();
        setupPrimaryButton();
        setupSecondaryButton();
    }

    /**
     * Sets header content with secure access title and explanation.
     */
    private void populateHeader() {
        CustomHeader launchPageHeader = getBinding().consentPage.getLaunchPageHeader();
        // A missing header icon throws here rather than reaching setHeader as null.
        Drawable icon = Objects.requireNonNull(DrawableUtils.getDrawable(DrawableIds.headerIcon, safeContext));
        Drawable image = StringUtilsKt.loadDrawableByName("img_secure_access", safeContext);
        RemoteConfig.AppStringsAccessor remoteConfig = RemoteConfig.Companion;
        launchPageHeader.setHeader(
                icon, image,
                remoteConfig.getText("tx_secure_access_title"), remoteConfig.getText("tx_secure_access_content")
        );
    }

    /**
     * Configures primary action button to enable secure access.
     */
    private void setupPrimaryButton() {
        ActionButton primaryButton = getBinding().consentPage.getPrimaryButton();
        primaryButton.setText(RemoteConfig.Companion.getText("tx_enable"));
        primaryButton.setOnClickListener(view -> {
            SharedPreferences.Editor prefs =
                    AppPreferences.Companion.getPreferences().edit();
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // screen revealed by closeScreen already reads true.
            prefs.putBoolean("ALLOW_SECURE_ACCESS", true);
            prefs.apply();
            closeScreen();
        });
    }

    /**
     * Configures secondary action button to skip secure access.
     */
    private void setupSecondaryButton() {
        TextView secondaryButton = getBinding().consentPage.getSecondaryButton();
        secondaryButton.setText(RemoteConfig.Companion.getText("tx_merciapps_no_thanks"));
        // Skipping writes nothing, so an earlier ALLOW_SECURE_ACCESS value of true stays as it
        // was.
        secondaryButton.setOnClickListener(view -> closeScreen());
    }

    /**
     * Closes the fragment and restores previous screen.
     */
    private void closeScreen() {
        // Closing goes through the host's back handling; when getActivity() returns null the click does
        // nothing.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Factory for creating instances of SecureAccessFragment.
     */
    public static final class Factory {
        private Factory() {}

        /**
         * The private Factory constructor makes FACTORY.create the only way to get an instance,
         * and the listener is set before the fragment is returned.
         */
        public SecureAccessFragment create(StringCallback listener) {
            SecureAccessFragment fragment = new SecureAccessFragment();
            fragment.listener = listener;
            return fragment;
        }
    }
}
