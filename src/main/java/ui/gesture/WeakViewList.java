package ui.gesture;

import java.lang.ref.WeakReference;

/**
 * Doubly-linked list of weakly referenced elements.
 * Not thread safe.
 */
public final class WeakViewList<E> {

    public Node<E> head;
    public Node<E> tail;

    public static final class Node<T> {
        public Node<T> previous;
        public Node<T> next;
        /**
         * Only the element is weak, so a node can stay linked after its value is collected and
         * get() returns null.
         */
        public final WeakReference<T> ref;

        public Node(T value) {
            ref = new WeakReference<>(value);
        }
    }
}
