package app.booking;

import app.webview3.WebViewData;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice: the booking web view link that the flight search built.
 */
@Data
@AllArgsConstructor
public final class BookingResult {
    private WebViewData linkData;
}
