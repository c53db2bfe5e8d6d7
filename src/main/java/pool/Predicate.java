package pool;

/** A yes/no test of one value (the SDK's view and activity filters). */
public interface Predicate<T> {
    boolean test(T value);
}
