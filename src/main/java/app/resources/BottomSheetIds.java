package app.resources;

/** Ids of the views inside Material's BottomSheetDialog that the sheets of the app look up. */
public final class BottomSheetIds {
    /** The FrameLayout that holds a BottomSheetDialog's content (Material's design_bottom_sheet). */
    public static final int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;

    /** The same view, under the name the consent screens use. */
    public static final int designBottomSheet = com.google.android.material.R.id.design_bottom_sheet;

    private BottomSheetIds() {
    }
}
