package app.state;

/**
 * Writes state into a Parcelable and restores it from one.
 */
public interface ParcelableHolder {

    android.os.Parcelable getParcelable();

    /**
     * Restores state from an object previously produced by getParcelable.
     */
    void setParcelable(android.os.Parcelable parcelable);
}
