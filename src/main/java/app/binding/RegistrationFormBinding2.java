/*
 * Binds a registration form layout with a ConstraintLayout root and eight required children. These
 * are a button, an image, two plain views, two RegistrationFormEditText inputs, and title and
 * subtitle text views. inflate creates the tree and passes it to bind. bind resolves the children
 * in a fixed order and either returns a binding holding all of them or throws naming the first id
 * it cannot find. The fields are final, so the binding stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.textinput.RegistrationFormEditText;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationFormBinding2 implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button button;
    @NonNull public final ImageView imageView;
    /**
     * Typed as a plain View, as bottomView is, so only View methods are available without a cast.
     */
    @NonNull public final View topView;
    /**
     * firstInput and secondInput share a type and are told apart only by the ids bind looks them
     * up with.
     */
    @NonNull public final RegistrationFormEditText firstInput;
    @NonNull public final RegistrationFormEditText secondInput;
    @NonNull public final View bottomView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    private RegistrationFormBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button, @NonNull ImageView imageView,
            @NonNull View topView, @NonNull RegistrationFormEditText firstInput, @NonNull RegistrationFormEditText secondInput,
            @NonNull View bottomView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.topView = topView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.bottomView = bottomView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each step records its id before searching. Example: if the button, image and top view are
     * present but the first input is missing, id holds registration_form_first_input, the
     * remaining four views are not searched, and the exception names that resource.
     */
    @NonNull
    public static RegistrationFormBinding2 bind(@NonNull View rootView) {
        int id;
        Button btn;
        ImageView img;
        View topView;
        RegistrationFormEditText first;
        RegistrationFormEditText second;
        View bottomView;
        TextView title;
        TextView subtitle;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.registration_form_button;
            btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break view;
            }

            id = ViewIds.registration_form_image;
            img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break view;
            }

            id = ViewIds.registration_form_top_view;
            topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break view;
            }

            id = ViewIds.registration_form_first_input;
            first = ViewBindings.findChildViewById(rootView, id);
            if (first == null) {
                break view;
            }

            id = ViewIds.registration_form_second_input;
            second = ViewBindings.findChildViewById(rootView, id);
            if (second == null) {
                break view;
            }

            id = ViewIds.registration_form_bottom_view;
            bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break view;
            }

            id = ViewIds.registration_form_title;
            title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break view;
            }

            id = ViewIds.registration_form_subtitle;
            subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break view;
            }

            // The ConstraintLayout cast follows all lookups, so a missing child is reported before
            // a wrong root type.
            return new RegistrationFormBinding2((ConstraintLayout) rootView, btn, img, topView, first, second, bottomView, title, subtitle);
        }

        // Reached only after a null lookup; getResourceName turns the stored id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout parameters during inflation; the view is added to it only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(LayoutIds.registration_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
