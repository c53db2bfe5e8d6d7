package app.processing;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.device.DeviceInfo;
import app.lifecycle2.CurrentActivityTracker;
import app.view.element.ElementConsumer;
import app.view.filter.ViewHitCollector;

import java.util.ArrayList;

import ui.gesture.GestureResolver;
import ui.gesture.GestureTarget;
import ui.gesture.WeakViewList;

/**
 * Turns the touches of the current activity into gesture events: a gesture ends with up; one that
 * stayed within the touch slop is a tap, another a swipe. The target is the view the gesture began
 * on, found among the views under that point (ViewHitCollector) by the gesture resolver.
 */
public final class TouchProcessor {
    private final DeviceInfo deviceInfo;
    private final GestureResolver gestureResolver;
    private final int touchSlop;
    private float downX;
    private float downY;
    private GestureTarget downTarget;

    public TouchProcessor(Context context, DeviceInfo deviceInfo, GestureResolver gestureResolver) {
        this.deviceInfo = deviceInfo;
        this.gestureResolver = gestureResolver;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ArrayList process(MotionEvent event, long timestamp) {
        ArrayList<TouchGestureEvent> events = new ArrayList<>();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downTarget = resolveTarget((int) downX, (int) downY);
                break;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(event.getRawX() - downX) <= touchSlop && Math.abs(event.getRawY() - downY) <= touchSlop;
                GestureTarget target = downTarget;
                events.add(new TouchGestureEvent(timestamp, tap ? TouchGestureEvent.TAP : TouchGestureEvent.SWIPE,
                        deviceInfo.toDp(downX), deviceInfo.toDp(downY), deviceInfo.toDp(event.getRawX()), deviceInfo.toDp(event.getRawY()),
                        target != null ? TouchGestureEvent.describe(target.view) : "", target == null || target.isUnresponsive));
                downTarget = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                downTarget = null;
                break;
            default:
                break;
        }
        return events;
    }

    private GestureTarget resolveTarget(int x, int y) {
        CurrentActivityTracker tracker = CurrentActivityTracker.instance;
        Activity activity = tracker != null ? tracker.currentActivity.get() : null;
        View root = activity != null && activity.getWindow() != null ? activity.getWindow().peekDecorView() : null;
        if (root == null) {
            return null;
        }
        WeakViewList<View> hits = new WeakViewList<>();
        walk(root, new ViewHitCollector(hits, x, y));
        return gestureResolver.resolve(new GestureResolver.GestureRequest.ViewListRequest(x, y, hits));
    }

    private static void walk(View view, ElementConsumer consumer) {
        consumer.accept(view);
        // the children of a hidden group are hidden with it
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), consumer);
            }
        }
    }
}
