package app.view.element;

/** Receives each element (view) of a tree walk, parents before their children. */
public interface ElementConsumer {
    void accept(Object element);
}
