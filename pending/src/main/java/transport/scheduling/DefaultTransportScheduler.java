/*
 * Runs each scheduled event asynchronously against a named transport backend and reports the
 * outcome through a callback. schedule only hands a task to the executor, so it returns at once
 * and the callback later runs on an executor thread. The task looks up the backend by the
 * context's name and lets it decorate the event. It then writes the decorated event and records an
 * attempt inside one guard.runCritical call. The callback gets null on success, or the exception
 * that stopped the work.
 */
package transport.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;
import transport.backend.BackendRegistry;
import transport.backend.TransportBackend;
import transport.callback.TransportCallback;
import transport.guard.SynchronizationGuard;
import transport.model.EventInternal;
import transport.model.TransportContext;
import transport.model.TransportRuntime;
import transport.storage.EventStore;
import transport.writer.EventWriter;

public class DefaultTransportScheduler implements TransportScheduler {
    private final EventStore eventStore;
    private final EventWriter writer;
    private final SynchronizationGuard guard;
    private final Executor executor;
    private final BackendRegistry backendRegistry;

    private static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

    public DefaultTransportScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            EventStore eventStore,
            EventWriter writer,
            SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.writer = writer;
        this.guard = guard;
    }

    @Override
    public void schedule(
            final TransportContext transportContext,
            final EventInternal eventInternal,
            final TransportCallback callback) {
        executor.execute(
                () -> {
                    try {
                        TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
                        // No backend is registered under this name, so the failure goes to the
                        // callback as an IllegalArgumentException and nothing is written or
                        // recorded.
                        if (backend == null) {
                            final String message =
                                    String.format(
                                            "Transport backend '%s' is not registered",
                                            transportContext.getBackendName());
                            LOGGER.warning(message);
                            callback.onComplete(new IllegalArgumentException(message));
                            return;
                        }
                        final EventInternal decoratedEvent = backend.decorate(eventInternal);
                        guard.runCritical(
                                () -> {
                                    // The write runs first, so an attempt is recorded only if the
                                    // writer returned without throwing; both calls share one
                                    // guarded section.
                                    writer.write(transportContext, decoratedEvent);
                                    eventStore.recordAttempt(transportContext, 1);
                                    return null;
                                });
                        callback.onComplete(null);
                    } catch (Exception ex) {
                        // Exceptions from the lookup, decoration, guard, writer or store are
                        // logged and handed to the callback instead of escaping the executor task.
                        LOGGER.warning(
                                "Error scheduling event " + ex.getMessage());
                        callback.onComplete(ex);
                    }
                });
    }
}
