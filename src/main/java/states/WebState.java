package states;

import app.webview3.WebViewData;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice: the timetable web view to open.
 */
@Data
@AllArgsConstructor
public final class WebState {
    private WebViewData webViewData;
}
