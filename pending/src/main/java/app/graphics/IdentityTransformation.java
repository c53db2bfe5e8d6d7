/*
 * A stateless singleton transformation that returns each resource unchanged and writes nothing
 * into the MessageDigest, so one shared instance serves every type argument.
 */
package app.graphics;

import G7.l_2;

import I7.v_2;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements l_2<T> {
   private static final l_2<?> INSTANCE = new IdentityTransformation<>();

   private IdentityTransformation() {
   }

   public static <T> IdentityTransformation<T> getInstance() {
      // The unchecked cast holds because the class keeps no state typed by T.
      return (IdentityTransformation<T>) INSTANCE;
   }

   // Hands the resource back unchanged
   public v_2<T> b(Context context, v_2<T> resource, int outWidth, int outHeight) {
      return resource;
   }

   public void a(MessageDigest messageDigest) {
   }
}
