/*
 * Models UI state as a closed hierarchy made of the Empty singleton and the Pending and Loaded
 * subclasses. Each of them reaches the private constructor through the overload that takes a
 * marker.
 */
package app.boarding;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UiState {

    public static final class Empty extends UiState {
        /**
         * This is the one shared instance, because the private constructor blocks any other.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    private UiState() {
    }

    /**
     * The marker argument only lets nested subclasses reach the private constructor, and every
     * subclass shown passes null.
     */
    public UiState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Pending extends UiState {
        protected Pending() {
            super(null);
        }
    }

    public static final class Loaded extends UiState {
        private List<EligibleResponse> eligibleResponses;

        public final List<EligibleResponse> getEligibleResponses() {
            return this.eligibleResponses;
        }

        protected Loaded() {
            super(null);
        }
    }
}
