package app.settings;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import logging.Logger2;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads parameter strings and properties files.
 */
public final class ParameterUtils {
    /**
     * Private constructor with singleton.
     */
    private ParameterUtils() {
    }

    public static final ParameterUtils instance = new ParameterUtils();

    /**
     * Get the int parameter value from the given [parameterVal] which should be in this format:
     * `param1=X|param2=Y` etc.
     *
     * @param parameterVal The key value parameters as a whole string
     * @param key The key
     */
    public int getIntParameter(@NonNull String parameterVal, @NonNull String key) {
        Intrinsics.checkNotNullParameter(parameterVal, "parameterVal");
        Intrinsics.checkNotNullParameter(key, "key");
        // For example, "a=1|b=2" with key "B" gives 2. Keys match case-insensitively, and the
        // first matching pair wins.
        List<String> entries = (new Regex("\\|")).split(parameterVal, 0);
        int entryCount = entries.size();
        // trailing empty parts are dropped
        while (entryCount > 0 && entries.get(entryCount - 1).length() == 0) {
            entryCount--;
        }
        String[] pairs = entries.subList(0, entryCount).toArray(new String[0]);
        int num = pairs.length;

        for (int index = 0; index < num; ++index) {
            String element = pairs[index];
            List<String> parts = (new Regex("=")).split(element, 0);
            int partCount = parts.size();
            while (partCount > 0 && parts.get(partCount - 1).length() == 0) {
                partCount--;
            }
            // Only pairs that split into exactly two parts are considered, so "a", "a=" and
            // "a=1=2" are skipped.
            String[] keyVal = parts.subList(0, partCount).toArray(new String[0]);
            if (keyVal.length == 2
                    && StringsKt.equals(keyVal[0], key, true)) {
                // A non-numeric value throws NumberFormatException.
                return Integer.parseInt(keyVal[1]);
            }
        }

        // -1 means not found, so a stored value of -1 cannot be told apart from a missing key.
        return 0 - 1;
    }

    /**
     * Load the `Properties` from the given file location under the `assets` folder
     *
     * @param context The given [Context]
     * @param fileLocation The file location of the given properties file
     */
    @NonNull
    public Properties loadProperties(@NonNull Context context, @NonNull String fileLocation) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileLocation, "fileLocation");
        Properties prop = new Properties();

        // A missing or unreadable asset is only logged. The caller then gets an empty or partly
        // loaded Properties.
        try (InputStream inputStream = context.getAssets().open(fileLocation)) {
        Intrinsics.checkNotNullExpressionValue(inputStream, "context.assets.open(fileLocation)");
            prop.load(inputStream);
        } catch (IOException e) {
            Logger2.logException(e, e.toString());
        }

        return prop;
    }

}
