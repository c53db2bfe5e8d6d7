package app.scroll;

/** An element of the screen found for a capture (e.g. the scroller a long screenshot pages through). */
public interface ElementResult {
}
