/*
 * Declares the executors the app uses: one for main-thread work and one for background work.
 */
package app.executors;

import N1.l_2;

import java.util.concurrent.Executor;

public interface AppExecutors {
   Executor mainThreadExecutor();

   void executeInBackground(Runnable runnable);

   l_2 backgroundExecutor();
}
