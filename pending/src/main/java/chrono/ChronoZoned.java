/*
 * Extends InstantLike with one more accessor, getZone, returning a zone value.
 */
package chrono;

public interface ChronoZoned extends InstantLike {

    public yh.b_2 getZone();

}
