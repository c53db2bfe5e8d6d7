package app.policy;

/**
 * Decides, for a loaded image, whether it is shown with a transition; the adapter gives access to
 * the target view's current image.
 */
public interface ImageTransition<R> {
    boolean matches(Object data, Adapter dataAccessor);

    /** Access to the view an image is shown in. */
    interface Adapter {
    }
}
