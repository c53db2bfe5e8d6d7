package com.dalrotia.mdp.androidCommon.mdpstorage;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import strings.RemoteConfig;

import jg.J_2;

import vg.j_2;

import xg.a_2;
import xg.l_2;

import yg.k_2;
import yg.t_2;
import yg.u_2;

/**
 * Maps configured file names to files in the app's files directory. loadFiles must run before
 * readFile or writeFile, otherwise every key is unknown.
 */
public final class FileStore {
    public static final FileAccessor instance = new FileAccessor(null);
    private static Map<String, File> files = new LinkedHashMap<>();

    public static final class FileAccessor {
        private FileAccessor() {
        }

        public /* synthetic */ FileAccessor(k_2 defaultConstructorMarker) {
            this();
        }

        public final void loadFiles(Context context) {
            t_2.f(context, "context");
            // Calling loadFiles again replaces entries with the same name and keeps the others.
            // LinkedHashMap preserves the order of the configured names.
            for (String key : RemoteConfig.instance.getFileNames()) {
                File file = new File(context.getFilesDir(), key);
                Map files = FileStore.getFiles();
                t_2.e(key, "key");
                files.put(key, file);
            }
        }

        public final void readFile(String key, l_2<? super String, J_2> callback) {
            t_2.f(key, "key");
            t_2.f(callback, "callback");
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new ReadFileTask(key), new ReadFileCallback(callback));
        }

        public final void writeFile(String key, String value) {
            t_2.f(key, "key");
            t_2.f(value, "value");

            // Unknown keys are ignored without any signal. The write runs on the calling thread,
            // unlike readFile.
            File file = (File) FileStore.getFiles().get(key);
            if (file != null) {
                j_2.f(file, value, null, 2, null);
            }
        }

        static final class ReadFileTask extends u_2<String> implements a_2<String> {
            final String key;

            @Override
            public final String d() {
                String localKey = key;
                File file = (File) FileStore.getFiles().get(localKey);
                if (file != null) {
                    return j_2.c(file, null, 1, null);
                }
                // An unknown key produces null, which the callback receives as is.
                return null;
            }

            ReadFileTask(String key) {
                super(0);
                this.key = key;
            }
        }

        static final class ReadFileCallback extends u_2 implements l_2 {
            final l_2<String, J_2> callback;

            ReadFileCallback(l_2<? super String, J_2> callback) {
                super(1);
                this.callback = (l_2<String, J_2>) callback;
            }

            public final void onResult(String data) {
                callback.k(data);
            }

            @Override
            public Object k(Object value) {
                onResult((String) value);
                return J_2.a;
            }
        }
    }

    public static final Map getFiles() {
        return FileStore.files;
    }
}
