/*
 * Provides the EventStore as a new SQLiteEventStore built from the application context, the event
 * writer and the schema manager on each call.
 */
package transport.scheduling;

import android.content.Context;
import transport.schema.SchemaDependency;
import transport.storage.EventStore;
import transport.storage.SQLiteEventStore;
import transport.storage.SchemaManager;
import transport.writer.EventWriter;

public abstract class EventStoreModule {
    static EventStore provideEventStore(
            Context applicationContext,
            EventWriter writer,
            SchemaManager schemaManager,
            SchemaDependency dependency) {
        return new SQLiteEventStore(applicationContext, writer, schemaManager);
    }
}
