package app.providers;

/** A source of recorded events: clear drops what it holds, release also unhooks it from what feeds it. */
public interface EventProvider {
    void clear();

    void release();
}
