/*
 * Immutable value object: every field is final and set once in the constructor. Route, dates,
 * market, site, locale and external id have getters. Protocol, host, site name, office id and
 * session token have none and leave only through getBaseUrl, getPath and getQuery, which callers
 * join into the address.
 */
package app.timetable.model;

/**
 * The timetable search sent to the web site: trip type, route and dates, the site it opens
 * (protocol://host/plnext/SITE_NAME/Override.action) and the site values the query carries.
 */
public final class TimeTableWebInfo {
    private final String tripType;
    private final String origin;
    private final String destination;
    private final long departureMillis;
    private final long returnMillis;
    private final String host;
    private final String siteName;
    private final String protocol;
    private final String market;
    private final String site;
    private final String locale;
    private final String externalId;
    private final String siteOfficeId;
    private final String sessionToken;

    /**
     * Arguments are stored as given, with no null or range checks, so a null part appears as the
     * text null in the built strings.
     */
    public TimeTableWebInfo(String tripType, String origin, String destination, long departureMillis, long returnMillis, String host, String siteName, String protocol, String market, String site, String locale, String externalId, String siteOfficeId, String sessionToken) {
        this.tripType = tripType;
        this.origin = origin;
        this.destination = destination;
        this.departureMillis = departureMillis;
        this.returnMillis = returnMillis;
        this.host = host;
        this.siteName = siteName;
        this.protocol = protocol;
        this.market = market;
        this.site = site;
        this.locale = locale;
        this.externalId = externalId;
        this.siteOfficeId = siteOfficeId;
        this.sessionToken = sessionToken;
    }

    public String getTripType() { return tripType; }
    public String getOrigin() { return origin; }
    public String getDestination() { return destination; }
    public long getDepartureMillis() { return departureMillis; }
    public long getReturnMillis() { return returnMillis; }
    public String getMarket() { return market; }
    public String getSite() { return site; }
    public String getLocale() { return locale; }
    public String getExternalId() { return externalId; }

    public String getBaseUrl() {
        return protocol + "://" + host;
    }

    public String getPath() {
        // A siteName of ABCD gives /plnext/ABCD/Override.action.
        return "/plnext/" + siteName + "/Override.action";
    }

    /** The office and the session the page opens in. */
    public String getQuery() {
        // Both values are inserted as given, with no encoding step; office id X and token T give
        // SO_SITE_OFFICE_ID=X&SESSION_TOKEN=T.
        return "SO_SITE_OFFICE_ID=" + siteOfficeId + "&SESSION_TOKEN=" + sessionToken;
    }
}
