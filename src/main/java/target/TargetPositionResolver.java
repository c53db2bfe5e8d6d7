/*
 * Turns a tap on a Compose node into a position relative to its outermost scrollable ancestor,
 * converted with DeviceInfo.toDp, plus a reference id taken from that ancestor's style. resolve
 * walks up the node's parent chain and keeps the nodes that have a style. It then picks the
 * outermost scrollable one, offsets the tap by that node's bounds and scroll, and wraps the result
 * in a TapResult. It returns null when either feature flag is off, the target has no Compose
 * payload, or no scrollable ancestor exists.
 */
package target;

import kotlin.collections.CollectionsKt;

import compose.ComposeGestureTargetPayload;

import app.component.AppComponent;

import app.device.DeviceInfo;

import ui.gesture.GestureTarget;

import java.util.ArrayList;
import java.util.ListIterator;

import app.log.AppLog;

import node.ComposeNode;

import remoteconfig.FeatureFlagUtils;

import app.watcher.NodeStyle;

import tap.TapResult;

public final class TargetPositionResolver implements touch.target2.TargetPositionResolver {

    public final DeviceInfo deviceInfo;
    public final AppLog logger = new AppLog("TargetPositionResolverCompose");

    public TargetPositionResolver(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public TapResult resolve(GestureTarget gestureTarget, int x, int y) {
        // Both the "heatmap" and "heatmap_compose" flags must be enabled, otherwise this resolver
        // yields no result.
        if (!FeatureFlagUtils.isFeatureEnabled(AppComponent.getInstance(), "heatmap") || !FeatureFlagUtils.isFeatureEnabled(AppComponent.getInstance(), "heatmap_compose")) {
            return null;
        }
        AppLog appLog = this.logger;
        appLog.debug("Tap " + gestureTarget.view.getClass().getSimpleName() + ", " + x + ", " + y);

        // Compose specific logic
        GestureTarget.Payload payload = gestureTarget.payload;
        ComposeGestureTargetPayload composePayload = payload instanceof ComposeGestureTargetPayload ? (ComposeGestureTargetPayload) payload : null;
        if (composePayload == null) {
            return null;
        }

        ComposeNode node = composePayload.node;
        ArrayList<ComposeNode> parents = new ArrayList();
        // The walk starts at the tapped node itself, so it can be its own scroller; the list runs
        // from the node outward.
        while (node != null) {
            if (node.getStyle() != null) {
                parents.add(node);
            }
            node = node.getParent();
        }

        appLog.debug("Parent Compose scrollers: " + CollectionsKt.joinToString(parents, ", ", "", "", -1, "...", null));

        // Parents are collected from the node upwards, so searching from the end picks the outermost scrollable one
        ComposeNode scrollerNode = null;
        ListIterator<ComposeNode> it = parents.listIterator(parents.size());
        while (true) {
            if (!it.hasPrevious()) {
                break;
            }

            ComposeNode next = it.previous();
            NodeStyle style = next.getStyle();
            if (style != null && style.isScrollable()) {
                scrollerNode = next;
                break;
            }
        }

        if (scrollerNode == null) {
            return null;
        }

        TapResult tapInfo;
        int nodeX = scrollerNode.getBounds().left;
        int nodeY = scrollerNode.getBounds().top;
        NodeStyle style = scrollerNode.getStyle();
        int scrollX = style != null ? style.getScrollX() : 0;
        NodeStyle style2 = scrollerNode.getStyle();
        int scrollY = style2 != null ? style2.getScrollY() : 0;
        // Adding the scroll offset maps the tap into content coordinates, for example tap x=500,
        // left=100, scrollX=300 gives 700 pixels before dp conversion.
        int deviceX = this.deviceInfo.toDp(x - nodeX + scrollX);
        int deviceY = this.deviceInfo.toDp(y - nodeY + scrollY);
        appLog.debug("Final pos " + deviceX + ", " + deviceY + " inside " + scrollerNode.getWidth() + " / " + scrollerNode.getHeight() + ": pos " + nodeX + ", " + nodeY + " / scroll " + scrollX + ", " + scrollY);
        NodeStyle style3 = scrollerNode.getStyle();
        // When the style asks to discard taps on scroll and the matching flag is on, a marker
        // string replaces the style's ref.
        String refId = (style3 != null && style3.isDiscardTapOnScroll() && FeatureFlagUtils.isFeatureEnabled(AppComponent.getInstance(), "disable_analytics_tap_on_scrolling")) ? "[cs_internal_discard]" : (style3 = scrollerNode.getStyle()) != null ? style3.getRef() : null;
        // A missing ref falls back to "0", so the payload always carries an id.
        if (refId == null) {
            refId = "0";
        }
        tapInfo = new TapResult(new TapResult.Payload(refId, new TapResult.Position(deviceX, deviceY)));

        return tapInfo;
    }
}
