/*
 * Binds a layout holding a PageHeader and a TabViewPager under a ConstraintLayout root. inflate
 * builds the tree from LayoutIds.pageHeaderTabs, and bind looks up both children, throwing a
 * NullPointerException that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding de un layout con cabecera y pestanas.
 */
public final class PageHeaderTabsBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final PageHeader pageHeader;
    public final TabViewPager tabPager;

    private PageHeaderTabsBinding(ConstraintLayout rootLayout, PageHeader pageHeader, TabViewPager tabPager) {
        this.rootLayout = rootLayout;
        this.pageHeader = pageHeader;
        this.tabPager = tabPager;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static PageHeaderTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, and addView follows only when attachToParent is true. So parent may
        // be null only when attachToParent is false.
        View view = inflater.inflate(LayoutIds.pageHeaderTabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The header is checked before the pager. If the header is absent, id still equals
     * ViewIds.pageHeader and the pager is never searched, so the message names the header even
     * when both are missing.
     */
    public static PageHeaderTabsBinding bind(View view) {
        int id;
        id = ViewIds.pageHeader;
        PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(view, id);
        if (pageHeader != null) {
            id = ViewIds.tabPager;
            TabViewPager tabPager = (TabViewPager) ViewBindings.findChildViewById(view, id);
            if (tabPager != null) {
                return new PageHeaderTabsBinding((ConstraintLayout) view, pageHeader, tabPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
