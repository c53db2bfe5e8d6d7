package chrono;

import java.io.Serializable;

import org.joda.convert.ToString;

import base.BaseLocal;

import calendar.ISOChronology;

import format.ISODateTimeFormat;

/**
 * <p>
 * Partial holding year, month of year, day of month and millis of day, stored as local
 * milliseconds in a UTC based chronology.
 * </p>
 */
public final class ChronoInstant
		extends BaseLocal
		implements PartialValues, Serializable {

	final private Chronology chronology;

	/** The local millisecond value of this object. */
	final private long instantMillis;

	/**
	 * Stores the wall-clock fields of instant as seen in chrono's zone, as millis of that
	 * chronology's UTC form, so later field reads apply no further zone shift.
	 */
	public ChronoInstant(long instant, Chronology chrono) {
		super();
		chrono = DateTimeUtils.getChronology(chrono);
		// The zone must be read before withUTC on the next line replaces it; e.g. 10:00 UTC seen
		// in a +02:00 zone is stored as 12:00.
		this.instantMillis = chrono.getZone().getMillisKeepLocal(DateTimeZone.UTC, instant);
		this.chronology = chrono.withUTC();
	}

	public ChronoInstant() {
		this(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance());
	}

	@Override
	public boolean isSupported(DateTimeFieldType type) {
		if (type == null) {
			return false;
		}
		return type.getField(getChronology()).isSupported();
	}

	@Override
	public int getValue(int index) {
		// Index order is year, month, day, millis of day; it must match getField and the size() of
		// 4.
		switch (index) {
			case 0: return getChronology().year().get(getLocalMillis());
			case 1: return getChronology().monthOfYear().get(getLocalMillis());
			case 2: return getChronology().dayOfMonth().get(getLocalMillis());
			case 3: return getChronology().millisOfDay().get(getLocalMillis());
		}
		throw new IndexOutOfBoundsException("Invalid index: " + index);
	}

	@Override
	public int getValueByType(DateTimeFieldType type) {
		if (type == null) {
			throw new IllegalArgumentException("The DateTimeFieldType must not be null");
		}
		return type.getField(getChronology()).get(getLocalMillis());
	}

	/**
	 * Compares this <code>ChronoInstant</code> with the specified object for equality based on
	 * millisecond value and chronology.
	 *
	 * @param object the object to check against
	 * @return true if equal to this <code>ChronoInstant</code>
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object instanceof ChronoInstant) {
			ChronoInstant other = (ChronoInstant) object;
			// Different chronologies fall through to the superclass rather than returning false.
			if (chronology.equals(other.chronology)) {
				return instantMillis == other.instantMillis;
			}
		}
		return super.equals(object);
	}

	/**
	 * Compares this <code>ChronoInstant</code> with another.
	 * <p>
	 * Two <code>ChronoInstant</code>s with the same chronology are compared by their millisecond
	 * value; anything else is left to the superclass.
	 *
	 * @param object the partial to compare against
	 * @return negative value if this is less, 0 if equal, or positive value if greater
	 */
	public int compareTo(PartialValues object) {
		if (this == object) {
			return 0;
		}
		if (object instanceof ChronoInstant) {
			ChronoInstant other = (ChronoInstant) object;
			if (chronology.equals(other.chronology)) {
				// Explicit comparison avoids the overflow that casting a long difference to int
				// could give.
				if (instantMillis < other.instantMillis) {
					return -1;
				} else if (instantMillis == other.instantMillis) {
					return 0;
				} else {
					return 1;
				}
			}
		}
		return super.compareTo(object);
	}

	@Override
	protected DateTimeField getField(int index, Chronology chrono) {
		// Must list fields in the same index order as getValue.
		switch (index) {
			case 0: return chrono.year();
			case 1: return chrono.monthOfYear();
			case 2: return chrono.dayOfMonth();
			case 3: return chrono.millisOfDay();
		}
		throw new IndexOutOfBoundsException("Invalid index: " + index);
	}

	/**
	 * Gets the local millisecond value of this object as a <code>long</code>.
	 *
	 * @return the value as milliseconds
	 */
	protected long getLocalMillis() {
		return instantMillis;
	}

	/**
	 * Creates a new object from the same millis and chronology.
	 *
	 * @return the new object using the same millis
	 */
	public yh.l_2 toDateTime() {
		// Passes the local millis with the UTC chronology, so the original zone is not carried
		// over.
		return new yh.l_2(getLocalMillis(), getChronology());
	}

	/**
	 * Get the chronology of the partial.
	 *
	 * @return the chronology
	 */
	public Chronology getChronology() {
		return chronology;
	}

	/**
	 * Gets the number of fields in this partial.
	 *
	 * @return the field count (4)
	 */
	public int size() {
		return 4;
	}

	/**
	 * Formats this object with the ISO date-time format.
	 *
	 * @return the formatted value
	 */
	@Override
	@ToString
	public String toString() {
		return ISODateTimeFormat.dateTime().print(this);
	}
}
