/*
 * Binds a LinearLayout-rooted screen holding a required PageHeader and a TabViewPager, each
 * exposed as a final field. bind checks the header and then the pager, and throws naming the first
 * id absent. inflate creates the tree and calls bind. contentLayout is the root itself, not a
 * separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabViewPagerBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final PageHeader pageHeader;
    @NonNull public final TabViewPager tabPager;

    private TabViewPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull PageHeader pageHeader,
            @NonNull TabViewPager tabPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pageHeader = pageHeader;
        this.tabPager = tabPager;
    }

    @NonNull
    public static TabViewPagerBinding bind(@NonNull View rootView) {
        int id;
        // Cast before the lookups, so a root that is not a LinearLayout throws ClassCastException
        // even if both children exist.
        LinearLayout layout = (LinearLayout) rootView;
        PageHeader pageHeader;
        TabViewPager tabPager;

        // Leaves the block with the id of the first missing child view.
        view: {
            id = ViewIds.tab_view_pager_header;
            pageHeader = ViewBindings.findChildViewById(rootView, id);
            if (pageHeader == null) {
                break view;
            }

            // Reached only when the header was found, so a failure from here names the pager's id.
            id = ViewIds.tab_view_pager_pager;
            tabPager = ViewBindings.findChildViewById(rootView, id);
            if (tabPager == null) {
                break view;
            }

            return new TabViewPagerBinding(layout, layout, pageHeader, tabPager);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters during inflation; attaching through addView happens
        // only for a true flag, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.tab_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
