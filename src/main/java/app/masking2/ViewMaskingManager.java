/*
 * Holds masking state for Android views: a weak-keyed map from views to Boolean flags, a set of
 * view classes marked for masking, and a separate general map. At construction the set holds one
 * entry, EditText marked as masked. Weak keys let a view's entry disappear once nothing else holds
 * the view strongly.
 */
package app.masking2;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import preferences.PreferencesStore;

public final class ViewMaskingManager {
    public final PreferencesStore preferencesStore;
    public final WeakHashMap<View, Boolean> maskedViewCache;

    public final Set<MaskedViewType> maskedViewTypes;

    public final HashMap viewStateCache;

    public ViewMaskingManager(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
        this.maskedViewCache = new WeakHashMap<>();
        // setOf returns a read-only set, so this entry is the set's whole content.
        Set<MaskedViewType> of = SetsKt.setOf(new MaskedViewType[]{new MaskedViewType(EditText.class, true)});

        this.maskedViewTypes = of;

        this.viewStateCache = new HashMap();
    }

    /**
     * Equality and hashing use only clazz, so a set keeps at most one entry per class, and adding
     * the same class with the other flag counts as a duplicate.
     */
    public static final class MaskedViewType {
        public final Class<?> clazz;
        public final boolean masked;

        // Only the class takes part in equality.
        @Override
        public final int hashCode() {
            return this.clazz.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && Intrinsics.areEqual(this.getClass(), obj.getClass())) {
                return Intrinsics.areEqual(this.clazz, ((MaskedViewType) obj).clazz);
            }
            return false;
        }

        public MaskedViewType(Class<?> clazz, boolean masked) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            this.clazz = clazz;
            this.masked = masked;
        }
    }

}
