/*
 * Singly linked node holding one pooled item, chained through next by RecyclerWrapperQueue.
 */
package app.core;

final class RecyclerWrapper<T>  {

    private T item;
    private RecyclerWrapper<T> next;

    public final T getItem() {
        return this.item;
    }

    public final void setItem(T instance) {
        this.item = instance;
    }

    public final RecyclerWrapper<T> getNext() {
        return this.next;
    }

    public final void setNext(RecyclerWrapper<T> recyclerWrapper) {
        this.next = recyclerWrapper;
    }

    @Override
    public String toString() {
        // Prints next recursively, so printing one node prints the whole chain after it.
        return "RecyclerWrapper{item=" + this.item + ", next=" + this.next + '}';
    }
}
