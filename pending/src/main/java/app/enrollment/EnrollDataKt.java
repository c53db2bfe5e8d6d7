package app.enrollment;

import app.data.CabinData;

import org.jetbrains.annotations.NotNull;

public final class EnrollDataKt {
    @NotNull
    public static final CabinData applyPrimaryCount(int count, @NotNull CabinData enrollData) {
        enrollData.getPrimaryCount().set(count);
        return enrollData;
    }

    @NotNull
    public static final CabinData applySecondaryCount(int count, @NotNull CabinData enrollData) {
        enrollData.getSecondaryCount().set(count);
        return enrollData;
    }
}
