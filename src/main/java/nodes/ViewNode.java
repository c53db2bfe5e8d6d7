/*
 * Wraps an Android View as a node of a view tree that the app.scroll4 layer walks. A
 * ViewNodeFactory holds the settings shared by every node it creates: an optional ViewGroupFilter,
 * the childrenHidden flag, one PathDescriptor and a two-int screen-location buffer. Each node asks
 * the factory to wrap its parent or children when they are requested. Per-node facts that take
 * work (index in parent, path string, whether the view is a scroll container type, and whether it
 * is skipped) are computed lazily, once per node. Scrollable views get watcher styles and capture
 * objects chosen by view type, and pagers report their current item so their current page can be
 * preferred.
 */
package nodes;

import kotlin.text.StringsKt;

import capture.RecyclerScrollCapture;
import capture.ScrollViewCapture;

import app.core.StyleContext;
import app.core.ViewFilter;
import app.core.ViewHelper;

import filter.ViewGroupFilter;

import format.PathFormat;

import keys.ViewKeys;

import app.log.AppLog;

import path.PathDescriptor;

import scroll.RecyclerViewWatcher;
import app.scroll.ScrollWatcherController;
import scroll.ViewWatcher;

import app.watcher.NodeStyle;

import app.scroll4.LanreVan;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ViewNode implements app.scroll4.ViewNode {
    /**
     * Resolved once when the class loads; getViewId invokes it on the parent of a ViewPager2's
     * inner RecyclerView.
     */
    public static final Method currentItemMethod;
    public final ViewNodeFactory context;
    public final View view;
    /**
     * Each lazy runs at most once per node, on first access, using Kotlin's default synchronized
     * lazy. getParent and getChildren build new nodes on every call, so these values are not
     * shared between nodes that wrap the same view.
     */
    public final Lazy<Object> indexInParentLazy;
    public final Lazy<Object> incrementalPathLazy;
    public final Lazy<Object> scrollableLazy;
    public final Lazy<Object> skipLazy;

    // Looked up reflectively; stays null when the lookup fails.
    static {
        Method method;
        try {
            method = ViewPager2.class.getMethod("getCurrentItem");
        }
        catch (Throwable throwable) {
            method = null;
        }
        currentItemMethod = method;
    }

    public ViewNode(final ViewNodeFactory context, final View view) {
        this.context = context;
        this.view = view;
        // Zero when the parent is not a ViewGroup, as for a root view; otherwise the position the
        // factory's PathDescriptor assigns to the view within that parent.
        this.indexInParentLazy = LazyKt.lazy(new Function0<Object>() {
            @Override
            public final Object invoke() {
                final ViewNode node = ViewNode.this;
                final ViewParent parent = node.view.getParent();
                ViewGroup viewGroup = null;
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup)parent;
                }
                int indexInParent = 0;
                if (viewGroup != null) {
                    final ViewNode outer = ViewNode.this;
                    indexInParent = outer.context.pathDescriptor.indexInParent(outer.view, viewGroup);
                }
                return indexInParent;
            }
        });
        this.incrementalPathLazy = LazyKt.lazy(new Function0<Object>() {
            @Override
            public final Object invoke() {
                final ViewNode node = ViewNode.this;
                final PathDescriptor pathDescriptor = node.context.pathDescriptor;
                final View view = node.view;
                final StringBuilder sb = new StringBuilder();
                // The string is built once through the factory's shared PathDescriptor and cached,
                // so later calls return the same path even if the hierarchy has changed since.
                pathDescriptor.appendPath(view, sb, false);
                return sb.toString();
            }
        });
        this.scrollableLazy = LazyKt.lazy(new Function0<Object>() {
            @Override
            public final Object invoke() {
                final ViewNode node = ViewNode.this;
                final View view = node.view;
                // Only the view's type is tested, not whether it can scroll right now, so a
                // RecyclerView with too few items still counts; NavigationMenuView and the
                // ViewPager2 internal list are excluded.
                return (view instanceof RecyclerView || view instanceof ScrollView || view instanceof NestedScrollView)
                        && !ViewHelper.hasClassName(view, "NavigationMenuView") && !node.isViewPager2(node.view);
            }
        });
        this.skipLazy = LazyKt.lazy(new Function0<Object>() {
            @Override
            public final Object invoke() {
                final ViewNode node = ViewNode.this;
                final ViewGroupFilter resolver = node.context.resolver;
                // Yields null when the view is not ignored by the resolver (or there is no
                // resolver) and it is not an empty visible container; otherwise yields false.
                // isScrollable is false for such a view, else whether it scrolls.
                if ((resolver == null || !resolver.isIgnored(node.view)) && !ViewNode.this.isScrollContainer()) {
                    return null;
                }
                return false;
            }
        });
    }
    
    // Matches the RecyclerView that a ViewPager2 uses internally.
    public final boolean isViewPager2(final View view) {
        // A RecyclerView named androidx.recyclerview.widget.RecyclerView fails this prefix test,
        // while a class named androidx.viewpager2.widget.ViewPager2$X passes it; the final false
        // keeps the comparison case-sensitive.
        return view instanceof RecyclerView && StringsKt.startsWith(view.getClass().getName(), "androidx.viewpager2.widget.ViewPager2", false);
    }
    
    @Override
    public boolean isEnabled() {
        // Enabled here means clickable with at least one click listener attached; the view's own
        // enabled state is not consulted.
        return this.view.isClickable() && this.view.hasOnClickListeners();
    }
    
    @Override
    public Rect getBounds() {
        final Rect rect = new Rect();
        // indexBuffer belongs to the factory and is shared by all of its nodes, so the coordinates
        // are copied out right after getLocationOnScreen fills it. For example, a 200x50 view at
        // (10, 300) gives Rect(10, 300, 210, 350).
        this.view.getLocationOnScreen(this.context.indexBuffer);
        final int[] indexBuffer = this.context.indexBuffer;
        rect.left = indexBuffer[0];
        rect.top = indexBuffer[1];
        rect.right = rect.left + this.view.getWidth();
        rect.bottom = rect.top + this.view.getHeight();
        return rect;
    }
    
    @Override
    public NodeStyle getStyle(final StyleContext styleContext) {
        // Only views that pass the scrollableLazy type check get a watcher. A new watcher is built
        // on every call and stored in the view's tag under ViewKeys.watcherTag, replacing any
        // earlier one.
        if (((boolean)this.scrollableLazy.getValue())) {
            NodeStyle nodeStyle;
            if (this.view instanceof RecyclerView) {
                nodeStyle = new RecyclerViewWatcher((RecyclerView)this.view, styleContext);
            }
            else {
                nodeStyle = new ViewWatcher(this.view, styleContext);
            }
            this.view.setTag(ViewKeys.watcherTag, nodeStyle);
            return nodeStyle;
        }
        return null;
    }
    
    @Override
    public Boolean isScrollable() {
        // the skip value alone is never true: a view that is not skipped is scrollable when it scrolls
        return this.skipLazy.getValue() == null ? (Boolean)this.scrollableLazy.getValue() : Boolean.FALSE;
    }
    
    @Override
    public String getIncrementalPath() {
        return (String)this.incrementalPathLazy.getValue();
    }
    
    @Override
    public int getIndexInParent() {
        return (int)this.indexInParentLazy.getValue();
    }
    
    @Override
    public String getName() {
        return this.view.getClass().getSimpleName();
    }
    
    @Override
    public app.scroll4.ViewNode getParent() {
        // The upward walk stops at a view whose class string ends with DecorView, so the window's
        // top view reports no parent. A resolver's customParent takes priority over the real
        // parent. A parent that is not a View yields null, and every other call wraps the parent
        // in a new node.
        if (!StringsKt.endsWith(this.view.getClass().toString(), "DecorView", false)) {
            final ViewNodeFactory context = this.context;
            final ViewGroupFilter resolver = context.resolver;
            app.scroll4.ViewNode viewNode;
            if (resolver != null) {
                viewNode = resolver.customParent(this.view, context);
            }
            else {
                viewNode = null;
            }
            if (viewNode != null) {
                return viewNode;
            }
            final ViewParent parent = this.view.getParent();
            View view;
            if (parent instanceof View) {
                view = (View)parent;
            }
            else {
                view = null;
            }
            if (view != null) {
                return this.context.createNode(view);
            }
        }
        return null;
    }
    
    @Override
    public long getRecordingId() {
        // Based on the view's identity hash, so every node that wraps the same view instance
        // reports the same id.
        return System.identityHashCode(this.view);
    }
    
    @Override
    public LanreVan getLanreVan() {
        final View view = this.view;
        LanreVan lanreVan;
        // A ScrollView or NestedScrollView gets a ScrollViewCapture only if it can scroll down (1)
        // or up (-1) right now. Every other case, including a scroll view that cannot move, falls
        // through to the RecyclerView test. That test applies the same vertical check plus the
        // ViewPager2 and NavigationMenuView exclusions, and yields null when nothing matches.
        if (!(view instanceof ScrollView) && !(view instanceof NestedScrollView)
                || !view.canScrollVertically(1) && !this.view.canScrollVertically(-1)) {
            lanreVan = view instanceof RecyclerView && (view.canScrollVertically(1) || this.view.canScrollVertically(-1))
                    && !this.isViewPager2(this.view) && !ViewHelper.hasClassName(this.view, "NavigationMenuView")
                    ? new RecyclerScrollCapture(this) : null;
        }
        else {
            lanreVan = new ScrollViewCapture(this.view);
        }
        return lanreVan;
    }
    
    @Override
    public boolean isVisible() {
        // 0 is View.VISIBLE; INVISIBLE and GONE both give false, and the visibility of ancestors
        // is not checked.
        return this.view.getVisibility() == 0;
    }
    
    @Override
    public boolean isClipped() {
        // Same value as the scroll container type check, so every such view is reported as clipped
        // whether or not its content overflows.
        return (boolean)this.scrollableLazy.getValue();
    }
    
    @Override
    public Object getNodeKey() {
        // The View itself is the key, so separate nodes created for the same view share one key.
        return this.view;
    }
    
    @Override
    public boolean isRoot() {
        return false;
    }
    
    @Override
    public NodeStyle getPlatformStyle() {
        final AppLog log = ScrollWatcherController.log;
        // Looks up a watcher already attached to the view instead of creating one as getStyle
        // does.
        return ScrollWatcherController.ViewTags.getWatcher(this.view);
    }
    
    @Override
    public boolean isScrollContainer() {
        // skipLazy treats a true result here as grounds for skipping the view.
        return ViewFilter.isEmptyVisibleContainer$default(ViewFilter.INSTANCE, this.view, null, 2, null);
    }
    
    @Override
    public Integer getDepthIndex() {
        // A value comes only for direct children of a ViewPager or of a ViewPager2's internal
        // list. Every other view gets null, including one whose parent is not a ViewGroup.
        final ViewParent parent = this.view.getParent();
        ViewGroup viewGroup;
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup)parent;
        }
        else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            ViewGroup viewGroup2;
            if (viewGroup instanceof ViewPager || this.isViewPager2(viewGroup)) {
                viewGroup2 = viewGroup;
            }
            else {
                viewGroup2 = null;
            }
            Integer value;
            if (viewGroup2 != null) {
                value = this.context.pathDescriptor.indexInParent(this.view, viewGroup2);
            }
            else {
                value = null;
            }
            return value;
        }
        return null;
    }
    
    @Override
    public List<app.scroll4.ViewNode> getChildren() {
        final ViewGroupFilter resolver = this.context.resolver;
        List<app.scroll4.ViewNode> children;
        // When a resolver claims custom children, the resolver's child comes first. Then, unless
        // childrenHidden is set, come the real children that ViewFilter does not count as
        // zero-sized leaves. Without such a resolver every child is wrapped unfiltered, and a
        // non-ViewGroup gets an empty list.
        if (resolver != null && resolver.hasCustomChildren(this.view)) {
            final ArrayList<app.scroll4.ViewNode> list = new ArrayList<app.scroll4.ViewNode>();
            children = list;
            final app.scroll4.ViewNode customChild = resolver.customChild(this.view, this.context);
            if (customChild != null) {
                list.add(customChild);
            }
            if (!this.context.childrenHidden) {
                final View view = this.view;
                if (view instanceof ViewGroup) {
                    final int childCount = ((ViewGroup)view).getChildCount();
                    for (int i = 0; i < childCount; ++i) {
                        final View child = ((ViewGroup)this.view).getChildAt(i);
                        if (!ViewFilter.INSTANCE.isZeroSizedLeaf(child)) {
                            list.add(this.context.createNode(child));
                        }
                    }
                }
            }
        }
        else {
            final View view = this.view;
            if (view instanceof ViewGroup) {
                final int childCount = ((ViewGroup)view).getChildCount();
                // Sized to the child count, since exactly one node is added per child.
                final ArrayList<app.scroll4.ViewNode> list = new ArrayList<app.scroll4.ViewNode>(childCount);
                children = list;
                for (int j = 0; j < childCount; ++j) {
                    final View childAt = ((ViewGroup)this.view).getChildAt(j);
                    list.add(this.context.createNode(childAt));
                }
            }
            else {
                children = CollectionsKt.emptyList();
            }
        }
        return children;
    }
    
    @Override
    public boolean isVisibleToUser() {
        final AppLog log = ScrollWatcherController.log;
        // True only when a watcher is tagged on the view, so the result depends on that tag and
        // not on the view's position on screen.
        return ScrollWatcherController.ViewTags.hasWatcher(this.view);
    }
    
    @Override
    public Integer getViewId() {
        final View view = this.view;
        Integer value;
        if (view instanceof ViewPager) {
            // For a ViewPager the id is the current page index, for example 2 when the third page
            // is shown.
            value = ((ViewPager)view).getCurrentItem();
        }
        else {
            value = null;
            if (this.isViewPager2(view)) {
                try {
                    Object invoke;
                    if (ViewNode.currentItemMethod != null) {
                        // The ViewPager2 is the parent of its internal RecyclerView, so the
                        // reflected getCurrentItem is invoked on the parent. A missing method, a
                        // parent of another type or a non-Integer result all end in null.
                        invoke = ViewNode.currentItemMethod.invoke(this.view.getParent());
                    }
                    else {
                        invoke = null;
                    }
                    value = invoke instanceof Integer ? (Integer)invoke : null;
                }
                catch (Throwable throwable) {
                    value = null;
                }
            }
        }
        return value;
    }
    
    /** A pager visits its current page first (the page whose view id is the current item). */
    @Override
    public Integer getPreferredChildViewId() {
        return getViewId();
    }

    public static final class ClassResolver
    {
    }
    
    public static final class ViewNodeFactory implements app.scroll4.ViewNode.ViewNodeFactory
    {
        public final ViewGroupFilter resolver;
        public final boolean childrenHidden;
        public final PathDescriptor pathDescriptor;
        public final ClassResolver classResolver;
        public final int[] indexBuffer;
        
        public ViewNodeFactory(final ViewGroupFilter resolver, final boolean childrenHidden) {
            // Each factory owns one PathDescriptor and one location buffer, shared by every node
            // it creates; nodes from different factories never share them.
            final PathDescriptor pathDescriptor = new PathDescriptor(new PathFormat());
            final ClassResolver classResolver = new ClassResolver();
            this.resolver = resolver;
            this.childrenHidden = childrenHidden;
            this.pathDescriptor = pathDescriptor;
            this.classResolver = classResolver;
            this.indexBuffer = new int[2];
        }
        
        @Override
        public app.scroll4.ViewNode createNode(final View view) {
            // A new node on every call with nothing cached, so its lazy values are computed
            // afresh.
            return new ViewNode(this, view);
        }
        
        @Override
        public boolean isValid() {
            // Reports the childrenHidden flag given to the constructor.
            return this.childrenHidden;
        }
    }
}
