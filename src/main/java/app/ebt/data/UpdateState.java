/*
 * Four update stages, declared in order so ordinal() runs 0 through 3.
 */
package app.ebt.data;

public enum UpdateState {
    CONNECTING,
    UPDATING,
    VERIFYING,
    SUCCESS
}
