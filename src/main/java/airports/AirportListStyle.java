/*
 * Holds the look, section switches and texts of an airport list in one mutable object that the
 * list view and its adapters share by reference. Callers fill it through setters and read it
 * through getters. Nothing here checks, converts or copies a value, and there is no
 * synchronization. A field never set keeps the Java default: 0 for numbers and colours, false for
 * switches, null for objects and texts.
 */
package airports;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The look and the sections of an airport list: colours and icon from the view's attributes, the
 * section headers, which sections are on, the dialog and empty-state texts. Shared by the list view
 * and its adapters.
 */
public class AirportListStyle {
    /**
     * Each colour is stored as the int the setter was given. An unset colour stays 0, which this
     * class does not treat as "no colour".
     */
    private int backgroundColor;
    private int headerBackgroundColor;
    private int headerTextColor;
    private int dividerColor;
    private int itemTextColor;
    private int itemSecondaryColor;
    private int itemHighlightColor;
    /**
     * A plain int. This class defines no mode values and does not check the range.
     */
    private int layoutMode;
    /**
     * Defaults to false, so icons stay off until setShowIcons(true) is called.
     */
    private boolean showIcons;
    /**
     * Null until set. The setter stores the Drawable reference as given, so any caller holding it
     * shares the same instance.
     */
    private Drawable iconDrawable;
    private int fontResource;
    private int selectedBackgroundColor;
    private int selectedTextColor;
    private int emptyIconColor;
    private int emptyTextColor;
    /** The text size in sp; 0 keeps the sizes of the layouts. */
    private int textSize;
    /**
     * Both getTypeface and getFontTypeface return this one field, so the list and the search field
     * always get the same Typeface object. It is null until something assigns it.
     */
    private Typeface typeface;
    /**
     * The three section switches default to false, so a section counts as off until its setter
     * turns it on.
     */
    private boolean recentsEnabled;
    private boolean favoritesEnabled;
    private boolean popularDestinationsEnabled;
    /**
     * Stored as given. No lower or upper bound is applied here, and 0 if never set.
     */
    private int recentCount;
    /**
     * The header texts are null until set. Each header is stored independently, so turning a
     * section on does not supply its header.
     */
    private String recentHeader;
    private String favoritesHeader;
    private String allAirportsHeader;
    private String nearbyAirportsHeader;
    private String popularDestinationsHeader;
    /**
     * The dialog title and the two empty-state texts are plain Strings stored as given, with null
     * allowed.
     */
    private String dialogTitle;
    private String emptyHeading;
    private String emptyContent;

    /**
     * Each accessor is a one-line read or write of its field. The set of getters does not mirror
     * the set of setters, so check both before relying on a value.
     */
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getHeaderBackgroundColor() { return headerBackgroundColor; }
    public void setHeaderBackgroundColor(int headerBackgroundColor) { this.headerBackgroundColor = headerBackgroundColor; }
    public int getHeaderTextColor() { return headerTextColor; }
    public void setHeaderTextColor(int headerTextColor) { this.headerTextColor = headerTextColor; }
    public int getDividerColor() { return dividerColor; }
    public void setDividerColor(int dividerColor) { this.dividerColor = dividerColor; }
    public int getItemTextColor() { return itemTextColor; }
    public void setItemTextColor(int itemTextColor) { this.itemTextColor = itemTextColor; }
    public int getItemSecondaryColor() { return itemSecondaryColor; }
    public void setItemSecondaryColor(int itemSecondaryColor) { this.itemSecondaryColor = itemSecondaryColor; }
    public void setItemHighlightColor(int itemHighlightColor) { this.itemHighlightColor = itemHighlightColor; }
    public void setLayoutMode(int layoutMode) { this.layoutMode = layoutMode; }
    public void setShowIcons(boolean showIcons) { this.showIcons = showIcons; }
    public void setIconDrawable(Drawable iconDrawable) { this.iconDrawable = iconDrawable; }
    public void setFontResource(int fontResource) { this.fontResource = fontResource; }
    public void setSelectedBackgroundColor(int selectedBackgroundColor) { this.selectedBackgroundColor = selectedBackgroundColor; }
    public void setSelectedTextColor(int selectedTextColor) { this.selectedTextColor = selectedTextColor; }
    public void setEmptyIconColor(int emptyIconColor) { this.emptyIconColor = emptyIconColor; }
    public void setEmptyTextColor(int emptyTextColor) { this.emptyTextColor = emptyTextColor; }
    public int getTextSize() { return textSize; }
    public Typeface getTypeface() { return typeface; }
    /** The typeface of the search field: the list's typeface. */
    public Typeface getFontTypeface() { return typeface; }
    /**
     * Read by the list code to decide which sections to build. Changing one after the list is
     * built has no effect here until the list reads it again.
     */
    public boolean isRecentsEnabled() { return recentsEnabled; }
    public void setRecentsEnabled(boolean recentsEnabled) { this.recentsEnabled = recentsEnabled; }
    public boolean isFavoritesEnabled() { return favoritesEnabled; }
    public void setFavoritesEnabled(boolean favoritesEnabled) { this.favoritesEnabled = favoritesEnabled; }
    public boolean isPopularDestinationsEnabled() { return popularDestinationsEnabled; }
    public void setPopularDestinationsEnabled(boolean popularDestinationsEnabled) { this.popularDestinationsEnabled = popularDestinationsEnabled; }
    public void setRecentCount(int recentCount) { this.recentCount = recentCount; }
    public String getRecentHeader() { return recentHeader; }
    public void setRecentHeader(String recentHeader) { this.recentHeader = recentHeader; }
    public String getFavoritesHeader() { return favoritesHeader; }
    public void setFavoritesHeader(String favoritesHeader) { this.favoritesHeader = favoritesHeader; }
    public String getAllAirportsHeader() { return allAirportsHeader; }
    public void setAllAirportsHeader(String allAirportsHeader) { this.allAirportsHeader = allAirportsHeader; }
    public String getNearbyAirportsHeader() { return nearbyAirportsHeader; }
    public void setNearbyAirportsHeader(String nearbyAirportsHeader) { this.nearbyAirportsHeader = nearbyAirportsHeader; }
    public String getPopularDestinationsHeader() { return popularDestinationsHeader; }
    public void setPopularDestinationsHeader(String popularDestinationsHeader) { this.popularDestinationsHeader = popularDestinationsHeader; }
    public String getDialogTitle() { return dialogTitle; }
    public void setDialogTitle(String dialogTitle) { this.dialogTitle = dialogTitle; }
    public String getEmptyHeading() { return emptyHeading; }
    public void setEmptyHeading(String emptyHeading) { this.emptyHeading = emptyHeading; }
    public String getEmptyContent() { return emptyContent; }
    public void setEmptyContent(String emptyContent) { this.emptyContent = emptyContent; }
}
