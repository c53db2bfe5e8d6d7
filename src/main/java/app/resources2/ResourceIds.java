package app.resources2;

/** String resource values. */
public final class ResourceIds {

	/**
	 * Values are not consecutive: A, B and C step by two, and D jumps.
	 */
	public static final int idStringA = 2131951915;
	public static final int idStringB = 2131951917;
	public static final int idStringC = 2131951919;
	public static final int idStringD = 2131952148;
	public static final int darkThemeStyle = app.R.style.darkThemeStyle;
	// The check-in states of the trip share card (app.trips.instagram.CheckInState).
	public static final int opensInTitle = app.R.string.opensInTitle;
	public static final int opensInIcon = app.R.drawable.opensInIcon;
	public static final int closesInTitle = app.R.string.closesInTitle;
	public static final int closesInIcon = app.R.drawable.closesInIcon;
	public static final int checkedInTitle = app.R.string.checkedInTitle;
	public static final int checkedInIcon = app.R.drawable.checkedInIcon;
	public static final int tvTheme = app.R.style.tvTheme;
	// The TV illustrations page (TvSubGroupFragment): its window animation, dialog style and theme.
	public static final int windowAnimation = app.R.style.windowAnimation;
	public static final int dialogStyle = app.R.style.dialogStyle;
	public static final int themeOverlay = app.R.style.themeOverlay;
}
