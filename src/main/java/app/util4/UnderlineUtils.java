/*
 * Sets a TextView's text and underlines each case-sensitive occurrence of a substring, scanning
 * forward from one past each match. Matches may overlap: underlining aa in aaa marks positions 0
 * and 1.
 */
package app.util4;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import kotlin.text.StringsKt;

public final class UnderlineUtils {
    public static final void setUnderLineText(TextView textView, String allText, String textToUnderLine) {
        textView.setText(allText);
        String text = textView.getText().toString();
        int index = StringsKt.indexOf(text, textToUnderLine, 0, false);
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int start = 0; start < text.length() && index != -1; start = index + 1) {
            index = StringsKt.indexOf(text, textToUnderLine, start, false);
            if (index != -1) {
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The text is set again after each span so
                // that the view shows the spannable copy.
                spannableString.setSpan(new UnderlineSpan(), index, textToUnderLine.length() + index, 33);
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }
    }
}
