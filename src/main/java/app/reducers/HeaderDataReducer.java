/*
 * Reduces HeaderDataState for the page header. A JsonDataEvent carries page JSON that parseHeader
 * reads with a lenient Gson into a PageHeaderData. parseHeader then turns that into a title, left
 * and right button codes, the page id and two flags. A fixed set of page ids switches the left
 * button to home navigation. TitleEvent and ToggleStateHolder each set a single value directly.
 */
package app.reducers;

import app.events4.JsonDataEvent;
import app.events4.TitleEvent;
import app.events4.ToggleStateHolder;
import app.state.HeaderDataState;
import pagedata.HeaderData;
import pagedata.PageData;
import pagedata.PageHeaderData;
import pagedata.PageHeaderResponse;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class HeaderDataReducer {
    /**
     * When asPageHeaderResponse is true, the JSON is read as a PageHeaderResponse, otherwise as HeaderData. A caught
     * parse error leaves pageHeaderData null.
     */
    private static final HeaderDataState parseHeader(HeaderDataState headerDataState, String json, boolean asPageHeaderResponse) {
        PageHeaderData pageHeaderData;
        String backButton;
        String rightButton;
        boolean navigateHomeOnBack;
        String leftButton;
        try {
            // Lenient parsing accepts loosely formatted JSON; a syntax error is logged through
            // Timber and handled like an absent header.
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setLenient().create();
            if (asPageHeaderResponse) {
                Object response = gson.fromJson(json, PageHeaderResponse.class);
                PageData pageData = response != null ? ((PageHeaderResponse) response).getPageHeaderData() : null;
                pageHeaderData = pageData != null ? pageData.getHeader() : null;
            } else {
                Object headerData = gson.fromJson(json, HeaderData.class);
                PageData pageData2 = headerData != null ? ((HeaderData) headerData).getPageData() : null;
                pageHeaderData = pageData2 != null ? pageData2.getHeader() : null;
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            Timber.e(e);
            pageHeaderData = null;
        }
        // Every read below is null-guarded, so a failed or empty parse yields a null title and id,
        // empty button codes, home navigation off and the fifth argument true.
        String id = pageHeaderData != null ? pageHeaderData.getId() : null;
        if (Intrinsics.areEqual(pageHeaderData != null ? pageHeaderData.getBackButtonForApp() : null, Boolean.TRUE)) {
            backButton = "BACK";
        } else {
            backButton = "";
        }
        // String.valueOf turns a null id into "null", which matches none of these ids; matching is
        // case-sensitive, so CONFIRMATION and confirmation are separate entries.
        if (!Intrinsics.areEqual(String.valueOf(id), "RTPL") && !Intrinsics.areEqual(String.valueOf(id), "CONF") && !Intrinsics.areEqual(String.valueOf(id), "CONFIRMATION") && !Intrinsics.areEqual(String.valueOf(id), "MANAGEBOOKING") && !Intrinsics.areEqual(String.valueOf(id), "confirmation") && !Intrinsics.areEqual(String.valueOf(id), "thankscommon") && !Intrinsics.areEqual(String.valueOf(id), "OVERVIEW") && !Intrinsics.areEqual(String.valueOf(id), "BOARDINGPASS")) {
            if (Intrinsics.areEqual(pageHeaderData != null ? pageHeaderData.getCancelButtonForApp() : null, Boolean.TRUE)) {
                rightButton = "CLOSE";
            } else {
                rightButton = "";
            }
            leftButton = backButton;
            navigateHomeOnBack = false;
        } else {
            // Listed pages ignore the back and cancel flags: for example, id "CONF" with
            // backButtonForApp true still gets "HOME_NAV" and no right button.
            navigateHomeOnBack = true;
            leftButton = "HOME_NAV";
            rightButton = "";
        }
        String id2 = pageHeaderData != null ? pageHeaderData.getId() : null;
        String title = pageHeaderData != null ? pageHeaderData.getTitle() : null;
        // The fifth argument is true unless popupForApp is exactly Boolean.TRUE, so a missing
        // header also gives true.
        return headerDataState.withHeader(title, leftButton, rightButton, id2, !(pageHeaderData != null ? Intrinsics.areEqual(pageHeaderData.getPopupForApp(), Boolean.TRUE) : false), navigateHomeOnBack);
    }

    public static final HeaderDataState reduce(org.rekotlin.Action action, HeaderDataState headerDataState) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (headerDataState == null) {
            headerDataState = new HeaderDataState(null, null, null, null, false, false, 63, null);
        }
        if (action instanceof TitleEvent) {
            return HeaderDataState.copy$default(headerDataState, ((TitleEvent) action).getTitle(), null, null, null, false, false, 62, null);
        }
        if (action instanceof JsonDataEvent) {
            // The state passes through copy$default before parseHeader sets the new header values
            // on it.
            return parseHeader(HeaderDataState.copy$default(headerDataState, null, null, null, null, false, false, 63, null), ((JsonDataEvent) action).getJsonData(), ((JsonDataEvent) action).getEnabled());
        }
        if (action instanceof ToggleStateHolder) {
            // The fifth value takes the action's isToggled.
            return HeaderDataState.copy$default(headerDataState, null, null, null, null, ((ToggleStateHolder) action).isToggled(), false, 47, null);
        }
        return null;
    }
}
