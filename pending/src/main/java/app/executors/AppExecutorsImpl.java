/*
 * Implements AppExecutors by sending main-thread work to a Handler bound to the main Looper and
 * background work to an l_2 built around the executor given to the constructor. The executor
 * returned by mainThreadExecutor() forwards each task to postToMainThread, so tasks queue on the
 * main thread's message loop.
 */
package app.executors;

import N1.l_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class AppExecutorsImpl implements AppExecutors {
   private final Handler mainHandler;
   private final Executor mainThreadExecutor;
   private final l_2 backgroundExecutor;

   public AppExecutorsImpl(Executor executor) {
      // Hands every task to the main thread's handler
      this.mainThreadExecutor = new Executor() {
         public void execute(Runnable runnable) {
            AppExecutorsImpl.this.postToMainThread(runnable);
         }
      };
      // The anonymous executor above reads this field only when a task runs, so assigning it after
      // that executor is created works once the constructor has returned.
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.backgroundExecutor = new l_2(executor);
   }

   public Executor mainThreadExecutor() {
      return this.mainThreadExecutor;
   }

   public void executeInBackground(Runnable runnable) {
      // Goes through the l_2 wrapper rather than the raw constructor argument.
      this.backgroundExecutor.execute(runnable);
   }

   public l_2 backgroundExecutor() {
      return this.backgroundExecutor;
   }

   public void postToMainThread(Runnable runnable) {
      this.mainHandler.post(runnable);
   }
}
