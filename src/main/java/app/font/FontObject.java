/*
 * Describes a mutable font by name, typeface and size. The constructors and setters reject null
 * strings, which lets hashCode call hashCode on both strings directly. The no-argument constructor
 * goes through the mask constructor, which chooses per argument between the given value and a
 * default.
 */
package app.font;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FontObject {
    private String name;
    private String typeface;
    private int size;

    public FontObject() {
        // Mask 7 sets bits 1, 2 and 4, so every argument takes its default: name "", typeface "",
        // size 0.
        this(null, null, 0, 7, null);
    }

    public final String getName() {
        return name;
    }

    public final int getSize() {
        return size;
    }

    public final String getTypeface() {
        return typeface;
    }

    public final void setName(String name) {
        // checkNotNullParameter throws when name is null, so the field never becomes null through
        // this setter.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FontObject)) {
            return false;
        }
        FontObject other = (FontObject) o;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typeface, other.typeface)) {
            return false;
        }
        return this.size == other.size;
    }

    public final void setTypeface(String typeface) {
        Intrinsics.checkNotNullParameter(typeface, "<set-?>");
        this.typeface = typeface;
    }

    public int hashCode() {
        // The fields are folded as (name * 31 + typeface) * 31 + size. The default object gives (0
        // * 31 + 0) * 31 + 0 = 0.
        return (((this.name.hashCode() * 31) + this.typeface.hashCode()) * 31) + Integer.hashCode(this.size);
    }

    public String toString() {
        String name = this.name;
        String typeface = this.typeface;
        int size = this.size;
        return "FontObject(name=" + name + ", typeface=" + typeface + ", size=" + size + ")";
    }

    /**
     * Both strings are checked before any field is set, so a null argument throws and no object is
     * created.
     */
    public FontObject(String name, String typeface, int size) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.name = name;
        this.typeface = typeface;
        this.size = size;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public FontObject(String name, String typeface, int size, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) with "X", "Serif" and 12 yields ("", "Serif", 0). The
        // marker argument is never read.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : typeface, (mask & 4) != 0 ? 0 : size);
    }
}
