/*
 * Provides the SchemaManager by passing the schema dependency to SchemaManager.create.
 */
package transport.scheduling;

import transport.schema.SchemaDependency;
import transport.storage.SchemaManager;

public abstract class SchemaModule {
    static SchemaManager provideSchemaManager(SchemaDependency dependency) {
        return SchemaManager.create(dependency);
    }
}
