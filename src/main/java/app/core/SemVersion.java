/*
 * Parses version strings into pooled objects and compares them component by component. parse
 * splits off an optional part after the first "-", parses each dot-separated component into a
 * VersionIdentifier, and fills an instance obtained from POOL. recycle hands the identifiers and
 * the instance back. compare pads the shorter side with a shared ZERO identifier and delegates
 * each differing pair to VersionIdentifier.compare with the caller's operator.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Pooled version value: dot-separated components plus an optional part after "-"
final class SemVersion {
    public static final Companion Companion = new Companion(null);
    private static final ObjectFactory<SemVersion> FACTORY = () -> newInstance();
    /**
     * POOL is static and shared by all callers. obtain passes FACTORY, which builds a bare
     * instance through the private constructor, to POOL.acquire.
     */
    private static final Recycler<SemVersion> POOL = new Recycler<>();
    /**
     * Parsed once and used only as padding in compare. It is never placed in any instance's
     * components, so recycle never hands it back.
     */
    private static final VersionIdentifier ZERO = VersionIdentifier.Companion.parse("0");
    /**
     * Starts empty. setParts replaces both this list and prerelease, so a reused instance keeps
     * nothing from its last parse.
     */
    private List<VersionIdentifier> components = CollectionsKt.emptyList();
    private VersionIdentifier prerelease;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final SemVersion parse(String version) {
            SemVersion semVersion;
            Intrinsics.checkNotNullParameter(version, "version");
            // Limit 2 splits on the first "-" only: "1.2.3-rc-1" gives components text "1.2.3" and
            // prerelease text "rc-1". With no "-" there is one part, and prerelease stays null.
            List<String> parts = StringsKt.split(StringsKt.trim((CharSequence) version).toString(), new String[]{"-"}, false, 2);
            VersionIdentifier prerelease = null;
            String prereleaseText = (String) CollectionsKt.getOrNull(parts, 1);
            if (prereleaseText != null) {
                prerelease = VersionIdentifier.Companion.parse(prereleaseText);
            }
            // "1.2.3" yields three identifiers, in order. Each text, even the empty one from
            // "1..2", goes to VersionIdentifier.parse.
            Iterable componentTexts = StringsKt.split((CharSequence) parts.get(0), new String[]{"."}, false, 0);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(componentTexts, 10));
            Iterator it = componentTexts.iterator();
            while (it.hasNext()) {
                arrayList.add(VersionIdentifier.Companion.parse((String) it.next()));
            }
            List components = (List) arrayList;
            semVersion = obtain();
            semVersion.setParts(components, prerelease);
            return semVersion;
        }

        public final SemVersion obtain() {
            return (SemVersion) SemVersion.getPOOL().acquire(SemVersion.getFACTORY());
        }

        /**
         * Hands back each component identifier and the prerelease, if any, then the version
         * itself, so the identifiers and their owner go back together.
         */
        public final void recycle(SemVersion version) {
            Intrinsics.checkNotNullParameter(version, "version");
            Iterator it = SemVersion.getComponents(version).iterator();
            while (it.hasNext()) {
                VersionIdentifier.Companion.recycle((VersionIdentifier) it.next());
            }
            VersionIdentifier prerelease = SemVersion.getPrerelease(version);
            if (prerelease != null) {
                VersionIdentifier.Companion.recycle(prerelease);
            }
            SemVersion.getPOOL().release(version);
        }
    }

    private SemVersion() {
    }

    public static final List<VersionIdentifier> getComponents(SemVersion version) {
        return version.components;
    }

    public static final VersionIdentifier getPrerelease(SemVersion version) {
        return version.prerelease;
    }

    public static final Recycler<SemVersion> getPOOL() {
        return POOL;
    }

    public static final ObjectFactory<SemVersion> getFACTORY() {
        return FACTORY;
    }

    private static final SemVersion newInstance() {
        return new SemVersion();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SemVersion) {
            SemVersion semVersion = (SemVersion) obj;
            return Intrinsics.areEqual(semVersion.components, this.components) && Intrinsics.areEqual(semVersion.prerelease, this.prerelease);
        }
        return super.equals(obj);
    }

    // Missing components and a missing prerelease count as "0"
    public final int compare(SemVersion other, VersionOperator operator) {
        Intrinsics.checkNotNullParameter(other, "version");
        Intrinsics.checkNotNullParameter(operator, "operator");
        // Loops to the longer length: comparing [1, 2] with [1, 2, 5] reaches index 2 and pairs
        // ZERO with 5.
        int iMax = Math.max(this.components.size(), other.components.size());
        for (int i = 0; i < iMax; i++) {
            VersionIdentifier versionIdentifier = (VersionIdentifier) CollectionsKt.getOrNull(this.components, i);
            if (versionIdentifier == null) {
                versionIdentifier = ZERO;
            }
            VersionIdentifier versionIdentifier2 = (VersionIdentifier) CollectionsKt.getOrNull(other.components, i);
            if (versionIdentifier2 == null) {
                versionIdentifier2 = ZERO;
            }
            // The first unequal pair decides the result. The prerelease is consulted only when all
            // components are equal.
            if (!Intrinsics.areEqual(versionIdentifier, versionIdentifier2)) {
                return versionIdentifier.compare(versionIdentifier2, operator);
            }
        }
        // When neither side has a prerelease, ZERO is compared with ZERO.
        VersionIdentifier versionIdentifier3 = this.prerelease;
        if (versionIdentifier3 == null) {
            versionIdentifier3 = ZERO;
        }
        VersionIdentifier versionIdentifier4 = other.prerelease;
        return versionIdentifier3.compare(versionIdentifier4 == null ? ZERO : versionIdentifier4, operator);
    }

    public final void setParts(List<VersionIdentifier> components, VersionIdentifier prerelease) {
        Intrinsics.checkNotNullParameter(components, "components");
        this.components = components;
        this.prerelease = prerelease;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals checks, using 0 for a null prerelease, so equal
        // versions hash alike.
        int iHashCode = this.components.hashCode() * 31;
        VersionIdentifier versionIdentifier = this.prerelease;
        return iHashCode + (versionIdentifier != null ? versionIdentifier.hashCode() : 0);
    }
}
