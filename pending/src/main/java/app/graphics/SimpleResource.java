/*
 * Wraps one object as a v_2 resource whose size is always reported as 1 and whose a() does
 * nothing.
 */
package app.graphics;

import I7.v_2;

import c8.k_2;

public class SimpleResource<T> implements v_2<T> {
   protected final T data;

   public SimpleResource(T data) {
      this.data = k_2.d(data);
   }

   public void a() {
   }

   public Class<T> c() {
      return (Class<T>) this.data.getClass();
   }

   public final T get() {
      return this.data;
   }

   public final int getSize() {
      return 1;
   }
}
