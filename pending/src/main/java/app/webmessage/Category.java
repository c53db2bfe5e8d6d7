/*
 * Holds a category name together with its item array; only the name is exposed.
 */
package app.webmessage;

public class Category {
    private Item[] items;
    private String name;

    public Category(String name, Item[] items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }
}
