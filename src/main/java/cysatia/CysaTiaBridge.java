/*
 * Implements the session bridge with a single static session slot. It never reports itself
 * disabled, and it takes foreground state from the process lifecycle. extendOrCreateSession logs
 * and clears any held session and returns null either way, while startSession only checks its
 * non-null arguments.
 */
package cysatia;

import app.log.AppLog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import tracking.SessionBridge;
import tracking.Sessions;

public final class CysaTiaBridge implements SessionBridge {
   public static final CysaTiaBridge INSTANCE = new CysaTiaBridge();
   private static final AppLog log = new AppLog("HeapBridge");
   private static Sessions.Session session;

   private CysaTiaBridge() {
   }

   @Override
   public boolean isDisabled() {
      return false;
   }

   @Override
   public boolean isInForeground() {
      // Counts as foreground when the process lifecycle is STARTED or RESUMED, so a
      // paused-but-visible state still qualifies.
      return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
   }

   @Override
   public Sessions.Session currentSession() {
      return session;
   }

   @Override
   public Sessions.Session extendOrCreateSession() {
      // Only an existing session is logged and cleared; with none held the method just returns
      // null.
      if(!Intrinsics.areEqual(session, (Object)null)) {
         AppLog logger = log;
         String message = "extendOrCreateSession: new session id: " + null + ", previous: ";
         Sessions.Session previous = session;
         Long previousId;
         if(previous != null) {
            previousId = Long.valueOf(previous.getId());
         } else {
            previousId = null;
         }

         // The log shows the new id as the literal null followed by the previous session's id.
         logger.debug(message + previousId);
         session = (Sessions.Session)null;
      }

      return (Sessions.Session)null;
   }

   @Override
   public void startSession(String title, long id, Map<String, String> customVariables, boolean isExtended, Sessions.SessionOptions options) {
      // These checks throw for a null title or map; options may be null.
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(customVariables, "customVariables");
   }
}
