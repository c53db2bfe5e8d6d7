/*
 * Names the downloadable file kinds with their extensions, and tempFileName prefixes ".temp",
 * giving ".temp.zip" for ZIP.
 */
package app.net;

public enum FileType {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileType(String extension) {
        this.extension = extension;
    }

    public String tempFileName() {
        return ".temp" + extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
