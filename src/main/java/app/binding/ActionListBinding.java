/*
 * Wraps the action-list layout. inflate builds the view tree from LayoutIds.actionList and hands
 * it to bind, which looks up thirteen required children by id. bind then packs those children,
 * together with the root cast to ConstraintLayout, into one holder whose fields are final. Callers
 * read the public fields after either factory returns. The constructor is private and is called
 * only after every lookup succeeds. A missing child stops bind with a NullPointerException naming
 * that id, and a child or root of an unexpected type fails its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de un layout con botones de accion y listas.
 */
public final class ActionListBinding implements ViewBinding {
    /**
     * The root of the inflated tree, returned by getRoot. It is the same View object that was
     * passed to bind, only cast.
     */
    private final ConstraintLayout rootLayout;

    /**
     * bind fills these child references. None of them is null, because bind throws before calling
     * the constructor whenever any lookup returns null.
     */
    public final FrameLayout frameContainer;
    public final Button primaryButton;
    public final ActionButton actionButton;
    public final ActionButton secondaryActionButton;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    public final View dividerView;
    public final View separatorView;
    public final View footerView;
    public final View bottomView;
    public final TextView messageText;

    /**
     * Stores the references as given, with no checks. The parameter order follows bind's lookup
     * order, not field order, so the call in bind must list arguments in this same order when a
     * view is added.
     */
    private ActionListBinding(ConstraintLayout rootLayout, Button primaryButton, FrameLayout frameContainer, View dividerView, ActionButton actionButton, RecyclerView firstList, RecyclerView secondList, View separatorView, ActionButton secondaryActionButton, RecyclerView thirdList, RecyclerView fourthList, View footerView, View bottomView, TextView messageText) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.frameContainer = frameContainer;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.firstList = firstList;
        this.secondList = secondList;
        this.separatorView = separatorView;
        this.secondaryActionButton = secondaryActionButton;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.footerView = footerView;
        this.bottomView = bottomView;
        this.messageText = messageText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params. The view is
     * then added to parent only when attachToParent is true, and in that case parent must not be
     * null or addView fails. The result always goes through bind, so a layout missing a child
     * throws here as well.
     */
    public static ActionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.actionList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks each child in a fixed order, with one nested if per lookup. id holds the id of the
     * most recent lookup, so when the chain falls through to the throw, the message names the
     * first missing view. Example: if primaryButton is found but frameContainer is not, id is
     * ViewIds.frameContainer and the later eleven children are never searched.
     */
    public static ActionListBinding bind(View view) {
        int id;
        id = ViewIds.primaryButton;
        Button primaryButton = (Button) ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = ViewIds.frameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameContainer != null) {
                id = ViewIds.dividerView;
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    id = ViewIds.actionButton;
                    ActionButton actionButton = (ActionButton) ViewBindings.findChildViewById(view, id);
                    if (actionButton != null) {
                        id = ViewIds.firstList;
                        RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (firstList != null) {
                            id = ViewIds.secondList;
                            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (secondList != null) {
                                id = ViewIds.separatorView;
                                View separatorView = ViewBindings.findChildViewById(view, id);
                                if (separatorView != null) {
                                    id = ViewIds.secondaryActionButton;
                                    ActionButton secondaryActionButton = (ActionButton) ViewBindings.findChildViewById(view, id);
                                    if (secondaryActionButton != null) {
                                        id = ViewIds.thirdList;
                                        RecyclerView thirdList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (thirdList != null) {
                                            id = ViewIds.fourthList;
                                            RecyclerView fourthList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (fourthList != null) {
                                                id = ViewIds.footerView;
                                                View footerView = ViewBindings.findChildViewById(view, id);
                                                if (footerView != null) {
                                                    id = ViewIds.bottomView;
                                                    View bottomView = ViewBindings.findChildViewById(view, id);
                                                    if (bottomView != null) {
                                                        id = ViewIds.messageText;
                                                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (messageText != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The cast assumes the layout's root is a
                                                            // ConstraintLayout and throws ClassCastException
                                                            // otherwise.
                                                            return new ActionListBinding((ConstraintLayout) view, primaryButton, frameContainer, dividerView, actionButton, firstList, secondList, separatorView, secondaryActionButton, thirdList, fourthList, footerView, bottomView, messageText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. If the id
        // is not a known resource, getResourceName itself throws Resources.NotFoundException
        // instead.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
