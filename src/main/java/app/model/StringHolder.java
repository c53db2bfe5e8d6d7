/*
 * Mutable pair of nullable strings, both null until set; the setters store values unchanged.
 */
package app.model;

public final class StringHolder {
   private String first;
   private String second;

   public final String getFirst() {
      return this.first;
   }

   public final String getSecond() {
      return this.second;
   }

   public final void setFirst(String first) {
      this.first = first;
   }

   public final void setSecond(String second) {
      this.second = second;
   }
}
