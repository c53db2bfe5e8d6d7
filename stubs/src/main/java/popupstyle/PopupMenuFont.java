// Stand-in for the menu font of the Droppy drop-down menu fork (com.shehabic.droppy): the style
// kit's font name, typeface family and size in sp (0 keeps the default size).
package popupstyle;

public class PopupMenuFont {
    public final String name;
    public final String typeface;
    public final int size;

    public PopupMenuFont(String name, String typeface, int size) {
        this.name = name;
        this.typeface = typeface;
        this.size = size;
    }
}
