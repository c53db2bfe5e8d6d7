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
    public static final StringBuilder appendEnvironment(StringBuilder builder, EnvironmentStateProtos.EnvironmentState environment) {
        StringBuilder appendField;
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(environment, "environment");
        builder.append("{");
        Intrinsics.checkNotNullExpressionValue(builder, "this.append(\"{\")");
        StringBuilder appendField2 = appendField(builder, "sessionId", environment.getSessionInfo().getId());
        appendField2.append("%2C");
        Intrinsics.checkNotNullExpressionValue(appendField2, "this.append(\"{\")\n       \u2026d)\n        .append(\"%2C\")");
        appendField(appendField2, "userId", environment.getUserId());
        if (environment.hasIdentity()) {
            builder.append("%2C");
            Intrinsics.checkNotNullExpressionValue(builder, "this.append(\"%2C\")");
            appendField = appendField(builder, "identity", environment.getIdentity());
        } else {
            builder.append("%2C");
            Intrinsics.checkNotNullExpressionValue(builder, "this.append(\"%2C\")");
            appendField = appendField(builder, "identity", null);
        }
        appendField.append("}");
        return builder;
    }

    public static final StringBuilder appendEscaped(StringBuilder builder, String string) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(string, "string");
        // Escape the value for a JSON string before URL-encoding it.
        String backslashesEscaped = StringsKt.replace(string, "\\", "\\\\", false);
        String tabsEscaped = StringsKt.replace(backslashesEscaped, "\u0009", "\\t", false);
        String backspacesEscaped = StringsKt.replace(tabsEscaped, "\b", "\\b", false);
        String newlinesEscaped = StringsKt.replace(backspacesEscaped, "\n", "\\n", false);
        String returnsEscaped = StringsKt.replace(newlinesEscaped, "\r", "\\r", false);
        String apostrophesEscaped = StringsKt.replace(returnsEscaped, "'", "\\u0027", false);
        String encoded;
        try {
            encoded = URLEncoder.encode(StringsKt.replace(apostrophesEscaped, "\"", "\\\"", false), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        }
        // URLEncoder encodes a space as '+'; use %20 instead.
        Intrinsics.checkNotNullExpressionValue(encoded, "encode(escaped, \"UTF-8\")");
        String spacesEncoded = StringsKt.replace(encoded, "+", "%20", false);
        builder.append(spacesEncoded);
        Intrinsics.checkNotNullExpressionValue(builder, "this.append(encoded)");
        return builder;
    }

    public static final StringBuilder appendField(StringBuilder builder, String key, String value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        if (value != null) {
            builder.append("%22" + key + "%22:%22");
            Intrinsics.checkNotNullExpressionValue(builder, "this.append(\"%22$key%22:%22\")");
            appendEscaped(builder, value);
            builder.append("%22");
            Intrinsics.checkNotNullExpressionValue(builder, "{\n        this.append(\"%\u2026alue).append(\"%22\")\n    }");
        } else {
            builder.append("%22" + key + "%22:null");
            Intrinsics.checkNotNullExpressionValue(builder, "{\n        this.append(\"%22$key%22:null\")\n    }");
        }
        return builder;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
