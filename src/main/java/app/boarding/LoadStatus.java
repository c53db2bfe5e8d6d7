/*
 * Lists three load outcomes, Loading, Error and Success, in that ordinal order.
 */
package app.boarding;

public enum LoadStatus {
    Loading,
    Error,
    Success
}
