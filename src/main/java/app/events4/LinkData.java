package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * A link described by four strings: title, type, url and params. Each goes through Intrinsics.checkNotNullParameter under its
 * own name and is stored unchanged.
 */
public final class LinkData implements Action {

    private final String title;

    private final String type;

    private final String url;

    private final String params;

    public LinkData(String title, String type, String url, String params) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(params, "params");
        this.title = title;
        this.type = type;
        this.url = url;
        this.params = params;
    }

    public final String getParams() {
        return params;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }
}
