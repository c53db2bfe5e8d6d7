/*
 * Finds scrollable views in an activity's window and attaches scroll watchers to them for exposure
 * and heatmap tracking, depending on two feature flags. attach unregisters the pre-draw listener
 * from the previously attached activity, rescans the new decor view and registers itself on that
 * view's tree observer, and each pre-draw emits into preDrawEvents. Watchers are cached per
 * activity, keyed by each node's key, so rescans reuse them. detach destroys the watchers and
 * empties that activity's cache.
 */
package app.scroll;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.core.StyleContext;
import app.log.AppLog;
import app.scroll4.ViewNodeTreeKt;
import nodes.ViewNode;
import app.watcher.NodeStyle;

import keys.ViewKeys;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;

import app.component.AppComponent;

import remoteconfig.FeatureFlagUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollWatcherController implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Held weakly so the controller does not keep a finished activity alive; attach reads it to
     * find the previous decor view, and detach nulls it only when it points to the activity being
     * detached.
     */
    public WeakReference<Activity> activityRef;
    public final ViewNode.ViewNodeFactory uiNodesContext;
    public final StyleContext debouncer;
    /**
     * Stored as Object but cast to Function3 when handed to watchers, so any value assigned here must
     * implement Function3.
     */
    public Object scrollCallback = NoOpUpdate.INSTANCE;
    /**
     * Both levels are weak-keyed, so an activity's entry, and inner entries keyed by views, can
     * vanish once those objects are otherwise unreachable.
     */
    public final WeakHashMap<Activity, WeakHashMap<Object, NodeStyle>> activitiesWatchers = new WeakHashMap<>();
    /**
     * No replay and an extra buffer of two with DROP_OLDEST, so tryEmit in onPreDraw never fails
     * or suspends; a burst of pre-draws keeps at most the two latest pending events.
     */
    public final MutableSharedFlow<Unit> preDrawEvents = SharedFlowKt.MutableSharedFlow(0, 2, BufferOverflow.DROP_OLDEST);

    public static final AppLog log = new AppLog("ScrollWatcherController");
    public static final long debounceMillis = 200;

    /**
     * Creates its own main-thread scope and starts the pre-draw scan as the last step, after both
     * fields are assigned.
     */
    public ScrollWatcherController(ViewNode.ViewNodeFactory viewNodeFactory, StyleContext styleContext) {
        CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();
        Intrinsics.checkNotNullParameter(viewNodeFactory, "uiNodesContext");
        Intrinsics.checkNotNullParameter(styleContext, "debouncer");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.uiNodesContext = viewNodeFactory;
        this.debouncer = styleContext;

        PreDrawScanCoroutineKt.launchPreDrawScan(this, coroutineScope);
    }

    public final void attach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        log.debug("Attaching to " + activity);

        // The per-activity cache is created only once, so attaching the same activity again keeps
        // its existing watchers.
        if (activitiesWatchers.get(activity) == null) {
            activitiesWatchers.put(activity, new WeakHashMap<>());
        }

        // Removes the listener from the previously attached activity first; when the same activity
        // is attached again, this also stops the add below from registering it twice.
        Reference<Activity> reference = activityRef;
        Activity activity2 = reference != null ? reference.get() : null;
        if (activity2 != null) {
            Window window = activity2.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            if (decorView != null) {
                ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnPreDrawListener(this);
                }
            }
        }
        // The scan runs before the listener is added; attachToDecorView catches its own failures,
        // so registration still happens.
        attachToDecorView(activity);

        Window window2 = activity.getWindow();
        View decorView2 = window2 != null ? window2.getDecorView() : null;
        if (decorView2 != null) {
            ViewTreeObserver viewTreeObserver2 = decorView2.getViewTreeObserver();
            if (viewTreeObserver2 != null) {
                viewTreeObserver2.addOnPreDrawListener(this);
            }
        }
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Gives the shared scrollCallback to one watcher only. Every cached watcher of the activity
     * first loses its listener, then the first node whose isVisibleToUser is false gets it. With
     * nodes [visible A, hidden B, hidden C] only B is listened to; if every node is visible, none
     * is.
     */
    public final void attachExposureWatchers(
            Activity activity, List<? extends app.scroll4.ViewNode> nodes) {
        Object nodeState;

        WeakHashMap<Object, NodeStyle> weakHashMap = activitiesWatchers.get(activity);
        if (weakHashMap != null) {
            for (NodeStyle watcher : weakHashMap.values()) {
                if (watcher != null) {
                    watcher.setScrollListener(null);
                }
            }
        }
        // Exposure is tracked on the first node without a visibility state.
        Iterator<? extends app.scroll4.ViewNode> iterator = nodes.iterator();
        while (true) {
            if (iterator.hasNext()) {
                nodeState = iterator.next();

                boolean hasVisibilityState = ((app.scroll4.ViewNode) nodeState).isVisibleToUser();
                if (!hasVisibilityState) {
                    break;
                }
            } else {
                nodeState = null;
                break;
            }
        }
        app.scroll4.ViewNode node = (app.scroll4.ViewNode) nodeState;
        if (node != null) {
            NodeStyle watcher;
            WeakHashMap<Object, NodeStyle> watchers = activitiesWatchers.get(activity);
            if (watchers != null) {
                // Reuses a cached watcher; otherwise asks the node to build one with the shared
                // debouncer.
                watcher = watchers.get(node.getNodeKey());
                if (watcher == null) {
                    watcher = node.getStyle(debouncer);
                    if (watcher != null) {
                        log.debug("Exposure: creating " + watcher + " for " + node.getNodeKey());
                        watcher.setScrollListener((Function3) scrollCallback);
                    }
                    // A null watcher is stored here as well, then removed in the else branch
                    // below, so no null value stays cached for this node.
                    watchers.put(node.getNodeKey(), watcher);
                }
            } else {
                watcher = null;
            }
            if (watcher != null) {
                log.debug("Exposure: attaching listener to " + watcher + " for " + node.getNodeKey());
                watcher.setScrollListener((Function3) scrollCallback);
            } else {
                log.debug("Exposure: removing null scroll watcher for " + node.getNodeKey());

                WeakHashMap<Object, NodeStyle> weakHashMap2 = activitiesWatchers.get(activity);
                if (weakHashMap2 != null) {
                    NodeStyle remove = weakHashMap2.remove(node.getNodeKey());
                }
            }
        }
    }

    /**
     * Makes sure every scroll node has a cached watcher, then sets up each node's platform style
     * for heatmaps. Each one is first marked non-main and given an id, and afterwards the first
     * node of the list is marked main.
     */
    public final void attachHeatmapWatchers(Activity activity, List<? extends app.scroll4.ViewNode> nodes) {
        NodeStyle watcher;
        for (app.scroll4.ViewNode node : nodes) {
            WeakHashMap<Object, NodeStyle> watchers = activitiesWatchers.get(activity);
            if (watchers != null) {
                watcher = watchers.get(node.getNodeKey());
                if (watcher == null) {
                    watcher = node.getStyle(debouncer);
                    if (watcher != null) {
                        log.debug("Heatmaps: creating " + watcher + " for " + node.getNodeKey());
                    }
                    watchers.put(node.getNodeKey(), watcher);
                }

            } else {
                watcher = null;
            }
            // Drops the null entry put above, so a failed creation is not cached.
            if (watcher == null) {
                log.debug("Heatmaps: removing null scroll watcher for " + node.getNodeKey());

                WeakHashMap<Object, NodeStyle> weakHashMap2 = activitiesWatchers.get(activity);
                if (weakHashMap2 != null) {
                    NodeStyle remove = weakHashMap2.remove(node.getNodeKey());
                }
            }

            app.scroll4.ViewNode candidate;
            // Heatmap settings go on the node's platform style, which is read separately from the
            // cached watcher.
            NodeStyle heatmapWatcher = node.getPlatformStyle();
            if (heatmapWatcher != null) {
                heatmapWatcher.setMain(false);

                // The heatmap id is "[0:position]" when this node is the first watched node
                // below its nearest positioned ancestor.
                String str = null;
                // Takes the first node from ancestorsOf that has a depth index; if none has one,
                // the id stays null.
                Iterator<app.scroll4.ViewNode> iterator = ViewNodeTreeKt.ancestorsOf(
                        node, true).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        candidate = iterator.next();
                        app.scroll4.ViewNode nodeWithDepth = (app.scroll4.ViewNode) candidate;
                        if (((nodeWithDepth).getDepthIndex()) != null) {
                            break;
                        }
                    } else {
                        candidate = null;
                        break;
                    }
                }
                app.scroll4.ViewNode n2 = (app.scroll4.ViewNode) candidate;
                if (n2 != null) {
                    // Looks below that ancestor for the first node with a platform style; the id
                    // is set only if that node is this node, compared by key. For an ancestor with
                    // depth index 3 this yields "[0:3]".
                    app.scroll4.ViewNode viewNode = (app.scroll4.ViewNode) CollectionsKt.firstOrNull(ViewNodeTreeKt.collectNodes$default(n2, false, true, true, 1, ScrollNodeHasWatcher.INSTANCE, 1, null));
                    if (Intrinsics.areEqual(viewNode != null ? viewNode.getNodeKey() : null, node.getNodeKey())) {
                        int position = 0;
                        Integer value = (n2).getDepthIndex();
                        if (value != null) {
                            position = value;
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append("[0:");
                        sb.append(position);
                        sb.append("]");
                        str = sb.toString();
                    }
                }
                // Always written, so an id from an earlier scan is reset to null when the
                // conditions no longer hold.
                heatmapWatcher.setHeatmapId(str);
            }
        }
        // Runs after the loop so the loop cannot reset the first node's main flag to false. It
        // keeps any id computed above and falls back to "0" only when none was set.
        app.scroll4.ViewNode firstNode = (app.scroll4.ViewNode) CollectionsKt.firstOrNull(nodes);
        if (firstNode != null) {
            NodeStyle main = firstNode.getPlatformStyle();
            if (main != null) {
                main.setMain(true);
                String c = main.getHeatmapId();
                if (c == null) {
                    main.setHeatmapId("0");
                }
            }
            log.debug("Heatmaps: main is " + firstNode.getPlatformStyle());
        }
    }

    /**
     * Synchronized so overlapping scans do not update the per-activity cache at once. Any
     * Throwable is caught and logged, so callers such as attach never see a failure from the scan.
     */
    public final synchronized void attachToDecorView(Activity activity) {
        Object result;
        try {
            log.debug("Scanning for scrollers");
            long currentTimeMillis = System.currentTimeMillis();

            AppComponent featureFlags = AppComponent.getInstance();

            boolean exposureEnabled = FeatureFlagUtils.isFeatureEnabled(featureFlags, "exposure_metrics");
            boolean heatmapEnabled = FeatureFlagUtils.isFeatureEnabled(featureFlags, "heatmap");
            // With both flags off no views are walked, but timing and count are still logged.
            if (exposureEnabled || heatmapEnabled) {
                Window window = activity.getWindow();
                View decorView = window != null ? window.getDecorView() : null;
                if (decorView == null) {
                    return;
                }

                // Wraps the decor view in a root node and collects the scrollable nodes in
                // collectNodes order; that order decides which node gets exposure tracking and
                // which heatmap style is main.
                List<app.scroll4.ViewNode> list = ViewNodeTreeKt.collectNodes$default(new ViewNode(this.uiNodesContext, decorView), false, true, true, 0, ScrollNodeMapper.INSTANCE, 9, null);
                if (list == null) {
                    return;
                }
                log.debug("Found scroll nodes: " + list.size());
                // Exposure runs before heatmaps; both share one cache, so the heatmap pass reuses
                // watchers that the exposure pass created.
                if (exposureEnabled) {
                    attachExposureWatchers(activity, list);
                }
                if (heatmapEnabled) {
                    attachHeatmapWatchers(activity, list);
                }
            }

            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            // The count is null when the activity has no cache, which happens if this method runs
            // for an activity never passed to attach.
            StringBuilder append = new StringBuilder("Num scroll watchers: ").append(activitiesWatchers.get(activity) != null ? Integer.valueOf(activitiesWatchers.get(activity).size()) : null).append(", in ").append(currentTimeMillis).append(" ms, in ");
            log.debug(append.append(activity).toString());
        } catch (Throwable th) {
            log.errorWithThrowable(th, "attachToDecorView");
        }
    }

    /**
     * Reads watcher state stored on views as tags under keys from ViewKeys.
     */
    public static final class ViewTags {

        /**
         * Checks markerTag rather than watcherTag, so the result does not depend on whether a
         * watcher tag is set.
         */
        public static boolean hasWatcher(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            return view.getTag(ViewKeys.markerTag) != null;
        }

        public static NodeStyle getWatcher(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            Object tag = view.getTag(ViewKeys.watcherTag);
            // A missing tag, or a tag of another type, gives null instead of a cast failure.
            return tag instanceof NodeStyle ? (NodeStyle) tag : null;
        }

    }

    /**
     * Destroys and forgets every cached watcher for the activity; the activity's now empty map
     * stays in activitiesWatchers until its weak key is collected. The weak activity reference is
     * cleared only if it points to this activity, so detaching an older activity after a newer one
     * was attached keeps the newer reference.
     */
    public final void detach(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        log.debug("Detaching from " + activity);


        Activity actTemp = null;
        Reference<Activity> reference = activityRef;
        if (reference != null) {
            actTemp = (Activity) reference.get();
        }
        if (Intrinsics.areEqual(actTemp ,activity)) {
            activityRef = null;
        }

        Map<Object, NodeStyle> weakHashMap = activitiesWatchers.get(activity);
        if (weakHashMap != null) {
            for (Map.Entry<Object, NodeStyle> entry : weakHashMap.entrySet()) {
                View view = null;
                Object key = entry.getKey();
                // Only keys that are Views carry the watcher tag; other keys skip this step but
                // their watcher is still destroyed.
                if ((key instanceof View)) {
                    view = (View ) key;
                } else {
                    view = null;
                }
                if (view != null) {
                    view.setTag(ViewKeys.watcherTag, null);
                }
                NodeStyle value = entry.getValue();
                if (value != null) {
                    log.debug("Destroying " + value + " for " + entry.getKey());
                    value.destroy();
                }
            }
            // Cleared after the loop, because removing entries during the for-each would break its
            // iterator.
            weakHashMap.clear();
        }
    }

    @Override
    public final boolean onPreDraw() {
        // Returning true lets drawing go ahead; the emit does not block the UI thread.
        this.preDrawEvents.tryEmit(Unit.INSTANCE);
        return true;
    }
}
