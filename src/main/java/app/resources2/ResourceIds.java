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
	public static final int tvTheme = app.R.style.OT_TV_Theme;
}
