/*
 * Binds a LinearLayout-rooted layout containing a required Button and PromoCodeTextInput, giving
 * callers a final field for each once bind has confirmed they exist. inflate builds the tree and
 * delegates to bind, which throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrotia.mdp.uiKitCommon.textinput.PromoCodeTextInput;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoCodeBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button button;
    @NonNull public final PromoCodeTextInput promoCodeInput;

    private PromoCodeBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull PromoCodeTextInput promoCodeInput) {
        this.rootView = rootView;
        this.button = button;
        this.promoCodeInput = promoCodeInput;
    }

    /**
     * The button is searched first, so when both children are missing the exception names the
     * button's id and the input is never searched.
     */
    @NonNull
    public static PromoCodeBinding bind(@NonNull View rootView) {
        int id;
        Button btn;
        PromoCodeTextInput promoCodeInput;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.promo_code_button;
            btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break view;
            }

            id = ViewIds.promo_code_input;
            promoCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeInput == null) {
                break view;
            }

            // The LinearLayout cast happens only after both lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new PromoCodeBinding((LinearLayout) rootView, btn, promoCodeInput);
        }

        // Reached only on a failed lookup; id still holds the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout parameters; a true
        // attachToParent calls addView and so needs a non-null parent.
        View root = inflater.inflate(LayoutIds.promo_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
