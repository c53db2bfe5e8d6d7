package adapters;

import android.text.Spanned;
import android.widget.TextView;

/**
 * The binding adapter for a text attribute: sets the text only when it changed, so a rebind does
 * not reset the cursor or selection.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(old)
                : text != null && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
