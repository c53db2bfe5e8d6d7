/*
 * Fixed zone whose ID and name key are "UTC": isFixed is true, s, t and w return 0 for every
 * instant, and B and z return the instant unchanged; INSTANCE is a shared ready-made object.
 */
package chrono;

final class UtcZone extends DateTimeZone {

	static final DateTimeZone INSTANCE = new UtcZone();

    public UtcZone() {
    super("UTC");
}


	@Override
	public String getNameKey(long instant) {
		return "UTC";
	}

	@Override
	public int s(long instant) {
		return 0;
	}

	@Override
	public int t(long instant) {
		return 0;
	}

	@Override
	public int w(long instant) {
		return 0;
	}

	@Override
	public boolean isFixed() {
		return true;
	}

	@Override
	public long B(long instant) {
		return instant;
	}

	@Override
	public long z(long instant) {
		return instant;
	}

	/**
	 * Equality is by class, so every UtcZone equals INSTANCE, and hashCode uses the shared ID to
	 * agree with that.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof UtcZone;
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}
}
