package app.session;

import io.heap.core.common.proto.EnvironmentStateProtos;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Builds the URL-encoded JSON value that is stored in the environment cookie.
 */
public final class SessionJsonKt {
    /**
     * Appends the session id, user id and identity of the environment as URL-encoded JSON.
     *
     * @param environment The environment data to read from.
     * @return The same builder, which now contains the JSON.
     */
    public static final StringBuilder appendEnvironment(StringBuilder $this$appendEnvironmentEscaped, EnvironmentStateProtos.EnvironmentState environment) {
        StringBuilder appendField;
        Intrinsics.checkNotNullParameter($this$appendEnvironmentEscaped, "<this>");
        Intrinsics.checkNotNullParameter(environment, "environment");
        $this$appendEnvironmentEscaped.append("{");
        Intrinsics.checkNotNullExpressionValue($this$appendEnvironmentEscaped, "this.append(\"{\")");
        StringBuilder appendField2 = appendField($this$appendEnvironmentEscaped, "sessionId", environment.getSessionInfo().getId());
        appendField2.append("%2C");
        Intrinsics.checkNotNullExpressionValue(appendField2, "this.append(\"{\")\n       \u2026d)\n        .append(\"%2C\")");
        appendField(appendField2, "userId", environment.getUserId());
        if (environment.hasIdentity()) {
            $this$appendEnvironmentEscaped.append("%2C");
            Intrinsics.checkNotNullExpressionValue($this$appendEnvironmentEscaped, "this.append(\"%2C\")");
            appendField = appendField($this$appendEnvironmentEscaped, "identity", environment.getIdentity());
        } else {
            $this$appendEnvironmentEscaped.append("%2C");
            Intrinsics.checkNotNullExpressionValue($this$appendEnvironmentEscaped, "this.append(\"%2C\")");
            appendField = appendField($this$appendEnvironmentEscaped, "identity", null);
        }
        appendField.append("}");
        return $this$appendEnvironmentEscaped;
    }

    public static final StringBuilder appendEscaped(StringBuilder $this$appendEscaped, String string) {
        Intrinsics.checkNotNullParameter($this$appendEscaped, "<this>");
        Intrinsics.checkNotNullParameter(string, "string");
        // Escape the value for a JSON string before URL-encoding it.
        String undoUnjson = StringsKt.replace(string, "\\", "\\\\", false);
        String charsDecoded = StringsKt.replace(undoUnjson, "\u0009", "\\t", false);
        String charsDecoded2 = StringsKt.replace(charsDecoded, "\b", "\\b", false);
        String charsDecoded3 = StringsKt.replace(charsDecoded2, "\n", "\\n", false);
        String charsDecoded4 = StringsKt.replace(charsDecoded3, "\r", "\\r", false);
        String charsDecoded5 = StringsKt.replace(charsDecoded4, "'", "\\u0027", false);
        String encoded;
        try {
            encoded = URLEncoder.encode(StringsKt.replace(charsDecoded5, "\"", "\\\"", false), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
        // URLEncoder encodes a space as '+'; use %20 instead.
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(escaped, \"UTF-8\")");
        String charsDecoded6 = StringsKt.replace(encoded, "+", "%20", false);
        $this$appendEscaped.append(charsDecoded6);
        Intrinsics.checkNotNullExpressionValue($this$appendEscaped, "this.append(encoded)");
        return $this$appendEscaped;
    }

    public static final StringBuilder appendField(StringBuilder $this$appendField, String key, String value) {
        Intrinsics.checkNotNullParameter($this$appendField, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        if (value != null) {
            $this$appendField.append("%22" + key + "%22:%22");
            Intrinsics.checkNotNullExpressionValue($this$appendField, "this.append(\"%22$key%22:%22\")");
            appendEscaped($this$appendField, value);
            $this$appendField.append("%22");
            Intrinsics.checkNotNullExpressionValue($this$appendField, "{\n        this.append(\"%\u2026alue).append(\"%22\")\n    }");
        } else {
            $this$appendField.append("%22" + key + "%22:null");
            Intrinsics.checkNotNullExpressionValue($this$appendField, "{\n        this.append(\"%22$key%22:null\")\n    }");
        }
        return $this$appendField;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
