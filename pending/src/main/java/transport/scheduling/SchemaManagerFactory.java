/*
 * Supplies a SchemaManager for injection: get takes a schema dependency from its provider and
 * routes it through SchemaModule, which calls SchemaManager.create.
 */
package transport.scheduling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import transport.schema.SchemaDependency;
import transport.storage.SchemaManager;

public final class SchemaManagerFactory implements Factory<SchemaManager> {
  private final Provider<SchemaDependency> dependencyProvider;

  public SchemaManagerFactory(Provider<SchemaDependency> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SchemaManager get() {
    return provideSchemaManager(dependencyProvider.get());
  }

  public static SchemaManagerFactory create(Provider<SchemaDependency> dependencyProvider) {
    return new SchemaManagerFactory(dependencyProvider);
  }

  public static SchemaManager provideSchemaManager(SchemaDependency dependency) {
    // A null from the module method raises a NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(SchemaModule.provideSchemaManager(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
