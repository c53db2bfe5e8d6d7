/*
 * Holds process-wide analytics state: an on/off flag and a replaceable array of pending card
 * records. It also builds one JSON record per card. The setters only swap the static fields, and
 * buildCardJson reads neither of them, so callers decide whether to store the record it returns
 * and where.
 */
package app.analytics2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class CardAnalytics {
  public static final CardAnalytics INSTANCE = new CardAnalytics();

  private static boolean enabled;

  private static JSONArray pendingCards = new JSONArray();

  private CardAnalytics() {
    super();
  }

  public final void setEnabled(boolean value) {
    enabled = value;
  }

  public final void setPendingCards(JSONArray array) {
    Intrinsics.checkNotNullParameter(array, "<set-?>");
    pendingCards = array;
  }

  /**
   * A null string argument is rejected before any JSON is built.
   */
  public final JSONObject buildCardJson(String cardId, String cardTitle, String category,
      String contentType, int locationId) {
    Intrinsics.checkNotNullParameter(cardId, "cardId");
    Intrinsics.checkNotNullParameter(cardTitle, "cardTitle");
    Intrinsics.checkNotNullParameter(category, "category");
    Intrinsics.checkNotNullParameter(contentType, "contentType");
    JSONObject cardObj = new JSONObject();
    try {
      cardObj.put("CARD_ID", cardId);
      cardObj.put("CARD_TITLE", cardTitle);
      cardObj.put("CARD_CATEGORY", category);
      cardObj.put("CARD_CONTENT_TYPE", contentType);
      cardObj.put("CARD_LOCATION_ID", locationId);
    } catch (JSONException e) {
      Logger2.error(e);
    }
    return cardObj;
  }
}
