package state;

import app.timetable.model.SearchDetailState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the timetable search: its details.
 */
@Data
@AllArgsConstructor
public final class DetailState {
    private SearchDetailState searchDetailState;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public DetailState(SearchDetailState searchDetailState, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new SearchDetailState() : searchDetailState);
    }

    public DetailState withDetails(SearchDetailState searchDetailState) {
        return new DetailState(searchDetailState);
    }
}
