/*
 * Last-in, first-out stack of wrappers linked through next; pop never returns null and creates an
 * empty wrapper when the stack is empty.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

final class RecyclerWrapperQueue<T> {

  private RecyclerWrapper<T> head;

  public final RecyclerWrapper<T> pop() {
    RecyclerWrapper<T> result;

    if (this.head == null) {
      result = new RecyclerWrapper<T>();
    } else {
      result = this.head;
      this.head = result.getNext();
    }

    return result;
  }

  public final void push(RecyclerWrapper<T> objectToRecycle) {
    Intrinsics.checkNotNullParameter(objectToRecycle, "objectToRecycle");
    // Overwrites the node's next, so a node must be popped from one stack before it is pushed onto
    // another.
    objectToRecycle.setNext(this.head);
    this.head = objectToRecycle;
  }

  @Override
  public String toString() {
    return "RecyclerWrapperQueue{head=" + this.head + '}';
  }

}
