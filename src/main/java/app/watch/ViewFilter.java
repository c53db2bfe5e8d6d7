/*
 * Keeps static, shared sets of Activity and View classes to skip and a weak-keyed map of views
 * already seen, and exposes each check both as a method and as a Predicate field. Because
 * trackedViews is a WeakHashMap, a view drops out once it is garbage collected, and only its keys
 * are read here.
 */
package app.watch;

import pool.Predicate;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class ViewFilter {
    public static final HashSet<Class<? extends Activity>> ignoredActivities = new HashSet<>();
    public static final HashSet<Class<? extends View>> ignoredViewClasses = new HashSet<>();
    public static final WeakHashMap<View, Object> trackedViews = new WeakHashMap<>();
    public static final Predicate<Activity> activityFilter = ViewFilter::isIgnoredActivity;
    public static final Predicate<View> ignoredViewFilter = ViewFilter::isIgnoredView;
    public static final Predicate<View> knownViewFilter = ViewFilter::isTrackedView;

    /**
     * Matches the exact runtime class, so a subclass of an ignored Activity is not ignored.
     */
    public static final boolean isIgnoredActivity(Activity activity) {
        return ignoredActivities.contains(activity.getClass());
    }
    @SafeVarargs
    public static final void addIgnoredViewClasses(Class<? extends View>... viewsClasses) {
        // Adding a class twice has no effect, since the target is a set.
        Collections.addAll(ignoredViewClasses, Arrays.copyOf(viewsClasses, viewsClasses.length));
    }
    public static final boolean isTrackedView(View it) {
        return trackedViews.containsKey(it);
    }
    // The system navigation bar background is always ignored.
    public static final boolean isIgnoredView(View view) {
        return ignoredViewClasses.contains(view.getClass()) || view.getId() == android.R.id.navigationBarBackground;
    }
}
