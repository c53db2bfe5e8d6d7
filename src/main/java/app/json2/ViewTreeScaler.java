/*
 * Rescales layout rectangles across a tree of snapshots. It rewrites the x, y, width and height
 * entries of each node's JSON through DeviceInfo.scale, then descends into the children
 * depth-first. It mutates the JSON in place and returns nothing.
 */
package app.json2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.DeviceInfo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTreeScaler {
    public final DeviceInfo deviceInfo;
    public final List<String> rectKeys;

    public ViewTreeScaler(DeviceInfo deviceInfo) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.deviceInfo = deviceInfo;
        // The keys are fixed, so each one is scaled at most once per node.
        this.rectKeys = CollectionsKt.listOf(new String[]{"x", "y", "width", "height"});
    }

    /* Scales the rect values of this snapshot and of all its children in place. */
    public final void scaleRects(RawSnapshot svd) throws JSONException {
        JSONObject json = svd.json;
        for (String str : this.rectKeys) {
            // Absent keys are skipped. A present value that getInt cannot read as an int throws
            // JSONException, which stops the walk partway through.
            if (json.has(str)) {
                json.put(str, this.deviceInfo.scale(json.getInt(str)));
            }
        }
        Iterable<RawSnapshot> iterable = svd.children;
        // Null children mark a leaf. Recursion goes as deep as the tree.
        if (iterable != null) {
            Iterator<RawSnapshot> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                scaleRects(iterator.next());
            }
        }
    }
}
