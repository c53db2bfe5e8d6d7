/*
 * Contract for values comparable to each other that expose millis, a chronology and an equality
 * test.
 */
package chrono;

public interface InstantLike extends Comparable<InstantLike> {
	
	public boolean isEqualTo(InstantLike a);
	
	public yh.k_2 getPeriodType();
	
	public long getMillis();
	
	public Chronology getChronology();

}
