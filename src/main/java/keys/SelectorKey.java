package keys;

/** A key that names a target by its selector (the view's path in its window, then the node's path). */
public interface SelectorKey {
    String getSelector();
}
