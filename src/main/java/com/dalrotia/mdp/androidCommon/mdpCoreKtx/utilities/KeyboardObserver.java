package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class KeyboardObserver {
    private final View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardObserver(Activity activity) {
        this.rootView = activity.findViewById(android.R.id.content);
    }

    /**
     * Starts observing the Activity's content layout for changes in size.
     * When the visible frame leaves more than 15% of the root height
     * uncovered at the bottom, the soft keyboard is considered open, and
     * otherwise it is considered hidden.
     */
    public void startObserving(Function2<? super Boolean, ? super Boolean, Unit> callback) {
        // Held in an ObjectRef so the listener can update it between layouts. It starts at
        // "closed", so layouts while the keyboard is hidden report nothing.
        ObjectRef<String> lastState = new ObjectRef<>();
        lastState.element = "closed";

        layoutListener = () -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);

            int rootHeight = rootView.getHeight();
            // Example: a root height of 2000 with the visible frame ending at 1200 gives 800. That
            // is above the 300 threshold, so the keyboard counts as open.
            int keyboardHeight = rootHeight - rect.bottom;

            double heightThreshold = rootHeight * 0.15;

            // The callback fires only on a change of state: (true, false) on opening and (false,
            // true) on closing. Repeated layouts in the same state return early.
            if (keyboardHeight > heightThreshold) {
                if (Intrinsics.areEqual(lastState.element, "open")) return;
                callback.invoke(true, false);
                lastState.element = "open";
            } else {
                if (Intrinsics.areEqual(lastState.element, "closed")) return;
                callback.invoke(false, true);
                lastState.element = "closed";
            }
        };

        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * Performs an action when the layout is done being laid out.
     */
    public void whenLaidOut(Function0<Unit> callback) {
        View view = rootView;
        CallbackWrapper wrapper = new CallbackWrapper(callback);
        ViewKt.doOnLayout(view, laidOut -> wrapper.invoke());
    }

    /**
     * Removes the Activity's layout change listener.
     */
    public void stopObserving() {
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        // Removes only the listener stored by the most recent startObserving call.
        observer.removeOnGlobalLayoutListener(layoutListener);
    }
}
