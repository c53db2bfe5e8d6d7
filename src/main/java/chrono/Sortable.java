/*
 * Marker interface adding nothing beyond comparability with other Sortable values.
 */
package chrono;

public interface Sortable
        extends Comparable<Sortable> {

}
