/*
 * Reduces the home screen state: custom cards are built from parallel lists of titles and texts,
 * dynamic card entries are filtered, and other actions set a flag, an index or formatted initials.
 * Every path first sets loading to false on the incoming state and then returns a copy$default
 * whose mask picks which of the six fields change. applyCardJson fills each custom card's action
 * fields from its JSON string.
 */
package app.reducers;

import java.util.ArrayList;

import app.card.CustomCardObject;
import app.deeplink.NameFormatter;
import app.events4.DynamicViewListData;
import app.events4.CloseDialogData;
import app.events4.ExpandSectionData;
import app.events4.IndexData;
import app.events4.InfoSectionData;
import app.events4.ScrollToTopData;
import app.events4.FlightSelectionEvent;
import app.states.HomeState;

import org.rekotlin.Action;
import logging.Logger2;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CardEntry;
import kotlin.jvm.internal.Intrinsics;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import org.json.JSONObject;

public final class HomeReducer {
    public static final HomeState reduce(Action action, HomeState homeState) {
        Intrinsics.checkNotNullParameter(action, "action");
        HomeState state = homeState == null ? new HomeState(null, null, null, false, 0, null, 63, null) : homeState;
        // This changes the passed-in object itself, so the previous state also reads as not
        // loading after any action.
        state.setLoading(false);
        // In copy$default, each set bit of the mask keeps the current value of that field.
        if (action instanceof InfoSectionData) {
            ArrayList customCards = new ArrayList();
            InfoSectionData infoSectionData = (InfoSectionData) action;
            // Nothing is built unless the first title is non-empty; later empty titles are skipped
            // one by one.
            if (!infoSectionData.getTitles().isEmpty() && infoSectionData.getTitles().get(0).length() > 0) {
                int size = infoSectionData.getTitles().size();
                for (int i = 0; i < size; i++) {
                    String title = infoSectionData.getTitles().get(i);
                    if (title.length() > 0) {
                        CustomCardObject customCardObject = new CustomCardObject(null, 0, null, null, null, null, null, null, null, null, null, null, 0, 0, 16383, null);
                        customCardObject.setCustomCardTitle(title);
                        // Descriptions, footers, action names and action data are read at the
                        // title's index, so each list must hold at least as many entries as the
                        // titles.
                        customCardObject.setCustomCardDescription(infoSectionData.getDescriptions().get(i));
                        customCardObject.setCustomCardFooterDescription(infoSectionData.getFooterDescription().get(i));
                        customCardObject.setCustomCardActionText(infoSectionData.getActionNames().get(i));
                        // The suffix follows the list index, not the card count: a title at index
                        // 2 gets img_home_custom_card_pic3 even when index 1 was skipped.
                        customCardObject.setCustomCardImageDrawableName("img_home_custom_card_pic" + (i + 1));
                        applyCardJson(customCardObject, infoSectionData.getActionDataList().get(i));
                        customCards.add(customCardObject);
                    }
                }
            }
            // Mask 62 replaces only the first field with the new list, which may be empty.
            return HomeState.copy$default(state, customCards, null, null, false, 0, null, 62, null);
        } else if (action instanceof DynamicViewListData) {
            ArrayList cardEntries = new ArrayList();
            DynamicViewListData dynamicViewListData = (DynamicViewListData) action;
            if (!dynamicViewListData.getDynamicViewDataList().isEmpty()) {
                for (Object next : dynamicViewListData.getDynamicViewDataList()) {
                    CardEntry cardEntry = (CardEntry) next;
                    // Entries with no type or no items are dropped. Each element is cast, so
                    // a non-CardEntry throws.
                    if (cardEntry.getType().length() > 0 && cardEntry.isValid()) {
                        cardEntries.add(next);
                    }
                }
            }
            // Mask 53 replaces the second field with the filtered entries and sets the fourth
            // field to true.
            return HomeState.copy$default(state, null, cardEntries, null, true, 0, null, 53, null);
        } else if (action instanceof CloseDialogData) {
            return HomeState.copy$default(state, null, null, null, false, 0, null, 63, null);
        } else {
            if (action instanceof ExpandSectionData) {
                // Mask 59 changes only the third field, the flag; this action sets it to TRUE and
                // scroll-to-top sets it to FALSE.
                return HomeState.copy$default(state, null, null, Boolean.TRUE, false, 0, null, 59, null);
            }
            if (action instanceof ScrollToTopData) {
                return HomeState.copy$default(state, null, null, Boolean.FALSE, false, 0, null, 59, null);
            }
            if (action instanceof IndexData) {
                return HomeState.copy$default(state, null, null, null, false, ((IndexData) action).getIndex(), null, 47, null);
            }
            if (action instanceof FlightSelectionEvent) {
                return HomeState.copy$default(state, null, null, null, false, 0, NameFormatter.formatInitials(((FlightSelectionEvent) action).getFlight()), 31, null);
            }
            // The first three fields get the state's own values and the rest are kept, so an
            // unmatched action yields an equal copy.
            return HomeState.copy$default(state, state.getCustomCards(), state.getCardEntries(), state.getFlag(), false, 0, null, 56, null);
        }
    }

    private static final void applyCardJson(CustomCardObject customCardObject, String json) {
        try {
            // A parse failure is caught and logged, leaving the card's action fields as
            // constructed while the card is still added; optString returns an empty string for an
            // absent key.
            JSONObject jsonObject = AppDataKt.toJsonObject(json, null, 1, null);
            customCardObject.setAction(jsonObject.optString("action"));
            customCardObject.setActionUrl(jsonObject.optString("actionData"));
            customCardObject.setFlowType(jsonObject.optString("flowType"));
        } catch (Exception e) {
            Logger2.log(e.toString());
        }
    }
}
