/*
 * Supplies the EventStore for dependency injection by delegating to
 * EventStoreModule.provideEventStore. On each call, get draws a context, writer, schema manager
 * and schema dependency from their providers and forwards them through newInstance, so each call
 * returns whatever the module method builds. create is the static way to wrap the four providers
 * in a factory.
 */
package transport.scheduling;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import transport.schema.SchemaDependency;
import transport.storage.EventStore;
import transport.storage.SchemaManager;
import transport.writer.EventWriter;

public final class EventStoreFactory implements Factory<EventStore> {
  private final Provider<Context> contextProvider;

  private final Provider<EventWriter> writerProvider;

  private final Provider<SchemaManager> schemaProvider;

  private final Provider<SchemaDependency> dependencyProvider;

  public EventStoreFactory(Provider<Context> contextProvider,
      Provider<EventWriter> writerProvider, Provider<SchemaManager> schemaProvider,
      Provider<SchemaDependency> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.writerProvider = writerProvider;
    this.schemaProvider = schemaProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public EventStore get() {
    return newInstance(contextProvider.get(), writerProvider.get(), schemaProvider.get(), dependencyProvider.get());
  }

  public static EventStoreFactory create(Provider<Context> contextProvider,
      Provider<EventWriter> writerProvider, Provider<SchemaManager> schemaProvider,
      Provider<SchemaDependency> dependencyProvider) {
    return new EventStoreFactory(contextProvider, writerProvider, schemaProvider, dependencyProvider);
  }

  public static EventStore newInstance(Context applicationContext, EventWriter writer,
      SchemaManager schemaManager, SchemaDependency dependency) {
    // A null from the module method becomes a NullPointerException carrying this message, so
    // injection fails where the store is created instead of handing null to consumers.
    return Preconditions.checkNotNull(EventStoreModule.provideEventStore(applicationContext, writer, schemaManager, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
