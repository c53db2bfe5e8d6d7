// Stand-in for the menu item of the Droppy drop-down menu fork (com.shehabic.droppy): a title and
// an icon drawable id (0 for none).
package popupmenu;

public class PopupMenuItem {
    public final String title;
    public final int iconRes;

    public PopupMenuItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
