/*
 * Binds a pager header layout that holds two plain views, a ProgressBar, a DotsIndicator from the
 * viewpagerdotsindicator library, a title text, a ViewPager2 and a content LinearLayout. bind
 * looks each one up in that order and throws from error at the first absent ID. It casts the root
 * to ConstraintLayout only once all seven are found. inflate inflates detached, attaches on
 * request and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final View topView;

    public final View bottomView;

    public final ProgressBar progressBar;

    public final DotsIndicator dotsIndicator;

    public final TextView titleText;

    public final ViewPager2 pager;

    public final LinearLayout contentLayout;

    private PagerHeaderBinding(ConstraintLayout rootLayout, View topView, View bottomView,
            ProgressBar progressBar, DotsIndicator dotsIndicator, TextView titleText,
            ViewPager2 pager, LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.topView = topView;
        this.bottomView = bottomView;
        this.progressBar = progressBar;
        this.dotsIndicator = dotsIndicator;
        this.titleText = titleText;
        this.pager = pager;
        this.contentLayout = contentLayout;
    }

    public static PagerHeaderBinding bind(View rootView) {
        int id;
        // topView is read from the shared divider ID, which FlightSearchBinding and
        // ItemListBinding store as their divider. The search is confined to this root, so only a
        // view under this layout can match.
        View topView = ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.divider);
        if (topView == null) {
            id = app.resources2.ViewIds.divider;
            return error(rootView, id);
        }

        View bottomView = ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.bottom_view);
        if (bottomView == null) {
            id = app.resources2.ViewIds.bottom_view;
            return error(rootView, id);
        }

        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.pager_progress);
        if (progressBar == null) {
            id = app.resources2.ViewIds.pager_progress;
            return error(rootView, id);
        }

        // A view under this ID that is not a DotsIndicator throws ClassCastException rather than
        // the absent-view NullPointerException.
        DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.dots_indicator);
        if (dotsIndicator == null) {
            id = app.resources2.ViewIds.dots_indicator;
            return error(rootView, id);
        }

        // The title reads the page_title ID, which FlightSearchBinding also resolves, as its
        // footer text.
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.page_title);
        if (titleText == null) {
            id = app.resources2.ViewIds.page_title;
            return error(rootView, id);
        }

        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.view_pager);
        if (pager == null) {
            id = app.resources2.ViewIds.view_pager;
            return error(rootView, id);
        }

        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, app.resources2.ViewIds.pager_content);
        if (contentLayout == null) {
            id = app.resources2.ViewIds.pager_content;
            return error(rootView, id);
        }

        // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout then
        // fails the cast here.
        return new PagerHeaderBinding((ConstraintLayout) rootView, topView, bottomView, progressBar, dotsIndicator, titleText, pager, contentLayout);
    }

    public static PagerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent){
        // Inflating detached keeps the parent's layout parameters without adding the view. addView
        // follows only when attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(app.resid.LayoutIds.pager_header, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Never returns normally; the message holds the resource name rather than the numeric ID.
     */
    private static PagerHeaderBinding error(View view, int id){
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    public ConstraintLayout getRoot() { return rootLayout; }
}
