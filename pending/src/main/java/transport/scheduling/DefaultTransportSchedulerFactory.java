/*
 * Builds DefaultTransportScheduler instances for dependency injection from five providers. create
 * wraps the providers in a factory. get pulls one value from each provider on every call and
 * passes them to newInstance, which calls the scheduler constructor directly. Each get call
 * therefore builds a new scheduler, and whether its dependencies are shared depends on what the
 * providers return.
 */
package transport.scheduling;

import dagger.internal.Factory;
import java.util.concurrent.Executor;
import javax.inject.Provider;
import transport.backend.BackendRegistry;
import transport.guard.SynchronizationGuard;
import transport.storage.EventStore;
import transport.writer.EventWriter;

public final class DefaultTransportSchedulerFactory implements Factory<DefaultTransportScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> registryProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<EventWriter> writerProvider;

  private final Provider<SynchronizationGuard> guardProvider;

  public DefaultTransportSchedulerFactory(Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider, Provider<EventStore> eventStoreProvider,
      Provider<EventWriter> writerProvider, Provider<SynchronizationGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.registryProvider = registryProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.writerProvider = writerProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public DefaultTransportScheduler get() {
    // Arguments follow the constructor's order: executor, registry, store, writer, guard; since
    // every type differs, a wrong order fails to compile.
    return newInstance(executorProvider.get(), registryProvider.get(), eventStoreProvider.get(), writerProvider.get(), guardProvider.get());
  }

  public static DefaultTransportSchedulerFactory create(Provider<Executor> executorProvider,
      Provider<BackendRegistry> registryProvider, Provider<EventStore> eventStoreProvider,
      Provider<EventWriter> writerProvider, Provider<SynchronizationGuard> guardProvider) {
    return new DefaultTransportSchedulerFactory(executorProvider, registryProvider, eventStoreProvider, writerProvider, guardProvider);
  }

  /**
   * Builds a scheduler without providers, for callers that already hold the dependencies.
   */
  public static DefaultTransportScheduler newInstance(Executor executor,
      BackendRegistry registry, EventStore eventStore, EventWriter writer,
      SynchronizationGuard guard) {
    return new DefaultTransportScheduler(executor, registry, eventStore, writer, guard);
  }
}
