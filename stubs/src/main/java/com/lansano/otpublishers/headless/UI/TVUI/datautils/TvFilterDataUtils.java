// Stand-in for the consent SDK core's TV filter texts (outside code no registry serves): the row a
// filtered TV list shows when nothing matches.
package com.lansano.otpublishers.headless.UI.TVUI.datautils;

public final class TvFilterDataUtils {
    private static final TvFilterDataUtils instance = new TvFilterDataUtils();

    /** The text of the empty result's row. */
    public String name = "No results found";

    private TvFilterDataUtils() {
    }

    public static TvFilterDataUtils getInstance() {
        return instance;
    }

    public String getName() {
        return name;
    }
}
