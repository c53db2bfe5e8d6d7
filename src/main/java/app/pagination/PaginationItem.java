/*
 * Mutable state for one numbered pagination entry, with enabled, current and visible flags. A new
 * item starts enabled, not current and not visible, and the no-argument constructor uses number 1.
 */
package app.pagination;

public final class PaginationItem {
   private int item;
   private boolean enabled;
   private boolean current;
   private boolean visible;

   public PaginationItem() {
      this(1);
   }

   public PaginationItem(int item) {
      this.item = item;
      this.enabled = true;
   }

   public final boolean getVisible() {
      return this.visible;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final boolean getCurrent() {
      return this.current;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * Only the item number decides equality, so two items with different flags compare equal.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PaginationItem)) {
         return false;
      } else {
         PaginationItem otherItem = (PaginationItem)other;
         return this.item == otherItem.item;
      }
   }

   public final void setCurrent(boolean current) {
      this.current = current;
   }

   /**
    * Hashes the same single field that equals compares, which keeps items usable as hash keys
    * while their flags change.
    */
   public int hashCode() {
      return Integer.hashCode(this.item);
   }

   public String toString() {
      return "PaginationItem(item=" + this.item + ')';
   }
}
