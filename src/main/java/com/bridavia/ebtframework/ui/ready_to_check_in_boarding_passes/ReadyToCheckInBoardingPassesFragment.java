/*
 * Renders the boarding passes screen. Once the view exists, it asks the shared check-in view model
 * to load bags, then observes the bag state and the dangerous goods URL with the view lifecycle
 * owner. Each bag state clears the content layout and refills it with a loading row, a pending
 * row, or, per eligible response, a name header, bag rows, dividers and a separator. Bag rows get
 * click listeners that store the bag and navigate according to the dangerous goods flag set by the
 * URL observer.
 */
package com.bridavia.ebtframework.ui.ready_to_check_in_boarding_passes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.R;
import app.bridavia.databinding.BridaviaWebSimpleBindingBase;
import com.bridavia.ebtframework.databinding.BridaviaLayoutPassengerBagBinding;
import com.bridavia.ebtframework.databinding.BridaviaLayoutPassengerBagLoadingBinding;
import com.bridavia.ebtframework.databinding.BridaviaLayoutPassengerNameBinding;
import app.bridavia.databinding.LinearBinding;
import app.bridavia.databinding.SecondLinearBinding;
import com.bridavia.ebtframework.di.Injector;
import app.boarding.Bag;
import app.boarding.EligibleResponse;
import app.boarding.UiState;
import config.EbtAction;
import app.base.BaseToolbarFragment;
import app.base.CheckInViewModel;
import app.util4.StringFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ReadyToCheckInBoardingPassesFragment extends BaseToolbarFragment {
    private CheckInViewModel viewModel;
    private BridaviaWebSimpleBindingBase binding;
    /**
     * Set by the URL observer to true only for a non-empty URL, and read by every bag row click.
     */
    private boolean dangerousGoodsLoaded;
    private HashMap findViewCache;

    /**
     * These static accessors give the local class, the anonymous observer and the click listener
     * in this package access to the private members.
     */
    public static final BridaviaWebSimpleBindingBase access$getBinding$p(
            ReadyToCheckInBoardingPassesFragment fragment) {
        return fragment.binding;
    }

    public static final boolean access$getDangerousGoodsLoaded$p(ReadyToCheckInBoardingPassesFragment fragment) {
        return fragment.dangerousGoodsLoaded;
    }

    public static final CheckInViewModel access$getViewModel$p(ReadyToCheckInBoardingPassesFragment fragment) {
        return fragment.viewModel;
    }

    public static final void access$renderUiState(ReadyToCheckInBoardingPassesFragment fragment,
            UiState eligibleState) {
        fragment.renderUiState(eligibleState);
    }

    public static final void access$setDangerousGoodsLoaded$p(ReadyToCheckInBoardingPassesFragment fragment,
            boolean loaded) {
        fragment.dangerousGoodsLoaded = loaded;
    }

    /**
     * Flattens the bags of all reservations in order, skipping null bag lists, then groups them by
     * line1 in a LinkedHashMap, so groups keep first-seen order. Example: bags A (line1 x), B (y),
     * C (x) give {x=[A, C], y=[B]}. The map is empty exactly when no reservation has any bag.
     */
    private final Map<String, List<Bag>> groupBagsByPassenger(List<EligibleResponse> reservations) {
        ArrayList<Bag> flattenedBags = new ArrayList<>();
        Iterator<EligibleResponse> iterator = reservations.iterator();
        while (iterator.hasNext()) {
            List<Bag> bags = iterator.next().getBags();
            if (bags != null) {
                flattenedBags.addAll(bags);
            }
        }
        Map<String, List<Bag>> map = new LinkedHashMap<>();
        Iterator<Bag> bagIterator = flattenedBags.iterator();
        while (bagIterator.hasNext()) {
            Bag bag = bagIterator.next();
            // A null line1 also becomes a key, since LinkedHashMap accepts null keys.
            String key = bag.getLine1();
            List<Bag> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            group.add(bag);
        }
        return map;
    }

    /**
     * Picks the row shape from the bag's position within one response's list: single for a list of
     * one, top for the first, bottom for the last, middle otherwise. Example with three bags: i of
     * 0, 1 and 2 give top, middle and bottom.
     */
    private final int bagBackground(int bagsCount, int i) {
        return bagsCount == 1 ? R.drawable.bridavia_bg_bag_single
                : bagsCount > 1 && i == 0 ? R.drawable.bridavia_bg_bag_top
                : bagsCount > 1 && i == bagsCount - 1 ? R.drawable.bridavia_bg_bag_bottom
                : R.drawable.bridavia_bg_bag_middle;
    }

    /**
     * Places a divider after every bag except the last when there are two or more. Example with
     * three bags: dividers after i 0 and 1, none after 2; a single bag gets none.
     */
    private final boolean needsDivider(int bagsCount, int i) {
        return bagsCount > 1 && i == 0 || bagsCount > 1 && i < bagsCount - 1;
    }

    private final void renderPassengers(List<EligibleResponse> eligibleResponses) {
        // Carries the previous response's passenger name from one iteration to the next, so
        // consecutive responses for the same passenger share one header. It starts null, so the
        // first response gets a header unless its own name is also null.
        Ref.ObjectRef<String> previousPassengerName = new Ref.ObjectRef<>();
        previousPassengerName.element = null;
        for (EligibleResponse eligibleResponse : eligibleResponses) {
            // passenger name
            if (!Intrinsics.areEqual(previousPassengerName.element, eligibleResponse.getPassengerName())) {
                // Inflating with attachToParent set to true appends each row to contentLayout, so
                // rows appear in the order they are created.
                BridaviaLayoutPassengerNameBinding passengerNameBinding = BridaviaLayoutPassengerNameBinding.inflate(
                        getLayoutInflater(), binding.contentLayout, true);
                String passengerName = eligibleResponse.getPassengerName();
                if (passengerName != null) {
                    TextView tvPassengerName = passengerNameBinding.tvPassengerName;
                    // Lowercasing before capitalizing turns an all-caps name into mixed case;
                    // toLowerCase uses the default locale.
                    tvPassengerName.setText(StringFormatUtils.capitalizeWords(passengerName.toLowerCase()));
                }
            }
            previousPassengerName.element = eligibleResponse.getPassengerName();

            // no passenger has any bags
            if (groupBagsByPassenger(eligibleResponses).isEmpty()) {
                LinearBinding.inflate(getLayoutInflater(), binding.contentLayout, true);
                continue;
            }
            Collection<Bag> bags = eligibleResponse.getBags();
            // A response with a null or empty bag list, while others do have bags, gets a
            // no-baggage row and then the separator.
            if (bags != null && !bags.isEmpty()) {
                // passenger bags
                Iterator<Bag> iterator = eligibleResponse.getBags().iterator();
                // i is this bag's zero-based index within the current response's list and drives
                // the background and divider choices.
                int i = 0;
                while (iterator.hasNext()) {
                    Bag bag = iterator.next();
                    int next = i + 1;
                    BridaviaLayoutPassengerBagBinding passengerBag = BridaviaLayoutPassengerBagBinding.inflate(
                            getLayoutInflater(), binding.contentLayout, true);
                    View root = passengerBag.getRoot();
                    root.setOnClickListener(new PassengerBagClickListener(bag, i, eligibleResponse, this,
                            previousPassengerName, eligibleResponses));
                    // The shape uses the size of this response's bag list, not the grouped map, so
                    // the rows of each reservation form their own block.
                    root.setBackground(ResourcesCompat.getDrawable(root.getResources(),
                            bagBackground(eligibleResponse.getBags().size(), i), null));
                    passengerBag.setBag(bag);
                    if (needsDivider(eligibleResponse.getBags().size(), i)) {
                        // The divider is appended right after the bag row it follows.
                        getLayoutInflater().inflate(R.layout.bridavia_layout_bag_divider, binding.contentLayout, true);
                    }
                    i = next;
                }
            } else {
                // no baggage
                LinearBinding.inflate(getLayoutInflater(), binding.contentLayout, true);
            }
            // separator after each passenger
            getLayoutInflater().inflate(R.layout.bridavia_layout_passenger_separator, binding.contentLayout, true);
        }
    }

    /**
     * Clears previous rows first so each state replaces the list instead of appending to it; an
     * UiState of another type leaves the list empty.
     */
    private final void renderUiState(UiState eligibleState) {
        binding.contentLayout.removeAllViews();
        if (eligibleState instanceof UiState.Empty) {
            BridaviaLayoutPassengerBagLoadingBinding.inflate(getLayoutInflater(), binding.contentLayout, true);
        } else if (eligibleState instanceof UiState.Pending) {
            SecondLinearBinding.inflate(getLayoutInflater(), binding.contentLayout, true);
        } else if (eligibleState instanceof UiState.Loaded) {
            renderPassengers(((UiState.Loaded) eligibleState).getEligibleResponses());
        }
    }

    /**
     * Both observers use the view lifecycle owner, so they detach when the view is destroyed and a
     * recreated view registers fresh ones without duplicates.
     */
    private final void observeViewModel() {
        LiveData bagState = viewModel.getBagState();
        LifecycleOwner owner = getViewLifecycleOwner();
        // Function1 that forwards to renderUiState on the fragment held as receiver and
        // returns Unit.
        final class RenderUiStateReference extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((UiState) o);
                return Unit.INSTANCE;
            }

            public final void invoke(UiState p1) {
                ReadyToCheckInBoardingPassesFragment.access$renderUiState(
                        (ReadyToCheckInBoardingPassesFragment) receiver, p1);
            }

            RenderUiStateReference(ReadyToCheckInBoardingPassesFragment fragment) {
                // Arity 1, the fragment as bound receiver, and the method's name and JVM signature
                // describe the referenced method; calls still go through invoke above.
                super(1, fragment, ReadyToCheckInBoardingPassesFragment.class, "renderUiState",
                        "renderUiState(Lapp/boarding/UiState;)V", 0);
            }
        }
        RenderUiStateReference reference = new RenderUiStateReference(this);
        // Each bag state, including the current value delivered on activation, passes through the
        // adapter into renderUiState.
        bagState.observe(owner, new BoardingPassesFunctionObserver(reference));
        viewModel.getDangerousGoodsUrl().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String dangerousGoodsUrl) {
                ReadyToCheckInBoardingPassesFragment fragment = ReadyToCheckInBoardingPassesFragment.this;
                ReadyToCheckInBoardingPassesFragment.access$setDangerousGoodsLoaded$p(fragment,
                        dangerousGoodsUrl.length() > 0);
                ReadyToCheckInBoardingPassesFragment.access$getBinding$p(ReadyToCheckInBoardingPassesFragment.this)
                        .webView.loadUrl(dangerousGoodsUrl);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadBag runs before the observers are attached. Any state it sets right away still
        // reaches them, because LiveData hands its latest value to an observer when it becomes
        // active.
        viewModel.loadBag();
        // observe model data
        observeViewModel();
    }

    @Override
    public void clearViewIdCache() {
        HashMap map = findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check-in screens share one view model.
        viewModel = Injector.get().provideCheckInViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaWebSimpleBindingBase.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        BaseToolbarFragment.setupToolbarDefaults(this, binding.toolbar, true, false, false, null, 28, null);
        // The appear action is reported once per view creation.
        app.res.Framework.getInstance().onAction(EbtAction.ON_APPEAR);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewIdCache();
    }
}
