package app.res;

import app.R;

/** Names the resources the multi-city list reaches through app.res.Dimens: its card's default colours and corner radius. */
public final class Dimens {
    public static final int widgetBg = R.color.widgetBg;
    public static final int widgetBorderShadow = R.color.widgetBorderShadow;
    public static final int cornerRadius = R.dimen.cornerRadius;
}
