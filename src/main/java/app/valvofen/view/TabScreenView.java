package app.valvofen.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

/**
 * Interface for tab screen views, providing accessors for their view elements.
 */
public interface TabScreenView {
    /**
     * Accessors for a tab screen's title, pager and tab container. The container has only a
     * setter.
     */
    public abstract TextView getTitleView();

    public abstract void setTitleView(TextView textView);

    public abstract TabViewPager getViewPager();

    public abstract void setViewPager(TabViewPager reactViewPager);

    public abstract void setTabContainer(LinearLayout linearLayout);
}
