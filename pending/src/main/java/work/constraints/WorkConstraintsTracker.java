package work.constraints;

import androidx.work.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import model.WorkSpec;

import android.content.Context;

import app.executors.AppExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks a set of constraint controllers and tells a {@link ConstraintsCallback} which work
 * specs have all of their constraints met.
 */
public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
  private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

  private final ConstraintsCallback callback;
  private final ConstraintController<?>[] constraintControllers;


  public WorkConstraintsTracker(Context context, AppExecutors taskExecutor,
      ConstraintsCallback callback) {
    // Controllers get the application context rather than the caller's, so none of them keeps a
    // short-lived context such as an Activity alive.
    context = context.getApplicationContext();
    this.callback = callback;
    constraintControllers = new ConstraintController[]{
        new BatteryChargingController(context,
            taskExecutor),
        new BatteryNotLowController(context,
            taskExecutor),
        new StorageNotLowController(context,
            taskExecutor),
        new NetworkConnectedController(context,
            taskExecutor),
        new NetworkMeteredController(context,
            taskExecutor),
        new NetworkNotRoamingController(context,
            taskExecutor),
        new NetworkUnmeteredController(context,
            taskExecutor),
    };
    // Every public method and listener callback synchronizes on this one lock, so controller
    // updates and spec replacement never interleave.
    lock = new Object();
  }


  final private Object lock;

  @Override
  public void onConstraintsStateChanged(List<String> workSpecIds) {
    // One controller's change says nothing about the others, so each id is rechecked against every
    // controller before being reported.
    synchronized (lock) {
      List<String> affectedSpecs = new ArrayList<>();
      for (String spec : workSpecIds) {
        if (areConstraintsMet(spec)) {
          Logger.get()
              .debug(TAG, String.format("Constraints met for %s", spec));
          affectedSpecs.add(spec);
        }
      }

      // With no callback the result is dropped; an empty list is still passed when a callback
      // exists.
      if (callback != null) {
        callback.onConstraintsMet(affectedSpecs);
      }
    }
  }



  @Override
  public void onAllConstraintsNotMet(List<String> workSpecIds) {
    synchronized (lock) {
      if (callback != null) {
        callback.onAllConstraintsNotMet(workSpecIds);
      }
    }
  }



  /**
   * Returns {@code true} if no constraint controller constrains the given work spec.
   *
   * @param workSpecId The id of the work spec to check for.
   * @return {@code true} if all the constraints are met for this work spec.
   */
  public boolean areConstraintsMet(String workSpecId) {
    synchronized (lock) {
      // Stops at the first controller that constrains the spec; array order only decides which
      // controller gets logged.
      for (ConstraintController<?> controller : constraintControllers) {
        if (controller.isConstrained(workSpecId)) {
          Logger.get().debug(TAG,
              String.format("Work %s constrained by %s", workSpecId,
                  controller.getClass().getSimpleName()));
          return false;
        }
      }

      return true;
    }
  }

  /**
   * Replaces tracked {@link WorkSpec}s with the ones passed in.
   *
   * @param workSpecs The new {@link WorkSpec}s to track.
   */
  public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
    synchronized (lock) {
      // Listeners are detached first and reattached only after every controller holds the new
      // specs. This keeps a state change from being checked while some controllers still hold the
      // old set.
      for (ConstraintController<?> controller : constraintControllers) {
        controller.setCallback(null);
      }

      // The same Iterable is walked once per controller, so it must support being iterated more
      // than once.
      for (ConstraintController<?> controller : constraintControllers) {
        controller.replaceWorkSpecs(workSpecs);
      }

      for (ConstraintController<?> controller : constraintControllers) {
        controller.setCallback(this);
      }
    }
  }

  /**
   * Resets all constraint controllers.
   */
  public void reset() {
    synchronized (lock) {
      for (ConstraintController<?> controller : constraintControllers) {
        controller.reset();
      }
    }
  }
}
