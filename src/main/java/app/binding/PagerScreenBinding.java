/*
 * Gives typed access to the twenty views of the pager_screen layout that sit below its
 * ConstraintLayout root: pagers, the page header, images, text, a list, a scroll container and the
 * containers around them. inflate builds the layout and passes its root to bind, which looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Only after all twenty are found does bind call the private constructor, which
 * stores each view in a public field by position. Because those positions decide which id ends up
 * in which field, field names and lookup ids do not line up one to one; the mapping is recorded at
 * the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

import com.dalrotia.mdp.uikit.PagerWithIndicatorView;
import com.dalrotia.mdp.uikit.pageheader.CustomPageHeader;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Holds the view found by id pager.
   */
  @NonNull
  public final ViewPager2 adhocContentPager;

  /**
   * Holds the view found by id overlay_view; it is typed as a plain View, so callers must cast it
   * to use any subclass methods.
   */
  @NonNull
  public final View bottomBorder;

  /**
   * Holds the view found by id indicator_pager.
   */
  @NonNull
  public final PagerWithIndicatorView cardsViewPager;

  /**
   * Holds the view found by id page_header.
   */
  @NonNull
  public final CustomPageHeader homeHeader;

  /**
   * Holds the ImageView found by id header_image.
   */
  @NonNull
  public final ImageView ivLowerSectionBg;

  /**
   * Holds the view found by id header_container.
   */
  @NonNull
  public final LinearLayout layoutForInjection;

  /**
   * Holds the ImageView found by id footer_image.
   */
  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the scroll view found by id scroll_container.
   */
  @NonNull
  public final NestedScrollView parentView;

  /**
   * Holds the view found by id bottom_layout.
   */
  @NonNull
  public final ConstraintLayout promoBannerContainer;

  /**
   * Holds the view found by id content_pager.
   */
  @NonNull
  public final ViewPager2 promoBannerPager;

  @NonNull
  public final DotsIndicator promoBannerPagerIndicator;

  /**
   * Holds the view found by id dots_container.
   */
  @NonNull
  public final LinearLayout resumeBookingCardsContainer;

  /**
   * Holds the view found by id carousel_pager.
   */
  @NonNull
  public final PagerWithIndicatorView resumeBookingCardsPager;

  /**
   * Holds the list found by id recycler_list.
   */
  @NonNull
  public final RecyclerView rvDiscoverContent;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * Holds the text found by id title_text.
   */
  @NonNull
  public final TextView tvLowerSectionText;

  /**
   * Holds the text found by id subtitle_text.
   */
  @NonNull
  public final TextView tvResumeBookingTitle;

  /**
   * Holds the view found by id footer_container.
   */
  @NonNull
  public final LinearLayout upcomingTripsContainer;

  /**
   * Holds the view found by id bottom_pager.
   */
  @NonNull
  public final PagerWithIndicatorView upcomingTripsPager;

  /**
   * Parameters are named after the lookup ids and are assigned to the fields purely by position.
   * When adding or reordering a view, the argument list in bind, this parameter list and the
   * assignments below must all change together, or one view will end up in another view's field.
   */
  private PagerScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 pager,
      @NonNull View overlayView, @NonNull PagerWithIndicatorView indicatorPager,
      @NonNull CustomPageHeader pageHeader, @NonNull ImageView headerImage,
      @NonNull LinearLayout headerContainer, @NonNull ImageView footerImage,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout bottomLayout, @NonNull ViewPager2 contentPager,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout dotsContainer,
      @NonNull PagerWithIndicatorView carouselPager, @NonNull RecyclerView recyclerList,
      @NonNull LinearLayout listContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout footerContainer,
      @NonNull PagerWithIndicatorView bottomPager) {
    this.rootLayout = rootLayout;
    this.adhocContentPager = pager;
    this.bottomBorder = overlayView;
    this.cardsViewPager = indicatorPager;
    this.homeHeader = pageHeader;
    this.ivLowerSectionBg = headerImage;
    this.layoutForInjection = headerContainer;
    this.loadingView = footerImage;
    this.contentLayout = contentLayout;
    this.parentView = scrollContainer;
    this.promoBannerContainer = bottomLayout;
    this.promoBannerPager = contentPager;
    this.promoBannerPagerIndicator = dotsIndicator;
    this.resumeBookingCardsContainer = dotsContainer;
    this.resumeBookingCardsPager = carouselPager;
    this.rvDiscoverContent = recyclerList;
    this.listContainer = listContainer;
    this.tvLowerSectionText = titleText;
    this.tvResumeBookingTitle = subtitleText;
    this.upcomingTripsContainer = footerContainer;
    this.upcomingTripsPager = bottomPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view. The root is then attached by hand so that bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup is still available after a
    // break.
    int id;
    // Any missing child view leaves this block with its id still in "id".
    missingId: {
      // Lookups run in the same order as the constructor parameters and stop at the first null. If
      // both pager and bottom_pager are missing, only pager is reported.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.indicator_pager;
      PagerWithIndicatorView indicatorPager = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPager == null) {
        break missingId;
      }

      id = R.id.page_header;
      CustomPageHeader pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.footer_image;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_pager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.dots_container;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.carousel_pager;
      PagerWithIndicatorView carouselPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselPager == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_pager;
      PagerWithIndicatorView bottomPager = ViewBindings.findChildViewById(rootView, id);
      if (bottomPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new PagerScreenBinding((ConstraintLayout) rootView, pager, overlayView, indicatorPager,
          pageHeader, headerImage, headerContainer, footerImage, contentLayout, scrollContainer,
          bottomLayout, contentPager, dotsIndicator, dotsContainer, carouselPager, recyclerList,
          listContainer, titleText, subtitleText, footerContainer, bottomPager);
    }
    // getResourceName turns the saved int id into its full package:type/entry name, so the message
    // names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
