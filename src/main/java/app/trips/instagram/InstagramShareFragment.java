/*
 * Shows a dialog anchored to the bottom of the screen that offers two ways to share one trip,
 * which Factory.create supplies before display. The Instagram action inflates a trip card and
 * renders it offscreen into a bitmap, which is saved as the sticker. It then loads a background
 * image on a new thread, and the callback saves that image and fires the story intent. The other
 * action wraps the trip JSON in an array, builds an itinerary and passes it to the exporter's
 * share. Every bitmap is written to cacheDir/images and exposed through a FileProvider content
 * URI.
 */
package app.trips.instagram;

import app.binding.ResultRowBinding;
import app.binding.ShareCardBinding;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.airport.Airport;
import app.booking.model2.TripObject;
import app.ui.cardshadow.ShadowCardDrawable;

import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;

import app.drawable.DrawableResolver;

import itinerary.ItineraryExporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;

import resources.DrawableIds;
import res.StyleRes;

import strings.RemoteConfig;

import app.style.ViewStyleUtils;

import app.text.StringUtilsKt;

import app.util4.StringFormatUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

/**
 * Build it through factory.create so that activity and tripObject are set; without an activity,
 * the share-with-others action only dismisses.
 */
public final class InstagramShareFragment extends DialogFragment {
   public static final Factory factory = new Factory();
   /**
    * Read only by the share-with-others path; when it is null, the export is skipped but the
    * dialog is still dismissed.
    */
   private AppCompatActivity activity;
   /**
    * Set in onCreateView; getBinding does no null check, so this is null until then.
    */
   private ShareCardBinding binding;
   /**
    * Replaced by a fresh inflation on each buildCardView call; bindTripLabels reads it afterwards.
    */
   private ResultRowBinding bindingInsta;
   // Empty trip built through the defaults constructor (masks -1, -1, 63) until the factory sets the real one.
   private TripObject tripObject = new TripObject(0L, null, null, null, null, null, null, null, null, false, null, null, false, false, false,
         false, false, false, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null,
         null, null, null, null, null, null, null, null, null, null, null, null, false, null, false, null, null,
         null, false, false, 0L, null, false, false, null, 0L, null, null, false, false, 0L, false, false, false,
         false, null, null, -1, -1, 63, null);

   /**
    * Gravity 80 is Gravity.BOTTOM, and -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A
    * null background removes the window's default background, so the layout's own card backgrounds
    * show.
    */
   private final void setupDialogWindow() {
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.setGravity(80);
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(null);
         }
      }
   }

   /**
    * Sends the background as the intent data and the sticker as the interactive asset, aimed at
    * the Instagram package. The activity starts only when the package manager resolves the intent,
    * but the dialog is dismissed either way.
    */
   private final void startInstagramStory(Uri backgroundUri, Uri assetUri) {
      Context context = this.getContext();
      ResolveInfo resolveInfo = null;
      // Without a context this is null, and source_application is then put as a null extra.
      String packageName = context != null ? context.getPackageName() : null;
      Intent instagramIntent = new Intent("com.instagram.share.ADD_TO_STORY");
      instagramIntent.putExtra("source_application", packageName);
      // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which covers the data URI (the background). The
      // sticker gets its own grant below.
      instagramIntent.setFlags(1);
      instagramIntent.setDataAndType(backgroundUri, "image/png");
      instagramIntent.putExtra("interactive_asset_uri", assetUri);
      instagramIntent.setPackage("com.instagram.android");
      FragmentActivity hostActivity = this.getActivity();
      if (hostActivity != null) {
         // Mode 1 grants read access to the sticker URI for the Instagram package.
         hostActivity.grantUriPermission("com.instagram.android", assetUri, 1);
      }

      if (hostActivity != null) {
         PackageManager packageManager = hostActivity.getPackageManager();
         if (packageManager != null) {
            resolveInfo = packageManager.resolveActivity(instagramIntent, 0);
         }
      }

      // resolveInfo is only assigned inside the hostActivity check above, so hostActivity is
      // non-null here.
      if (resolveInfo != null) {
         hostActivity.startActivityForResult(instagramIntent, 0);
      }

      this.dismiss();
   }

   // Entry points for the share callbacks, which live outside this class.
   public static final Uri saveBitmap(InstagramShareFragment fragment, Bitmap bitmap, String name) {
      return fragment.saveBitmapToCache(bitmap, name);
   }

   /**
    * Forwards to startInstagramStory; the callbacks reach it only after both URIs are non-null.
    */
   public static final void shareToInstagramStory(InstagramShareFragment fragment, Uri backgroundUri, Uri assetUri) {
      fragment.startInstagramStory(backgroundUri, assetUri);
   }

   /**
    * Writes the bitmap to cacheDir/images and returns a content URI under authority
    * "<package>.fileprovider", e.g. name "sticker" gives file "sticker+_image.png". The same name
    * overwrites the earlier file. Returns null with no context or on IOException.
    */
   private final Uri saveBitmapToCache(Bitmap bitmap, String name) {
      Uri uri = null;
      Context cacheContext = this.getContext();
      // With no context the parent is null and the path becomes a relative "images"; in that case
      // providerContext below is also null and no URI is returned.
      File imagesDir = new File(cacheContext != null ? cacheContext.getCacheDir() : null, "images");
      Context packageContext = this.getContext();
      String packageName = packageContext != null ? packageContext.getPackageName() : null;

      try {
         // The result is ignored: an existing directory returns false harmlessly, and a real
         // failure shows up as an IOException when the stream opens.
         imagesDir.mkdirs();
         File imageFile = new File(imagesDir, name + "+_image.png");
         FileOutputStream outputStream = new FileOutputStream(imageFile);
         // PNG is lossless, so compress ignores the quality value 90.
         bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
         outputStream.flush();
         outputStream.close();
         Context providerContext = this.getContext();
         if (providerContext != null) {
            // The authority must match a declared FileProvider whose paths cover cacheDir/images;
            // otherwise getUriForFile throws IllegalArgumentException, which is not an
            // IOException.
            uri = FileProvider.getUriForFile(providerContext, packageName + ".fileprovider", imageFile);
         }
      } catch (IOException e) {
         // Only a message is logged, and the method returns null.
         Logger2.getLogger("TAG").log("IOException while trying to write file for sharing:");
      }

      return uri;
   }

   /**
    * Measure spec mode 0 is UNSPECIFIED, so the view takes its natural size. It is laid out at the
    * origin and drawn into an ARGB_8888 bitmap of exactly that size. It needs no parent or window,
    * but a measured width or height of 0 makes createBitmap throw IllegalArgumentException.
    */
   private final Bitmap renderViewToBitmap(View view) {
      view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
      Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      view.draw(canvas);
      return bitmap;
   }

   /**
    * Fills a parentless card with departure and arrival codes, city names, dates and times from
    * tripObject, then styles it. Each call inflates a new card, which onInstagramShareClicked
    * renders offscreen.
    */
   private final View buildCardView() {
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      this.bindingInsta = ResultRowBinding.inflate(inflater, (ViewGroup)null, false);
      LinearLayout view = this.getBindingInsta().getRoot();
      this.getBindingInsta().iconImage.setImageResource(DrawableIds.placeholderDrawable);
      TextView depCodeView = this.getBindingInsta().depCode;
      String depAirportCode = this.tripObject.getDepAirportIATA();
      String depCodeText;
      if (depAirportCode != null) {
         // Codes are upper-cased in the default locale; a null code passes null to setText, which
         // leaves the label empty.
         depCodeText = depAirportCode.toUpperCase(Locale.getDefault());
      } else {
         depCodeText = null;
      }

      depCodeView.setText(depCodeText);
      TextView depCityView = this.getBindingInsta().depCity;
      SearchConfig searchConfig = SearchConfig.INSTANCE;
      // City names are looked up in the shared SearchConfig cache by IATA code. A missing entry or
      // a null code gives null and an empty label; a found name is lower-cased before
      // capitalizeWords.
      Airport depAirport = (Airport)searchConfig.getDataCache().get(this.tripObject.getDepAirportIATA());
      String depCityName = depAirport != null ? depAirport.getCityName() : null;
      String depCityText;
      if (depCityName != null) {
         depCityText = StringFormatUtils.capitalizeWords(depCityName.toLowerCase(Locale.getDefault()));
      } else {
         depCityText = null;
      }

      depCityView.setText(depCityText);
      TextView arrCodeView = this.getBindingInsta().arrCode;
      String arrAirportCode = this.tripObject.getArrAirportIATA();
      String arrCodeText;
      if (arrAirportCode != null) {
         arrCodeText = arrAirportCode.toUpperCase(Locale.getDefault());
      } else {
         arrCodeText = null;
      }

      arrCodeView.setText(arrCodeText);
      TextView arrCityView = this.getBindingInsta().arrCity;
      Airport arrAirport = (Airport)searchConfig.getDataCache().get(this.tripObject.getArrAirportIATA());
      String arrCityName = arrAirport != null ? arrAirport.getCityName() : null;
      String arrCityText;
      if (arrCityName != null) {
         arrCityText = StringFormatUtils.capitalizeWords(arrCityName.toLowerCase(Locale.getDefault()));
      } else {
         arrCityText = null;
      }

      arrCityView.setText(arrCityText);
      // Dates are shown as the trip stores them, without formatting.
      this.getBindingInsta().depDate.setText(this.tripObject.getDepartureDate());
      this.getBindingInsta().arrDate.setText(this.tripObject.getArrivalDate());
      // Mask 4 leaves the fourth argument at its default.
      String depDatetime = this.tripObject.getLocalbDatetime();
      // Departure time comes from getLocalbDatetime and arrival time from getLocaleDatetime, each
      // formatted with the patterns "yyyyMMddHHmm" and "HH:mm". A null value skips formatting and
      // leaves the label empty.
      String depTimeText = depDatetime != null
            ? StringUtilsKt.formatDayAndTime$default(depDatetime, "yyyyMMddHHmm", "HH:mm", null, 4, null)
            : null;
      String arrDatetime = this.tripObject.getLocaleDatetime();
      String arrTimeText = arrDatetime != null
            ? StringUtilsKt.formatDayAndTime$default(arrDatetime, "yyyyMMddHHmm", "HH:mm", null, 4, null)
            : null;

      this.getBindingInsta().depTime.setText(depTimeText);
      this.getBindingInsta().arrTime.setText(arrTimeText);
      // Runs after bindingInsta is assigned above, because bindTripLabels reads the labels through
      // it.
      this.bindTripLabels(view);
      return view;
   }

   private final ShareCardBinding getBinding() {
      return this.binding;
   }

   /**
    * Returns null until buildCardView has run once.
    */
   private final ResultRowBinding getBindingInsta() {
      return this.bindingInsta;
   }

   /**
    * Starts a new thread for each call; decoding and the callback both run on that thread.
    */
   private final void loadImageAsync(String urlString, Function1<? super Bitmap, Unit> callback) {
      (new Thread(() -> loadBitmap(urlString, this, callback))).start();
   }

   /**
    * Any exception is only printed, and then the callback is never called. That includes a
    * resource that cannot be opened, or a null decode reaching createScaledBitmap. No share starts
    * and the dialog stays open.
    */
   private static final void loadBitmap(String urlString, InstagramShareFragment fragment, Function1 callback) {
      try {
         Uri uri = Uri.parse(urlString);
         Context context = fragment.getContext();
         ContentResolver contentResolver;
         InputStream inputStream;
         // Without a context the stream is null; decodeStream(null) returns null, so the scaling
         // below throws.
         if (context != null && (contentResolver = context.getContentResolver()) != null) {
            inputStream = contentResolver.openInputStream(uri);
         } else {
            inputStream = null;
         }

         Bitmap decoded;
         try {
            decoded = BitmapFactory.decodeStream(inputStream);
         } finally {
            if (inputStream != null) {
               inputStream.close();
            }
         }

         // The result is always exactly 900x1600, a 9:16 portrait frame, so a source with another
         // ratio is stretched. Filter false selects nearest-neighbour scaling.
         Bitmap bitmap = Bitmap.createScaledBitmap(decoded, 900, 1600, false);
         callback.invoke(bitmap);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Requires bindingInsta set by buildCardView; the view argument only supplies the context.
    * Codes, cities, dates and times each share one named style across departure and arrival. The
    * body and header get shadow backgrounds with the corner lists "BL,BR,TL,TR" and "BL,BR".
    */
   private final void bindTripLabels(View view) {
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().depCode, "instagramTripCode", view.getContext());
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().depCity, "instagramTripCity", view.getContext());
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().arrCode, "instagramTripCode", view.getContext());
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().arrCity, "instagramTripCity", view.getContext());
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().depDate, "instagramTripDate", view.getContext());
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().arrDate, "instagramTripDate", view.getContext());
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().depTime, "instagramTripTime", view.getContext());
      ViewStyleUtils.applyViewStyle(this.getBindingInsta().arrTime, "instagramTripTime", view.getContext());
      this.getBindingInsta().bodyLayout.setBackground(new ShadowCardDrawable("instagramTopContainer", 2, null, null, "BL,BR,TL,TR", 0.0F, 44, null));
      this.getBindingInsta().headerLayout.setBackground(new ShadowCardDrawable("instagramBottomContainer", 2, null, null, "BL,BR", 0.0F, 44, null));
   }

   /**
    * Needs binding, so it is called from onViewCreated; each listener passes this fragment to a
    * static handler.
    */
   private final void setupClickListeners() {
      this.getBinding().instaButton.setOnClickListener(view -> onInstagramShareClicked(this, view));
      this.getBinding().shareOthersButton.setOnClickListener(view -> onShareWithOthersClicked(this, view));
   }

   /**
    * The sticker is rendered on the click's thread and the background loads asynchronously.
    * capturedBitmapRef is a fresh holder that only the callback writes and reads. If stickerUri is
    * null, the background still loads, but the callback then skips the share.
    */
   private static final void onInstagramShareClicked(InstagramShareFragment fragment, View clickedView) {
      Bitmap stickerBitmap = fragment.renderViewToBitmap(fragment.buildCardView());
      Uri stickerUri;
      if (stickerBitmap != null) {
         stickerUri = fragment.saveBitmapToCache(stickerBitmap, "sticker");
      } else {
         stickerUri = null;
      }

      Ref.ObjectRef<Bitmap> capturedBitmapRef = new Ref.ObjectRef<>();
      Context context = fragment.getContext();
      // Mask 4 leaves the third argument at its default.
      Object drawableState = context != null
            ? DrawableResolver.resolveTripDrawable$default(DrawableResolver.instance, context, fragment.tripObject, false, true, 4, null)
            : null;
      // Only the exact string "drawableExists" selects the destination image. Any other result,
      // including null when there is no context, falls back to the generic image.
      if (Objects.equals(drawableState, "drawableExists")) {
         Context packageContext = fragment.getContext();
         String packageName = packageContext != null ? packageContext.getPackageName() : null;
         String arrAirportCode = fragment.tripObject.getArrAirportIATA();
         String arrCode = null;
         if (arrAirportCode != null) {
            // Locale.ROOT keeps the resource name independent of the device locale; for example,
            // code "LHR" builds the drawable name insta_lhr.
            arrCode = arrAirportCode.toLowerCase(Locale.ROOT);
         }

         fragment.loadImageAsync("android.resource://" + packageName + "/drawable/insta_" + arrCode, new DrawableShareCallback(capturedBitmapRef, stickerUri, fragment));
      } else {
         Context packageContext = fragment.getContext();
         String packageName = packageContext != null ? packageContext.getPackageName() : null;
         fragment.loadImageAsync("android.resource://" + packageName + "/drawable/img_share_trips_instagram", new DefaultShareCallback(capturedBitmapRef, stickerUri, fragment));
      }
   }

   /**
    * getAllTripJson must parse as a JSON array, which is then nested in an outer array (for
    * example [a] becomes [[a]]) before buildItinerary. A parse error is rethrown as a
    * RuntimeException that leaves the click handler before dismiss runs.
    */
   private static final void onShareWithOthersClicked(InstagramShareFragment fragment, View clickedView) {
      AppCompatActivity hostActivity = fragment.activity;
      if (hostActivity != null) {
         JSONArray tripsArray;
         try {
            tripsArray = (new JSONArray()).put(new JSONArray(fragment.tripObject.getAllTripJson()));
         } catch (JSONException e) {
            throw new RuntimeException(e);
         }
         ItineraryExporter.shareItinerary(hostActivity, ItineraryExporter.buildItinerary(tripsArray));
      }

      fragment.dismiss();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the dialog attaches the returned root itself.
      this.binding = ShareCardBinding.inflate(inflater, container, false);
      ConstraintLayout view = this.getBinding().getRoot();
      return view;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Runs after super.onStart, which shows the dialog, so these layout settings apply to the
      // window that is now showing.
      this.setupDialogWindow();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Gives the buttons container a shadow card background with the corner list "TL,TR".
      this.getBinding().buttonsContainer.setBackground(new ShadowCardDrawable("card1ButtonsContainer", 2, null, null, "TL,TR", 0.0F, 44, null));
      TextView instaShareText = this.getBinding().instaShareText;
      RemoteConfig.AppStringsAccessor strings = RemoteConfig.INSTANCE;
      // Label texts come from RemoteConfig keys; styling is applied after the texts are set.
      instaShareText.setText(strings.getString("tx_merciapps_share_as_feed"));
      this.getBinding().shareWithOthersText.setText(strings.getString("tx_merciapps_share_with_others"));
      ViewStyleUtils.applyViewStyle(this.getBinding().instaShareText, "shareLabel", this.getContext());
      ViewStyleUtils.applyViewStyle(this.getBinding().shareWithOthersText, "shareLabel", this.getContext());
      // Listeners are attached last, once the binding and labels are ready.
      this.setupClickListeners();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
               // Sets the window's enter and exit animation style; the dialog exists by this
               // point, after super.
               attributes.windowAnimations = StyleRes.dialogAnimation;
            }
         }
      }
   }

   /**
    * The activity and trip are assigned to fields directly, so they must be set before the
    * fragment is shown; the trip replaces the empty placeholder.
    */
   public static final class Factory {
      private Factory() {
      }

      public final InstagramShareFragment create(AppCompatActivity activity, TripObject tripObject) {
         InstagramShareFragment fragment = new InstagramShareFragment();
         fragment.activity = activity;
         fragment.tripObject = tripObject;
         return fragment;
      }
   }
}
