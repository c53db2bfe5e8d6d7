package airports;

import autocomplete.AutoCompleteItem;

/** Receives the row picked in an airport list: a nearby airport, or an item of the full list at its position. */
public interface AirportSelectionListener {
    void onAirportSelected(Airport nearbyAirport);

    void onListItemSelected(AutoCompleteItem item, int position);
}
