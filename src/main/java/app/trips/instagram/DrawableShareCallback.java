/*
 * Carries the loaded background bitmap into the share step for the destination-specific insta_
 * drawable. It stores the bitmap in the shared reference and saves it to cache as "background".
 * Then it hands both URIs to the fragment's story share.
 */
package app.trips.instagram;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class DrawableShareCallback extends Lambda implements Function1 {
   final Ref.ObjectRef<Bitmap> bitmapRef;
   final Uri assetUri;
   final InstagramShareFragment fragment;

   DrawableShareCallback(Ref.ObjectRef<Bitmap> bitmapRef, Uri assetUri, InstagramShareFragment fragment) {
      super(1);
      this.bitmapRef = bitmapRef;
      this.assetUri = assetUri;
      this.fragment = fragment;
   }

   public final void onBitmapReady(Bitmap it) {
      this.bitmapRef.element = it;
      Bitmap bitmap = (Bitmap)this.bitmapRef.element;
      // A null bitmap or a failed save gives a null backgroundUri, and with a null sticker URI
      // nothing is shared; the dialog stays open.
      Uri backgroundUri = bitmap != null ? InstagramShareFragment.saveBitmap(this.fragment, bitmap, "background") : null;
      if (backgroundUri != null && this.assetUri != null) {
         InstagramShareFragment.shareToInstagramStory(this.fragment, backgroundUri, this.assetUri);
      }
   }

   @Override
   public Object invoke(Object value) {
      this.onBitmapReady((Bitmap)value);
      return Unit.INSTANCE;
   }
}
