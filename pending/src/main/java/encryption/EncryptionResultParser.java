package encryption;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import java.util.List;

import jg.Triple;

import Hg.n_2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import yg.Intrinsics;

public final class EncryptionResultParser {

    public static final EncryptionResultParser instance = new EncryptionResultParser();
    private EncryptionResultParser() { }

    /**
     * Reads the "result" and "encryption" fields. optString yields an empty string for a missing
     * key, and optBoolean yields false.
     */
    public final Triple<String, String, Boolean> parseResult(@NotNull String data) {
        Intrinsics.f(data, "data");
        JSONObject object = AppDataKt.parseJsonObject$default(data, null, 1, null);

        String isEncPresent = object.optString("result");
        boolean encryption = object.optBoolean("encryption");

        Intrinsics.e(isEncPresent,  "result");
        // The list must hold at least two entries, or the second get call throws.
        List<String> tokenAndEncT = n_2.G0(isEncPresent, new String[]{ "&" }, false, 0, 6, null);
        String ENC = n_2.R0(tokenAndEncT.get(0), "=", null, 2, null);
        String ENCT = n_2.R0(tokenAndEncT.get(1), "=", null, 2, null);

        // Components are in the order ENC, ENCT, encryption, and callers read them positionally.
        return new Triple<>(ENC, ENCT, encryption);
    }
}
