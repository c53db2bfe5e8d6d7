package app.events4;

import store.Action;

import yg.t_2;

/**
 * A link described by four strings: title, type, url and params. Each goes through t_2.f under its
 * own name and is stored unchanged.
 */
public final class LinkData implements Action {

    private final String title;

    private final String type;

    private final String url;

    private final String params;

    public LinkData(String title, String type, String url, String params) {
        t_2.f(title, "title");
        t_2.f(type, "type");
        t_2.f(url, "url");
        t_2.f(params, "params");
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
