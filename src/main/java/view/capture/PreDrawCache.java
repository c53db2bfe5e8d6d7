/*
 * Caches one CaptureEntry per view id and keeps, per id, a pre-draw listener that marks the cached
 * entry dirty when its view is about to redraw. getOrCreateEntry registers that listener first. It
 * then returns the cached entry if that entry's mode allows reuse, or builds and stores a new one.
 * The listeners map is shared with AttachListener, which removes an id's listener when its view
 * detaches. It is also shared with the cache's eviction callback, which removes the listener when
 * an entry is evicted.
 */
package view.capture;

import android.util.LruCache;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import app.log.AppLog;

import app.util.IntEnums;

import kotlin.jvm.internal.Intrinsics;

public final class PreDrawCache {

    public final AppLog logger = new AppLog("BitmapCapturer");

    /**
     * Keyed by view id, with at most one listener per id, because registerPreDraw returns early
     * for an id already present.
     */
    public final ConcurrentHashMap<Long, ViewTreeObserver.OnPreDrawListener> listeners = new ConcurrentHashMap<>();

    /**
     * Holds up to 250 entries, each counted as one.
     */
    public final LruCache<Long, CaptureEntry> entries = new LruCache<Long, CaptureEntry>(250) {
        @Override // android.util.LruCache
        public void entryRemoved(boolean evicted, Long key, CaptureEntry oldValue, CaptureEntry newValue) {
            Intrinsics.checkNotNullParameter(oldValue, "oldValue");
            // A null new value means the entry was evicted or removed rather than replaced by put,
            // so only then is the id's listener detached; a replacement keeps it registered.
            if (newValue == null) {
                // Any failure in this cleanup is swallowed, so eviction itself never throws from
                // here.
                try {
                    ViewTreeObserver.OnPreDrawListener listener = PreDrawCache.this.listeners.remove(Long.valueOf(key));
                    if (listener != null) {
                        View view = oldValue.viewRef.get();
                        if (view != null) {
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.removeOnPreDrawListener(listener);
                            }
                            PreDrawCache.this.logger.debug("View listener replaced");
                        }
                    }
                } catch (Throwable th) {
                }
            }
        }
    };

    public static final boolean markEntryDirty(WeakReference weakReference, PreDrawCache preDrawCache, long viewId) {
        Intrinsics.checkNotNullParameter(weakReference, "$viewRef");
        Intrinsics.checkNotNullParameter(preDrawCache, "this$0");
        View view = (View) weakReference.get();
        // The entry is flagged only when the view still exists and reports itself dirty.
        if (view != null && view.isDirty()) {
            CaptureEntry captureEntry = preDrawCache.entries.get(Long.valueOf(viewId));
            if (captureEntry != null) {
                captureEntry.dirty = true;
            }
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

    public final CaptureEntry getOrCreateEntry(View view, long viewId, boolean sensitive) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Registration comes first, so even a freshly created entry gets flagged on the view's
        // next dirty draw.
        registerPreDraw(view, viewId);
        CaptureEntry captureEntry = this.entries.get(Long.valueOf(viewId));
        // An entry built with a different sensitivity is never reused, so a change in sensitivity
        // forces a fresh render.
        if (captureEntry != null && sensitive == captureEntry.sensitive) {
            int mode = captureEntry.mode;
            int branch;
            // Mode 0, meaning the view was gone when the entry was built, maps to -1 and falls to
            // the last branch, which always reuses.
            if (mode == 0) {
                branch = -1;
            } else {
                branch = CaptureEntry.ModeMapping.modeMap[IntEnums.ordinal(mode)];
            }
            boolean reuse;
            if (branch == 1) {
                // view group: kept until redrawn and older than its own max age
                reuse = !captureEntry.dirty || System.currentTimeMillis() - captureEntry.createdAt <= captureEntry.maxAgeMs;
            } else if (branch == 2) {
                // Reused until the pre-draw listener flags it dirty, with no age limit.
                reuse = !captureEntry.dirty;
            } else if (branch == 3 || branch == 4) {
                // texture and surface views are copied again after one second
                reuse = System.currentTimeMillis() - captureEntry.createdAt <= 1000L;
            } else {
                reuse = true;
            }
            if (reuse) {
                return captureEntry;
            }
        }
        // Storing under the same id replaces the old entry. This calls entryRemoved with a
        // non-null new value, so the id's listener stays registered.
        CaptureEntry newEntry = new CaptureEntry(new WeakReference<>(view), this.logger, sensitive);
        this.entries.put(Long.valueOf(viewId), newEntry);
        return newEntry;
    }

    /**
     * Empties the listener map, then evicts every cached entry.
     */
    public final void clear() {
        this.listeners.clear();
        this.entries.evictAll();
    }

    public final void registerPreDraw(final View view, final long viewId) {
        if (this.listeners.containsKey(Long.valueOf(viewId))) {
            return;
        }
        // The listener holds the view weakly, so the registration does not keep the view alive.
        final WeakReference weakReference = new WeakReference(view);
        ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public final boolean onPreDraw() {
                return PreDrawCache.markEntryDirty(weakReference, PreDrawCache.this, viewId);
            }
        };
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnPreDrawListener(onPreDrawListener);
        }
        if (!ViewCompat.isAttachedToWindow(view)) {
            ViewTreeObserver.OnPreDrawListener listenerRemove = this.listeners.remove(Long.valueOf(viewId));
            if (listenerRemove != null) {
                ViewTreeObserver viewTreeObserver2 = view.getViewTreeObserver();
                if (viewTreeObserver2 != null) {
                    viewTreeObserver2.removeOnPreDrawListener(listenerRemove);
                }
                this.logger.debug("View " + viewId + " listener removed");
            }
        } else {
            // An attached view gets an AttachListener that undoes this registration when the view
            // leaves its window.
            view.addOnAttachStateChangeListener(new AttachListener(view, this, viewId, view));
        }
        // The listener is recorded in both branches, so later calls for this id return early.
        this.listeners.put(Long.valueOf(viewId), onPreDrawListener);
    }
}
