/*
 * Provides an ImageTransition whose matches always returns false, plus a factory that returns one
 * shared instance whatever the data source or flag. Because the class holds no R-typed state, both
 * singletons are cast to any R.
 */
package app.policy;

import imageload.DataSource;

public class NeverMatchPolicy<R> implements ImageTransition<R> {
    static final NeverMatchPolicy<?> NEVER_MATCH = new NeverMatchPolicy<>();
    private static final PolicyFactory<?> NEVER_FACTORY = new NeverMatchPolicyFactory<>();

    public static class NeverMatchPolicyFactory<R> implements PolicyFactory<R> {
        @Override // app.policy.PolicyFactory
        public ImageTransition<R> createMatcher(DataSource dataSource, boolean isFirstResource) {
            return (ImageTransition<R>) NeverMatchPolicy.NEVER_MATCH;
        }
    }

    @Override // app.policy.ImageTransition
    public boolean matches(Object data, ImageTransition.Adapter dataAccessor) {
        return false;
    }

    public static <R> PolicyFactory<R> getNeverFactory() {
        return (PolicyFactory<R>) NEVER_FACTORY;
    }
}
