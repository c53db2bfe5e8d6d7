package app.core;

/** One dot-separated part (or the prerelease) of a version: numeric parts compare as numbers, others as text. */
final class VersionIdentifier {
    public static final Companion Companion = new Companion();
    private static final Recycler<VersionIdentifier> POOL = new Recycler<>();
    private String text;
    private Long number;

    public static final class Companion {
        public VersionIdentifier parse(String text) {
            VersionIdentifier id = POOL.acquire(VersionIdentifier::new);
            id.text = text.trim();
            id.number = id.text.matches("\\d+") && id.text.length() < 19 ? Long.valueOf(id.text) : null;
            return id;
        }

        public void recycle(VersionIdentifier id) {
            id.text = null;
            id.number = null;
            POOL.release(id);
        }
    }

    /** Sign of this compared with other; a numeric part sorts before a textual one. */
    public int compare(VersionIdentifier other, VersionOperator operator) {
        if (number != null && other.number != null) {
            return Long.compare(number, other.number);
        }
        if (number != null || other.number != null) {
            return number != null ? -1 : 1;
        }
        return text.compareTo(other.text);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VersionIdentifier && text.equals(((VersionIdentifier) obj).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
