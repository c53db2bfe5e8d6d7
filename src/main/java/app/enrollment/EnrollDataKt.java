/*
 * Writes a count into either the title or the suffix selection of an EnrollUserData and returns
 * that same object, so the calls can be chained.
 */
package app.enrollment;

import enrollment.data.EnrollUserData;

import org.jetbrains.annotations.NotNull;

public final class EnrollDataKt {
    @NotNull
    public static final EnrollUserData applyPrimaryCount(int count, @NotNull EnrollUserData enrollData) {
        enrollData.getTitleSelection().set(count);
        return enrollData;
    }

    @NotNull
    public static final EnrollUserData applySecondaryCount(int count, @NotNull EnrollUserData enrollData) {
        enrollData.getSuffixSelection().set(count);
        return enrollData;
    }
}
