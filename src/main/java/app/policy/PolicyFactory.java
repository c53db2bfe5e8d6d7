/*
 * Creates an ImageTransition for a data source and a first-resource flag.
 */
package app.policy;

import imageload.DataSource;

public interface PolicyFactory<R> {
    ImageTransition<R> createMatcher(DataSource dataSource, boolean isFirstResource);
}
