/*
 * Thin instance wrappers over java.io.File for existence checks, construction and length.
 */
package app.files;

import java.io.File;

class FileOps {
    public boolean exists(File file) {
        return file.exists();
    }

    public File newFile(String path) {
        return new File(path);
    }

    public long fileLength(File file) {
        return file.length();
    }
}
