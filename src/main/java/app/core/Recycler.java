/*
 * Pools objects using two linked stacks of wrappers: acquire pops a wrapper from outbox, reuses
 * its item or builds one through the factory, then parks the wrapper in inbox. release takes any
 * inbox wrapper, stores the returned object in it and pushes it onto outbox. Both methods
 * synchronize on the recycler, because the queues have no locking of their own.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Recycler<T> {

  private final RecyclerWrapperQueue<T> inbox = new RecyclerWrapperQueue();
  private final RecyclerWrapperQueue<T> outbox = new RecyclerWrapperQueue();

  public final synchronized T acquire(ObjectFactory<T> instanceCreator) {
    Intrinsics.checkNotNullParameter(instanceCreator, "instanceCreator");
    RecyclerWrapper<T> wrapper = this.outbox.pop();
    T instance = wrapper.getItem();
    if (instance == null) {
      instance = instanceCreator.create();
      wrapper.setItem(instance);
    }

    // The wrapper still points to the item it handed out; release overwrites that reference.
    this.inbox.push(wrapper);

    return instance;
  }

  public final synchronized void release(T objectToRecycle) {
    RecyclerWrapper recyclerWrapper = this.inbox.pop();
    recyclerWrapper.setItem(objectToRecycle);
    this.outbox.push(recyclerWrapper);
  }

  @Override
  public String toString() {
    return "Recycler{in=" + this.inbox + ", out=" + this.outbox + '}';
  }
}
