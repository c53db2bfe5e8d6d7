package app.input;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.text.StringUtilsKt;

import model.RecLocConfig;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper functions for input-related operations.
 */
public final class InputHelpersKt {

    /**
     * Applies the given input record lengths to the record locator configuration.
     *
     * @param recLengthStr Pipe-separated string containing record lengths.
     */
    public static final void applyRecordLengths(RecLocConfig $this$applyRecordLengths, String recLengthStr) {
        // Validate non-null inputs
        Intrinsics . checkNotNullParameter($this$applyRecordLengths, "<this>");
        Intrinsics . checkNotNullParameter(recLengthStr, "recLengthStr");

        // An empty string leaves the config untouched: no length is set and nothing is added to
        // the list.
        if(recLengthStr.length() > 0){
            // With no pipe, the whole string is one length. It is set even when zero and is also
            // appended to the list.
            if (StringsKt . contains(recLengthStr, (CharSequence) "|", false)) {
                // Example: "12|8|" splits into ["12", "8", ""]. The trailing empty part is dropped
                // below, but empty parts in the middle are kept.
                List<String> parts = new Regex("\\|").split(recLengthStr, 0);

                // Drop trailing empty parts
                Collection<String> trimmedParts;
                trim:
                {
                    if (!parts.isEmpty()) {
                        // Walks backwards to the last non-empty part. After previous(),
                        // nextIndex() is that part's index, so adding 1 gives the number of parts
                        // to keep.
                        ListIterator<String> iterator = parts.listIterator(parts.size());
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().length() != 0) {
                                trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                break trim;
                            }
                        }
                    }
                    // Reached only when every part is empty, for example "|" or "||".
                    trimmedParts = CollectionsKt.emptyList();
                }

                String[] strArray = (String[]) trimmedParts.toArray(new String[0]);

                // Loop through each length value
                for (String length : strArray) {
                    // Parse integer value
                    int intLength = StringUtilsKt.parseIntOrZero(length);

                    // Add parsed integer to list regardless of its value
                    $this$applyRecordLengths.getRecLocLengthList().add(intLength);
                }

                // Set the maximum length found in the list.
                Comparable maxValue = CollectionsKt . maxOrNull ($this$applyRecordLengths.getRecLocLengthList());
                // The maximum covers the whole list, including lengths added by earlier calls, not
                // only the parts parsed here.
                int maxLength = maxValue != null ? ((Number) maxValue).intValue() : 0;

                // Only a positive maximum replaces the record length. Example: "0|0" appends two
                // zeros and keeps the previous length.
                if(maxLength > 0){
                    $this$applyRecordLengths.setRecLocLength(maxLength);
                }
                // Scenario 2: No pipe separator found (single record)
            } else {
                // Parse length value directly
                int recLength = StringUtilsKt.parseIntOrZero( recLengthStr );

                // Update record locator configuration
                $this$applyRecordLengths.setRecLocLength(recLength);
                // Add the configured length to list
                $this$applyRecordLengths.getRecLocLengthList().add( $this$applyRecordLengths.getRecLocLength() );
            }
        }
    }

    /**
     * Checks if the given input does not match any of the expected lengths.
     *
     * @param input the input string
     * @param barcodeLengths list of valid lengths to check against
     * @return true if the input is empty or its length does not match any of the defined lengths,
     * false otherwise (also when no list is given)
     */
    public static final boolean hasNoMatchingLength(String input, ArrayList < Integer > barcodeLengths) {
        Intrinsics . checkNotNullParameter(input, "input");

        // If the input is empty, return true immediately
        if (input.length() == 0) {
            // An empty input counts as non-matching even when no list is given.
            return true;
        }

        // Flag to track if the current length matches any of the specified lengths
        boolean result;

        if (barcodeLengths != null) {
            result = false;
            for (Integer length : barcodeLengths) {
                // Null entries are skipped. The loop does not stop at the first match, so
                // duplicate lengths make no difference.
                if (length != null && length.intValue() == input.length()) {
                    // Input length matches, set result to true
                    result = true;
                }
            }
        } else {
            // A missing list counts as a match, so the method returns false.
            result = true;
        }

        // Return true if no matching length was found
        return !result;
    }

    /**
     * Input event hook; it only validates its arguments.
     *
     * @param context Android context
     * @param inputMode Input mode identifier
     * @param flowSource Flow source identifier
     * @param inputValue The input value
     * @param eventName The event name
     */
    public static final void trackInputEvent(
        Context context,
        ConnectivityManager connectivityManager,
        String inputMode,
        String flowSource,
        String inputValue,
        String eventName) {
        Intrinsics . checkNotNullParameter(context, "context");
        Intrinsics . checkNotNullParameter(connectivityManager, "connectivityManager");
        Intrinsics . checkNotNullParameter(inputMode, "inputMode");
        Intrinsics . checkNotNullParameter(flowSource, "flowSource");
        Intrinsics . checkNotNullParameter(inputValue, "inputValue");
        Intrinsics . checkNotNullParameter(eventName, "eventName");
    }

    /**
     * Button event hook: sends the analytics event of the tap.
     *
     * @param context Android context
     * @param inputMode Input mode identifier (default: "")
     * @param flowSource Flow source identifier (default: "")
     * @param buttonText Button text (default: "")
     */
    public static final void trackButtonEvent(
        Context context,
        ConnectivityManager connectivityManager,
        String inputMode,
        String flowSource,
        String buttonText) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        Intrinsics.checkNotNullParameter(inputMode, "inputMode");
        Intrinsics.checkNotNullParameter(flowSource, "flowSource");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        // The event goes out as analytics.trackButtonEvent sends it (the call form TripButtonHandler uses).
        analytics.ButtonEventsKt.trackButtonEvent(context, connectivityManager, inputMode, flowSource, buttonText);
    }

    // Applies the default values ("") for the arguments flagged in the mask.
    public static void trackButtonEvent$default(Context context, ConnectivityManager connectivityManager, String inputMode,
            String flowSource, String buttonText, int mask, Object marker) {
        // Bits 4, 8 and 0x10 select inputMode, flowSource and buttonText. Example: mask 0x18
        // replaces flowSource and buttonText with "". No bit covers context or
        // connectivityManager, so those must be non-null.
        trackButtonEvent(context, connectivityManager, (mask & 4) != 0 ? "" : inputMode, (mask & 8) != 0 ? "" : flowSource,
                (mask & 0x10) != 0 ? "" : buttonText);
    }

    /**
     * Checks whether the given value selects the default "openURLInner" handling.
     * Without a "|" separator, or with fewer than two parts, the default applies;
     * otherwise the second part must be "openURLInner".
     *
     * @param url The string value to be checked.
     * @return True if the default "openURLInner" handling applies, false otherwise.
     */
    public static final boolean isDefaultOpenUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        String mode;
        if (StringsKt.contains((CharSequence) url, (CharSequence) "|", false)) {
            // Example: "a|b" gives mode "b" and returns false, and "a|" trims to one part and
            // returns true.
            List<String> parts = new Regex("\\|").split(url, 0);

            // Drop trailing empty parts
            Collection<String> trimmedParts;
            trim:
            {
                if (!parts.isEmpty()) {
                    ListIterator<String> iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().length() != 0) {
                            trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                            break trim;
                        }
                    }
                }
                trimmedParts = CollectionsKt.emptyList();
            }

            String[] strArray = (String[]) trimmedParts.toArray(new String[0]);
            // "a||openURLInner" keeps its empty middle part, so mode is "" and the result is
            // false.
            if (strArray.length >= 2) {
                mode = strArray[1];
            } else {
                mode = "openURLInner";
            }
        } else {
            mode = "openURLInner";
        }
        // The comparison is exact and case-sensitive.
        return Intrinsics.areEqual("openURLInner", mode);
    }
}
