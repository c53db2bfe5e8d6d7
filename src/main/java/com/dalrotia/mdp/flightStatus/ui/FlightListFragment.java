/*
 * Hosts a RecyclerView of flight cards backed by FlightListAdapter. Factory.newInstance fills the
 * fields and the arguments, and onCreate reads the lists back from the arguments. onCreateView
 * inflates the layout and keeps the Context. onViewCreated builds the adapter with the airlines
 * and submits the flights. updateFlights replaces the list later. getBinding works only between
 * onCreateView and onDestroyView.
 */
package com.dalrotia.mdp.flightStatus.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.flightStatus.utils.SpacingItemDecoration;

import app.binding.RecyclerLayoutBinding2;

import app.model2.Flight;
import app.model2.NamedCode;

import res.DimenRes;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Flights and airlines are kept in the arguments Bundle as well as in fields, so a fragment
 * re-created by the system shows the same lists.
 */
public final class FlightListFragment extends Fragment {
    /**
     * Entry point for creating instances: Companion.newInstance(flights, airlines).
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Non-null only while the view exists; onDestroyView sets it back to null.
     */
    private RecyclerLayoutBinding2 binding;
    /**
     * Null until setupRecyclerView first runs; updateFlights checks for this before submitting.
     */
    private FlightListAdapter flightAdapter;
    private List<Flight> flights = CollectionsKt.emptyList();
    private List<NamedCode> airlines = CollectionsKt.emptyList();
    /**
     * Set in onCreateView; setupRecyclerView throws UninitializedPropertyAccessException if it is
     * still null.
     */
    private Context safeContext;

    /**
     * Throws when binding is null, that is before onCreateView or after onDestroyView.
     */
    private final RecyclerLayoutBinding2 getBinding() {
        RecyclerLayoutBinding2 recyclerLayoutBinding = this.binding;
        Intrinsics.checkNotNull(recyclerLayoutBinding);
        return recyclerLayoutBinding;
    }

    /**
     * Changes only the field, without touching the adapter, unlike updateFlights.
     */
    public final void setFlights(List<Flight> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.flights = list;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker parameter only selects this public constructor; Companion passes null.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final FlightListFragment newInstance(List<Flight> flightList, List<NamedCode> airlineList) {
            Intrinsics.checkNotNullParameter(flightList, "flightList");
            Intrinsics.checkNotNullParameter(airlineList, "airlineList");
            FlightListFragment flightListFragment = new FlightListFragment();
            flightListFragment.setFlights(flightList);
            flightListFragment.airlines = airlineList;
            Bundle bundle = new Bundle();
            // The lists are copied into ArrayLists because putParcelableArrayList takes an
            // ArrayList of Parcelable elements.
            bundle.putParcelableArrayList("flights", new ArrayList<>(flightList));
            bundle.putParcelableArrayList("airlines", new ArrayList<>(airlineList));
            flightListFragment.setArguments(bundle);
            return flightListFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These copies replace the lists set in newInstance. A fragment created without
            // arguments keeps its empty lists.
            this.flights = arguments.getParcelableArrayList("flights");
            this.airlines = arguments.getParcelableArrayList("airlines");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        // When getContext() returns null, safeContext keeps any value from an earlier view.
        if (context != null) {
            this.safeContext = context;
        }
        this.binding = RecyclerLayoutBinding2.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerList = getBinding().recyclerList;
        Context context = this.safeContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            context = null;
        }
        // A new adapter is built each time the view is created, replacing the field's previous
        // adapter.
        this.flightAdapter = new FlightListAdapter(context, this.airlines);
        // The spacing is read in pixels from resources and applied by SpacingItemDecoration.
        int dimensionPixelSize = recyclerList.getResources().getDimensionPixelSize(DimenRes.flightListItemSpacing);
        recyclerList.addItemDecoration(new SpacingItemDecoration(dimensionPixelSize));
        recyclerList.setLayoutManager(new LinearLayoutManager(recyclerList.getContext()));
        FlightListAdapter flightListAdapter = this.flightAdapter;
        if (flightListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightListRecyclerViewAdapter");
            flightListAdapter = null;
        }
        recyclerList.setAdapter(flightListAdapter);
        FlightListAdapter flightListAdapter2 = this.flightAdapter;
        if (flightListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightListRecyclerViewAdapter");
            flightListAdapter2 = null;
        }
        // Submits whatever flights holds now, including any list set by updateFlights before the
        // view existed.
        flightListAdapter2.submitList(this.flights);
    }

    /**
     * The flights field is updated, so a later setupRecyclerView shows this list. The adapter is
     * updated only after setupRecyclerView has run.
     */
    public final void updateFlights(List<Flight> flights) {
        Intrinsics.checkNotNullParameter(flights, "flights");
        this.flights = flights;
        FlightListAdapter flightListAdapter = this.flightAdapter;
        if (flightListAdapter != null) {
            FlightListAdapter flightListAdapter2 = null;
            if (flightListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("flightListRecyclerViewAdapter");
            } else {
                flightListAdapter2 = flightListAdapter;
            }
            flightListAdapter2.submitList(flights);
        }
    }

    @Override
    public void onDestroyView() {
        // This runs while binding is still set, because getBinding would throw once it is cleared.
        getBinding().recyclerList.setAdapter(null);
        super.onDestroyView();
        // The adapter is detached from the RecyclerView and the binding released. The adapter, the
        // lists and safeContext remain held by the fragment.
        this.binding = null;
    }
}
