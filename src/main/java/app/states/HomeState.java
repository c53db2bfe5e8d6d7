package app.states;

import app.card.CustomCardObject;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry;
import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the home page: custom cards, dynamic card entries, the expand flag, loading, the
 * unread count and the traveller's initials.
 */
@Data
@AllArgsConstructor
public final class HomeState {
    private ArrayList<CustomCardObject> customCards;
    private ArrayList<CardEntry> cardEntries;
    private Boolean flag;
    private boolean loading;
    private int index;
    private String initials;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public HomeState(ArrayList<CustomCardObject> customCards, ArrayList<CardEntry> cardEntries, Boolean flag, boolean loading, int index, String initials, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : customCards, (mask & 2) != 0 ? new ArrayList<>() : cardEntries, (mask & 4) != 0 ? null : flag, (mask & 8) != 0 ? false : loading, (mask & 16) != 0 ? 0 : index, (mask & 32) != 0 ? null : initials);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static HomeState copy$default(HomeState state, ArrayList<CustomCardObject> customCards, ArrayList<CardEntry> cardEntries, Boolean flag, boolean loading, int index, String initials, int mask, Object marker) {
        return new HomeState((mask & 1) != 0 ? state.customCards : customCards, (mask & 2) != 0 ? state.cardEntries : cardEntries, (mask & 4) != 0 ? state.flag : flag, (mask & 8) != 0 ? state.loading : loading, (mask & 16) != 0 ? state.index : index, (mask & 32) != 0 ? state.initials : initials);
    }
}
