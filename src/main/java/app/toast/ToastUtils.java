package app.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.binding.FrameWithTextBinding;

public final class ToastUtils {
    public static final ToastMaker maker = new ToastMaker();

    /**
     * Every call inflates a new layout and shows the toast at once, so the returned Toast is
     * already on screen.
     */
    public static final Toast show(Context context, String message, int duration, int gravity, int offsetX, int offsetY) {
        return maker.makeToast(context, message, duration, gravity, offsetX, offsetY);
    }

    /** show with the default duration, gravity and offsets (callers that pass only the text). */
    public static final Toast show(Context context, String message) {
        return ToastMaker.makeToastWithDefaults(maker, context, message, 0, 0, 0, 0, 0x3c, null);
    }

    public static final class ToastMaker {
        private ToastMaker() {}

        /**
         * Shows a toast, replacing each argument whose bit is set in {@code mask} with its default:
         * duration 0, gravity 87, offsets 0.
         */
        public static Toast makeToastWithDefaults(ToastMaker maker, Context context, String message, int duration,
                int gravity, int offsetX, int offsetY, int mask, Object unused) {
            return maker.makeToast(context, message, (mask & 4) != 0 ? 0 : duration, (mask & 8) != 0 ? 87 : gravity,
                    (mask & 0x10) != 0 ? 0 : offsetX, (mask & 0x20) != 0 ? 0 : offsetY);
        }

        /**
         * Toast.makeText needs a thread with a Looper, so call this from the main thread.
         */
        public final Toast makeToast(Context context, String message, int duration, int gravity, int offsetX, int offsetY) {
            FrameWithTextBinding layout = FrameWithTextBinding.inflate(LayoutInflater.from(context));
            layout.desc.setText(message);

            // The toast's own text never appears, because setView below replaces the default view
            // with the inflated layout that holds the message.
            Toast toast = Toast.makeText(context, message, duration);
            toast.setGravity(gravity, offsetX, offsetY);
            toast.setView(layout.getRoot());
            toast.show();
            return toast;
        }
    }
}
