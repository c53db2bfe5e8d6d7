package reducers;

import app.booking.BookingResult;
import app.events4.LinkData;
import app.webview3.WebViewData;
import org.rekotlin.Action;

public final class PriceReducer {
    /**
     * The booking link that the flight search posts (LinkData) becomes the booking result. Like the
     * other single-purpose reducers, any other action yields null, so a link is delivered once.
     */
    public static BookingResult reduce(Action action, BookingResult bookingResult) {
        if (action instanceof LinkData) {
            LinkData link = (LinkData) action;
            return new BookingResult(new WebViewData(link.getTitle(), link.getUrl(), link.getParams(), link.getType()));
        }
        return null;
    }
}
