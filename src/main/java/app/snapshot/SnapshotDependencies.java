/*
 * Plain holder that bundles the collaborators used by snapshot code into one object of final
 * public fields. Each field is stored exactly as passed in, and nothing is checked for null.
 */
package app.snapshot;

import app.capture.SessionFactory;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.json2.ExternalViewsProcessor;

import overlay.capture.SnapshotMutexGuard;
import overlay.capture.SnapshotStatusPublisher;

import preferences.PreferencesStore;

/**
 * Groups what the snapshot code needs. The dispatcher is not a constructor argument: it is always
 * Dispatchers.getDefault(), taken once at construction.
 */
public final class SnapshotDependencies {
    public final CoroutineDispatcher dispatcherDefault;
    public final ExternalViewsProcessor externalViewsProcessor;
    public final PreferencesStore preferencesStore;
    /**
     * Holds the SnapshotMutexGuard argument; the field name differs from the parameter's type.
     */
    public final SnapshotMutexGuard snapshotPausingController;
    public final SnapshotStatusPublisher snapshotStatusPublisher;
    /**
     * Holds the SessionFactory argument, the first one passed to the constructor.
     */
    public final SessionFactory viewBitmapProviderFactory;

    public SnapshotDependencies(SessionFactory sessionFactory, ExternalViewsProcessor externalViewsProcessor, SnapshotStatusPublisher snapshotStatusPublisher, SnapshotMutexGuard snapshotMutexGuard, PreferencesStore preferencesStore) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.viewBitmapProviderFactory = sessionFactory;
        this.externalViewsProcessor = externalViewsProcessor;
        this.snapshotStatusPublisher = snapshotStatusPublisher;
        this.snapshotPausingController = snapshotMutexGuard;
        this.preferencesStore = preferencesStore;
        this.dispatcherDefault = dispatcher;
    }
}
