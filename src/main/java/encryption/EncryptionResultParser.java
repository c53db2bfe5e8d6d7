/*
 * Turns a JSON response into a triple of two strings taken from its "result" text plus its
 * "encryption" flag. The "result" text is split on "&", and each of the first two pieces is cut
 * down to what follows its first "=", or kept whole if it has none.
 */
package encryption;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.List;

import kotlin.Triple;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptionResultParser {

    public static final EncryptionResultParser instance = new EncryptionResultParser();
    private EncryptionResultParser() { }

    public final Triple<String, String, Boolean> parseResult(@NotNull String data) throws JSONException {
        Intrinsics.checkNotNullParameter(data, "data");
        JSONObject object = AppDataKt.toJsonObject(data, null, 1, null);

        String isEncPresent = object.optString("result");
        // A missing "encryption" key reads as false.
        boolean encryption = object.optBoolean("encryption");

        Intrinsics.checkNotNullExpressionValue(isEncPresent,  "result");
        // Example: "p=abc&q=def" splits into ["p=abc", "q=def"] and yields "abc" and "def"; a
        // "result" with no "&" gives one piece, so get(1) below throws IndexOutOfBoundsException.
        List<String> tokenAndEncT = StringsKt.split(isEncPresent, new String[]{ "&" }, false, 0);
        String ENC = StringsKt.substringAfter(tokenAndEncT.get(0), "=", tokenAndEncT.get(0));
        String ENCT = StringsKt.substringAfter(tokenAndEncT.get(1), "=", tokenAndEncT.get(1));

        return new Triple<>(ENC, ENCT, encryption);
    }
}
