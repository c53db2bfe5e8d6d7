/*
 * Stacks a TabView over a ViewPager that fills the remaining height, and links them with
 * setupWithViewPager so that tab i and page i stay in step. The pages come from one of two
 * sources: a caller's PagerAdapter, with titles laid over the generated tabs, or a list of
 * fragments wrapped in a FragmentPagerAdapter whose page titles become the tab text.
 */
package com.dalrotia.mdp.uikit.tabviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrotia.mdp.uikit.tabview.TabView;

import java.util.List;

/** Tabs over a pager of fragments: tab i shows fragment i under title i. */
public class TabViewPager extends LinearLayout {
    private final TabView tabView;
    private final ViewPager viewPager;

    public TabViewPager(Context context) {
        this(context, null);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabView = new TabView(context);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter needs the pager to have a view id; this fixed platform id is the
        // same for every instance.
        viewPager.setId(android.R.id.tabcontent);
        addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public TabView getTabView() {
        return tabView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Shows the adapter's pages, each under the title at the same index. */
    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter, List<String> titles) {
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the loop below
        // must run after it to override them.
        tabView.getTabLayout().setupWithViewPager(viewPager);
        // Stops at the shorter of titles and tabs: extra titles are ignored, and extra tabs keep
        // the adapter's titles.
        for (int i = 0; i < titles.size() && i < tabView.getTabLayout().getTabCount(); i++) {
            tabView.getTabLayout().getTabAt(i).setText(titles.get(i));
        }
    }

    /** Shows the fragments as pages, each under the title at the same index. */
    public void setupPages(FragmentManager fragmentManager, List<? extends Fragment> fragments, List<String> titles) {
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles needs at least as many entries as fragments, or this throws for the
                // missing index.
                return titles.get(position);
            }
        });
        tabView.getTabLayout().setupWithViewPager(viewPager);
    }
}
