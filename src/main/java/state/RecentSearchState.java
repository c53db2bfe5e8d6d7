/*
 * Holds the recent-search status and kind; Lombok supplies the getters, setters, equals and the
 * two-field constructor.
 */
package state;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice: the status of the recent-search list and its kind.
 */
@Data
@AllArgsConstructor
public final class RecentSearchState {
    private String status;
    private RecentSearchType type;


    public static RecentSearchState copyWithDefaults$default(RecentSearchState state, String status, RecentSearchType type, int mask, Object marker) {
        // Example: mask 1 keeps state's status and takes the new type, and mask 3 copies both.
        return new RecentSearchState((mask & 1) != 0 ? state.status : status, (mask & 2) != 0 ? state.type : type);
    }

    public RecentSearchState withSearchKind(String status, RecentSearchType type) {
        return new RecentSearchState(status, type);
    }
}
