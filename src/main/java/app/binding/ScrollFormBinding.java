/*
 * Binds the scroll form layout, whose content is mostly DisabledFilledTextInput fields plus a page
 * header, a scroll view, a LinearLayout and two text views. inflate builds the tree from
 * LayoutIds.scrollForm and passes it to bind. bind looks up sixteen children one at a time, stops
 * at the first absent id, and otherwise hands them with the root to the private constructor. The
 * root is stored twice, as rootView and as tfWHOLEconstraintLayout, and no field can be null after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.textinput.DisabledFilledTextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under ViewIds.Text0 and stored through the local text0.
     */
    @NonNull
    public final TextView Text0;

    @NonNull
    public final DisabledFilledTextInput classOfService;

    @NonNull
    public final DisabledFilledTextInput dATE0;

    @NonNull
    public final DisabledFilledTextInput destinationLocation;

    @NonNull
    public final DisabledFilledTextInput flightNumber;

    @NonNull
    public final DisabledFilledTextInput mealRequest;

    /**
     * A TextView, unlike most neighbours; bind finds it under ViewIds.pfsthAStenderembark0.
     */
    @NonNull
    public final TextView pfsthAStenderembark0;

    /**
     * Filled from the local termintalgate1, looked up under ViewIds.termintalgate.
     */
    @NonNull
    public final DisabledFilledTextInput termintalgate;

    /**
     * A LinearLayout, not a DisabledFilledTextInput like its neighbours; bind stores here the view
     * found under ViewIds.textInputLoadStatus, held locally as inLine0.
     */
    @NonNull
    public final LinearLayout textInputLoadStatus;

    @NonNull
    public final DisabledFilledTextInput textViewBaggageStatus;

    @NonNull
    public final DisabledFilledTextInput tfWHOLEboarding0;

    /**
     * Not looked up by id: bind fills it with the cast root, so it is the same object as rootView
     * and getRoot().
     */
    @NonNull
    public final ConstraintLayout tfWHOLEconstraintLayout;

    @NonNull
    public final DisabledFilledTextInput tfWHOLEservices0;

    /**
     * A PageHeader, found under ViewIds.tfWHOLEsubscriptions0.
     */
    @NonNull
    public final PageHeader tfWHOLEsubscriptions0;

    @NonNull
    public final DisabledFilledTextInput tfWHOLEtselectors0;

    /**
     * Found by id below the root, so the root ConstraintLayout contains this ScrollView rather
     * than being it.
     */
    @NonNull
    public final ScrollView tfWholescrollViewTotal;

    @NonNull
    public final DisabledFilledTextInput tffWHOLEteminal0;

    /**
     * Private, so instances come only from bind, which passes only views it actually found.
     * Arguments are positional and follow the field order, so reordering parameters silently moves
     * views between same-typed fields.
     */
    private ScrollFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Text0,
            @NonNull DisabledFilledTextInput classOfService,
            @NonNull DisabledFilledTextInput dATE0,
            @NonNull DisabledFilledTextInput destinationLocation,
            @NonNull DisabledFilledTextInput flightNumber,
            @NonNull DisabledFilledTextInput mealRequest, @NonNull TextView pfsthAStenderembark0,
            @NonNull DisabledFilledTextInput termintalgate,
            @NonNull LinearLayout textInputLoadStatus,
            @NonNull DisabledFilledTextInput textViewBaggageStatus,
            @NonNull DisabledFilledTextInput tfWHOLEboarding0,
            @NonNull ConstraintLayout tfWHOLEconstraintLayout,
            @NonNull DisabledFilledTextInput tfWHOLEservices0,
            @NonNull PageHeader tfWHOLEsubscriptions0,
            @NonNull DisabledFilledTextInput tfWHOLEtselectors0,
            @NonNull ScrollView tfWholescrollViewTotal,
            @NonNull DisabledFilledTextInput tffWHOLEteminal0) {
        this.rootView = rootView;
        this.Text0 = Text0;
        this.classOfService = classOfService;
        this.dATE0 = dATE0;
        this.destinationLocation = destinationLocation;
        this.flightNumber = flightNumber;
        this.mealRequest = mealRequest;
        this.pfsthAStenderembark0 = pfsthAStenderembark0;
        this.termintalgate = termintalgate;
        this.textInputLoadStatus = textInputLoadStatus;
        this.textViewBaggageStatus = textViewBaggageStatus;
        this.tfWHOLEboarding0 = tfWHOLEboarding0;
        this.tfWHOLEconstraintLayout = tfWHOLEconstraintLayout;
        this.tfWHOLEservices0 = tfWHOLEservices0;
        this.tfWHOLEsubscriptions0 = tfWHOLEsubscriptions0;
        this.tfWHOLEtselectors0 = tfWHOLEtselectors0;
        this.tfWholescrollViewTotal = tfWholescrollViewTotal;
        this.tffWHOLEteminal0 = tffWHOLEteminal0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup searches below rootView. The first null result breaks out of missingId with id
     * still holding the failing resource id.
     */
    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // Starting id; every later step reassigns id before its lookup. For example, if Text0 and
        // classOfService are found but dATE0 is not, the message names ViewIds.dATE0.
        int id = ViewIds.Text0;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            TextView text0 = ViewBindings.findChildViewById(rootView, id);
            if (text0 == null) {
                break missingId;
            }

            id = ViewIds.classOfService;
            DisabledFilledTextInput classOfService = ViewBindings.findChildViewById(rootView, id);
            if (classOfService == null) {
                break missingId;
            }

            id = ViewIds.dATE0;
            DisabledFilledTextInput dATE0 = ViewBindings.findChildViewById(rootView, id);
            if (dATE0 == null) {
                break missingId;
            }

            id = ViewIds.destinationLocation;
            DisabledFilledTextInput destinationLocation = ViewBindings.findChildViewById(rootView, id);
            if (destinationLocation == null) {
                break missingId;
            }

            id = ViewIds.flightNumber;
            DisabledFilledTextInput flightNumber = ViewBindings.findChildViewById(rootView, id);
            if (flightNumber == null) {
                break missingId;
            }

            id = ViewIds.mealRequest;
            DisabledFilledTextInput mealRequest = ViewBindings.findChildViewById(rootView, id);
            if (mealRequest == null) {
                break missingId;
            }

            id = ViewIds.pfsthAStenderembark0;
            TextView pfsthASTenderembark0 = ViewBindings.findChildViewById(rootView, id);
            if (pfsthASTenderembark0 == null) {
                break missingId;
            }

            id = ViewIds.termintalgate;
            DisabledFilledTextInput termintalgate1 = ViewBindings.findChildViewById(rootView, id);
            if (termintalgate1 == null) {
                break missingId;
            }

            id = ViewIds.textInputLoadStatus;
            // The local is named inLine0 but comes from ViewIds.textInputLoadStatus and ends up in
            // the field textInputLoadStatus.
            LinearLayout inLine0 = ViewBindings.findChildViewById(rootView, id);
            if (inLine0 == null) {
                break missingId;
            }

            id = ViewIds.textViewBaggageStatus;
            DisabledFilledTextInput textViewBaggageStatus1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBaggageStatus1 == null) {
                break missingId;
            }

            id = ViewIds.tfWHOLEboarding0;
            DisabledFilledTextInput tFWHOLEboarding0 = ViewBindings.findChildViewById(rootView, id);
            if (tFWHOLEboarding0 == null) {
                break missingId;
            }

            // The root cast sits between the lookups, after the first eleven views are found. A
            // missing earlier view throws NullPointerException first, and a root of the wrong type
            // surfaces as ClassCastException only once those eleven are present.
            ConstraintLayout constraintLayout0 = (ConstraintLayout) rootView;
            id = ViewIds.tfWHOLEservices0;
            DisabledFilledTextInput tFWHOLEservices0 = ViewBindings.findChildViewById(rootView, id);
            if (tFWHOLEservices0 == null) {
                break missingId;
            }

            id = ViewIds.tfWHOLEsubscriptions0;
            PageHeader tFWHOLEsubscriptions0 = ViewBindings.findChildViewById(rootView, id);
            if (tFWHOLEsubscriptions0 == null) {
                break missingId;
            }

            id = ViewIds.tfWHOLEtselectors0;
            DisabledFilledTextInput tFWHOLEtselectors0 = ViewBindings.findChildViewById(rootView, id);
            if (tFWHOLEtselectors0 == null) {
                break missingId;
            }

            id = ViewIds.tfWholescrollViewTotal;
            // Looked up like the others, although it appears after the root cast.
            ScrollView tfWholescrollViewTotal = ViewBindings.findChildViewById(rootView, id);
            if (tfWholescrollViewTotal == null) {
                break missingId;
            }

            id = ViewIds.tffWHOLEteminal0;
            DisabledFilledTextInput tFFWHOLEteminal0 = ViewBindings.findChildViewById(rootView, id);
            if (tFFWHOLEteminal0 == null) {
                break missingId;
            }

            // Argument order follows the constructor. constraintLayout0, the cast root, lands in
            // tfWHOLEconstraintLayout, and locals such as termintalgate1 and inLine0 map to the
            // fields termintalgate and textInputLoadStatus.
            return new ScrollFormBinding((ConstraintLayout) rootView, text0, classOfService, dATE0, destinationLocation, flightNumber, mealRequest, pfsthASTenderembark0, termintalgate1, inLine0, textViewBaggageStatus1, tFWHOLEboarding0, constraintLayout0, tFWHOLEservices0, tFWHOLEsubscriptions0, tFWHOLEtselectors0, tfWholescrollViewTotal, tFFWHOLEteminal0);
        }
        // Only reached after a break; the message is built from the resource name of whichever id
        // failed last.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent supplies layout params without adding the view.
        // addView then attaches it on request, which throws if parent is null.
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
