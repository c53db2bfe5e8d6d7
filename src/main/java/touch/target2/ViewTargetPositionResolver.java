/*
 * Turns a tap into a TapResult in density-independent units. The resolver walks from the tapped
 * view up through its View parents and collects the NodeStyle watchers attached through
 * ScrollWatcherController.ViewTags. It then picks the outermost scrollable watcher. When that
 * watcher has a live view, the position is made relative to the scroller's content and tagged with
 * the watcher's ref. Otherwise the screen position is used and tagged "[root]".
 */
package touch.target2;

import remoteconfig.FeatureFlagUtils;
import app.device.DeviceInfo;

import tap.TapResult;

import ui.gesture.GestureTarget;

import app.log.AppLog;

import app.scroll.ScrollWatcherController;

import app.scroll.ViewBoundWatcher;

import preferences.FeatureFlags;

import app.component.AppComponent;

import app.watcher.NodeStyle;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

public final class ViewTargetPositionResolver implements TargetPositionResolver {
    public final DeviceInfo deviceInfo;
    public final AppLog logger;

    public ViewTargetPositionResolver(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        this.logger = new AppLog("TargetPositionResolverForViews");
    }

    @Override
    public TapResult resolve(GestureTarget gestureTarget, int touchEventX, int touchEventY) {
        NodeStyle nodeStyle;
        String ref;
        this.logger.debug("Tap " + gestureTarget.view.getClass().getSimpleName() + ", " + touchEventX + ", " + touchEventY);
        // Watchers are collected innermost first, because the walk starts at the tapped view.
        ArrayList<NodeStyle> arrayList = new ArrayList<>();
        View current = gestureTarget.view;
        do {
            // Reading the field makes sure ScrollWatcherController is initialized.
            AppLog scrollLogger = ScrollWatcherController.log;
            nodeStyle = ScrollWatcherController.ViewTags.getWatcher(current);
            if (nodeStyle != null) {
                arrayList.add(nodeStyle);
            }
            ViewParent parent = current.getParent();
            // The walk ends at the first parent that is not a View, such as the view hierarchy's
            // root.
            View viewParent = parent instanceof View ? (View) parent : null;
            if (viewParent == null) {
                break;
            }
            current = viewParent;
        } while (current != null);
        StringBuilder sb = new StringBuilder("Parent scrollers: ");
        String joined = CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
        sb.append(joined);
        this.logger.debug(sb.toString());
        // Search from the outermost scroller inwards.
        nodeStyle = null;
        // The iterator starts at the list's size and steps backwards, so the outermost watcher is
        // seen first and an outer scroller wins over nested ones.
        ListIterator<NodeStyle> iterator = arrayList.listIterator(arrayList.size());
        while (iterator.hasPrevious()) {
            NodeStyle candidate = iterator.previous();
            if (candidate.isScrollable()) {
                nodeStyle = candidate;
                break;
            }
        }
        ViewBoundWatcher viewBoundWatcher = nodeStyle instanceof ViewBoundWatcher ? (ViewBoundWatcher) nodeStyle : null;
        View scrollerView = viewBoundWatcher != null ? (View) viewBoundWatcher.viewRef.get() : null;
        // The screen position is used when no watcher is scrollable, when the chosen one is not a
        // ViewBoundWatcher, or when its view reference returns null.
        if (nodeStyle == null || scrollerView == null) {
            int dp = this.deviceInfo.toDp(touchEventX);
            int dp2 = this.deviceInfo.toDp(touchEventY);
            this.logger.debug("Final pos " + dp + ", " + dp2);
            return new TapResult(new TapResult.Payload("[root]", new TapResult.Position(dp, dp2)));
        }
        int[] iArr = new int[2];
        scrollerView.getLocationOnScreen(iArr);
        // Example: a tap at x 500 with the scroller at screen x 100 and scrolled by 300 gives 500
        // - 100 + 300 = 700 pixels into the content, which toDp then converts.
        int dp3 = this.deviceInfo.toDp((touchEventX - iArr[0]) + nodeStyle.getScrollX());
        int dp4 = this.deviceInfo.toDp((touchEventY - iArr[1]) + nodeStyle.getScrollY());
        this.logger.debug("Final pos " + dp3 + ", " + dp4 + " inside " + scrollerView.getClass().getSimpleName() + ": pos " + iArr[0] + ", " + iArr[1] + " / scroll " + nodeStyle.getScrollX() + ", " + nodeStyle.getScrollY());
        // When the watcher discards taps on scrolling and the "disable_analytics_tap_on_scrolling"
        // flag is on, the ref becomes "[cs_internal_discard]". Otherwise a null ref becomes "0".
        return new TapResult(new TapResult.Payload((nodeStyle.shouldDiscardOnScroll() && FeatureFlagUtils.isFeatureEnabled(AppComponent.getInstance(), "disable_analytics_tap_on_scrolling")) ? "[cs_internal_discard]" : (ref = nodeStyle.getRef()) == null ? "0" : ref, new TapResult.Position(dp3, dp4)));
    }
}
