/*
 * Decides whether a version string satisfies a range pattern. A pattern is split on "&&" or "||"
 * and each trimmed part goes to ComparisonMatcher. A single part with no joiner goes to
 * ComparisonMatcher when it holds ">" or "<", and to PatternMatcher otherwise.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RangeMatcher {
    public static final RangeMatcher INSTANCE = new RangeMatcher();

    private RangeMatcher() {
    }

    // "**" matches any version; "&&" needs every part to match, "||" needs one
    public static final boolean matches(String pattern, String version) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(version, "version");
        if (!Intrinsics.areEqual(pattern, "**")) {
            // "&&" is checked first, so a pattern holding both joiners is split only on "&&", and
            // any "||" stays inside its parts.
            if (StringsKt.contains((CharSequence) pattern, (CharSequence) "&&", false)) {
                Iterable andParts = StringsKt.split((CharSequence) pattern, new String[]{"&&"}, false, 0);
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(andParts, 10));
                Iterator it = andParts.iterator();
                while (it.hasNext()) {
                    arrayList.add(StringsKt.trim((CharSequence) it.next()).toString());
                }
                Iterable<String> iterable = (List) arrayList;
                if (((Collection) iterable).isEmpty()) {
                    return true;
                }
                // Example: ">=1.2 && <2.0" becomes ">=1.2" and "<2.0". The first part that
                // ComparisonMatcher rejects ends the loop with false.
                for (String subPattern : iterable) {
                    if (!ComparisonMatcher.matches(subPattern, version)) {
                        return false;
                    }
                }
                return true;
            }
            // With no joiner, the presence of ">" or "<" picks the matcher. For example, ">=1.0"
            // goes to ComparisonMatcher and "1.*" goes to PatternMatcher.
            if (!StringsKt.contains((CharSequence) pattern, (CharSequence) "||", false)) {
                return (StringsKt.contains((CharSequence) pattern, (CharSequence) ">", false) || StringsKt.contains((CharSequence) pattern, (CharSequence) "<", false)) ? ComparisonMatcher.matches(pattern, version) : PatternMatcher.matches(pattern, version);
            }
            Iterable orParts = StringsKt.split((CharSequence) pattern, new String[]{"||"}, false, 0);
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(orParts, 10));
            Iterator it2 = orParts.iterator();
            while (it2.hasNext()) {
                arrayList2.add(StringsKt.trim((CharSequence) it2.next()).toString());
            }
            Iterable<String> iterable2 = (List) arrayList2;
            if (((Collection) iterable2).isEmpty()) {
                return false;
            }
            // Every option goes to ComparisonMatcher, even one without ">" or "<". The first
            // option that matches returns true.
            for (String option : iterable2) {
                if (ComparisonMatcher.matches(option, version)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
