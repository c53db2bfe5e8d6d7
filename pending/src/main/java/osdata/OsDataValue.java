package osdata;

/**
 * Immutable value. Once constructed, release and codeName are never null.
 */
final class OsDataValue extends SessionData.OsData {
    private final String release;

    private final String codeName;

    private final boolean rooted;


    /**
     * Checks run in field order, so a null release is reported even when codeName is also null.
     */
    OsDataValue(String release, String codeName, boolean rooted) {
        if (release == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.release = release;
            if (codeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.codeName = codeName;
                this.rooted = rooted;
            }
        }
    }


    @Override
    public boolean isRooted() {
        return rooted;
    }


    @Override
    public String getCodeName() {
        return codeName;
    }


    @Override
    public String getRelease() {
        return release;
    }

    /**
     * Determines whether some {@code Object} is "equal to" this one.
     *
     * @param o the object to test
     * @return true if the given object is "equal to" this one
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        else if (o instanceof SessionData.OsData) {
            SessionData.OsData that = (SessionData.OsData) o;
            return this.release.equals(that.getRelease())
                    && this.codeName.equals(that.getCodeName())
                    && this.rooted == that.isRooted();
        } else return false;
    }

    /**
     * Returns string representation of the object.
     *
     * @return string representation in the following format:
     * OsData{osRelease=value1, osCodeName=value2, isRooted=value3}.
     */
    @Override
    public String toString() {
        return "OsData" + "{"
                + "osRelease=" + this.release
                + ", osCodeName=" + this.codeName
                + ", isRooted=" + this.rooted
                + "}";
    }

    /**
     * Computes the hash code for this instance.
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing. rooted contributes
        // 1231 or 1237, as Boolean.hashCode does. It covers the same three fields as equals and
        // must stay in step with it.
        int h = 1;
        h *= 1000003;
        h ^= this.release.hashCode();
        h *= 1000003;
        h ^= this.codeName.hashCode();
        h *= 1000003;
        h ^= this.rooted ? 1231 : 1237;
        return h;
    }
}
