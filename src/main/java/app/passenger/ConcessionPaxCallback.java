package app.passenger;

/**
 * Receives switch changes and passenger picks from ConcessionPaxAdapter.
 */
public interface ConcessionPaxCallback {
    /**
     * Called when the concessionary-pax switch changes state.
     */
    void onSwitchChanged(boolean ischecked);

    /**
     * Called when a different passenger is picked inside the drop-down list.
     */
    void onPaxSelected(int paxPosition);
}
