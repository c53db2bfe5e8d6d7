package scrollcallback;

/**
 * Told by a page of an auto-scrolling pager when the user holds it (pause) and lets it go (resume).
 */
public interface AutoScrollCallback {
    void onPause();

    void onResume();
}
