/*
 * Immutable value holding a message and an ImportStatus. Nothing here ties a particular message to
 * a status, and the constructor accepts either field as null.
 */
package app.storage;

public class ImportResult {
    private final String message;
    private final ImportStatus status;

    public ImportResult(String message, ImportStatus status) {
        this.message = message;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public ImportStatus getStatus() {
        return status;
    }

    public enum ImportStatus {
        INVALID_SOURCE,
        ZIP_EXTRACTION_FAILED,
        CANNOT_CREATE_TEMP_DIR,
        CANNOT_STORE_IN_TEMP_DIR,
        NOT_MODIFIED,
        NO_DATA,
        SUCCESS
    }
}
