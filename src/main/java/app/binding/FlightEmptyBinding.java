/*
 * Binds a layout with a PageHeader, a RecyclerView result list, a FlightEmptyView, icons and a
 * message text under a ConstraintLayout root. inflate creates the tree from LayoutIds.flightEmpty,
 * and bind resolves eight required children. Both factories return a holder whose public fields
 * are all non-null. This holds because bind throws a NullPointerException naming the first absent
 * id before the constructor is reached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.flightStatus.ui.emptyview.FlightEmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de un layout con cabecera, lista y vista vacia de vuelos.
 */
public final class FlightEmptyBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final FlightEmptyView emptyView;
    /**
     * A separate ConstraintLayout found by ViewIds.contentLayout. It is a child of the root,
     * distinct from rootLayout.
     */
    public final ConstraintLayout contentLayout;
    public final PageHeader pageHeader;
    public final ImageView iconImage;
    public final ImageView secondaryIcon;
    public final TextView messageText;
    public final RecyclerView resultList;
    /**
     * Looked up with ViewIds.emptyFrameContainer, while messageText comes from
     * ViewIds.emptyMessageText. These ids differ from the field names, so search by id when
     * editing the layout.
     */
    public final FrameLayout frameContainer;

    private FlightEmptyBinding(ConstraintLayout rootLayout, ImageView iconImage, ImageView secondaryIcon, FrameLayout frameContainer, ConstraintLayout contentLayout, FlightEmptyView emptyView, PageHeader pageHeader, RecyclerView resultList, TextView messageText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.secondaryIcon = secondaryIcon;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.pageHeader = pageHeader;
        this.resultList = resultList;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * attachToRoot stays false during inflation. The explicit addView runs only when
     * attachToParent is true, and it needs a non-null parent.
     */
    public static FlightEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.flightEmpty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in this order: icon, secondary icon, frame, content, empty view, header, list,
     * message. id is overwritten before each lookup. So if pageHeader is missing, for instance, id
     * stays at ViewIds.pageHeader and the throw names it, while resultList and messageText are
     * never searched.
     */
    public static FlightEmptyBinding bind(View view) {
        int id;
        id = ViewIds.iconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = ViewIds.secondaryIcon;
            ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondaryIcon != null) {
                id = ViewIds.emptyFrameContainer;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameContainer != null) {
                    id = ViewIds.contentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = ViewIds.emptyView;
                        FlightEmptyView emptyView = (FlightEmptyView) ViewBindings.findChildViewById(view, id);
                        if (emptyView != null) {
                            id = ViewIds.pageHeader;
                            PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(view, id);
                            if (pageHeader != null) {
                                id = ViewIds.resultList;
                                RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (resultList != null) {
                                    id = ViewIds.emptyMessageText;
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (messageText != null) {
                                        // The cast requires the inflated root to be a
                                        // ConstraintLayout. A child of the wrong class fails
                                        // earlier, at its own cast.
                                        return new FlightEmptyBinding((ConstraintLayout) view, iconImage, secondaryIcon, frameContainer, contentLayout, emptyView, pageHeader, resultList, messageText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of the failing id. getResourceName throws
        // Resources.NotFoundException if the id does not resolve.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
