/*
 * Maps configured file names to files in the app's private files directory, and reads or writes
 * their text as UTF-8. loadFiles must run first: it fills the shared static map from
 * RemoteConfig's file names, and readFile and writeFile only use keys found there. Reads go
 * through asyncCoroutinesExecutor and deliver the text to a callback, while writes run directly on
 * the calling thread.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import strings.RemoteConfig;

import kotlin.Unit;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileStore {
    public static final FileAccessor instance = new FileAccessor(null);
    /**
     * Insertion-ordered and shared by every caller, and nothing here clears it; calling loadFiles
     * again puts the same keys again and replaces their File objects.
     */
    private static Map<String, File> files = new LinkedHashMap<>();

    public static final class FileAccessor {
        private FileAccessor() {
        }

        public /* synthetic */ FileAccessor(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void loadFiles(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            for (String key : RemoteConfig.instance.getFileNames()) {
                // The File is only a path inside getFilesDir; nothing appears on disk until
                // writeFile writes to it.
                File file = new File(context.getFilesDir(), key);
                Map files = FileStore.getFiles();
                Intrinsics.checkNotNullExpressionValue(key, "key");
                files.put(key, file);
            }
        }

        public final void readFile(String key, Function1<? super String, Unit> callback) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(callback, "callback");
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new ReadFileTask(key), new ReadFileCallback(callback));
        }

        public final void writeFile(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");

            // An unknown key, for example one that RemoteConfig did not list when loadFiles ran,
            // turns the write into a silent no-op.
            File file = (File) FileStore.getFiles().get(key);
            if (file != null) {
                // writeText replaces the whole contents of the file rather than appending to it.
                FilesKt.writeText(file, value, Charsets.UTF_8);
            }
        }

        static final class ReadFileTask extends Lambda<String> implements Function0<String> {
            final String key;

            @Override
            public final String invoke() {
                String localKey = key;
                File file = (File) FileStore.getFiles().get(localKey);
                // Null covers both an unknown key and a file that was never written, so the
                // callback cannot tell these cases apart.
                if (file != null && file.exists()) {
                    return FilesKt.readText(file, Charsets.UTF_8);
                }
                return null;
            }

            ReadFileTask(String key) {
                super(0);
                this.key = key;
            }
        }

        static final class ReadFileCallback extends Lambda implements Function1 {
            final Function1<String, Unit> callback;

            ReadFileCallback(Function1<? super String, Unit> callback) {
                super(1);
                this.callback = (Function1<String, Unit>) callback;
            }

            public final void onResult(String data) {
                callback.invoke(data);
            }

            @Override
            public Object invoke(Object value) {
                onResult((String) value);
                return Unit.INSTANCE;
            }
        }
    }

    public static final Map getFiles() {
        return FileStore.files;
    }
}
