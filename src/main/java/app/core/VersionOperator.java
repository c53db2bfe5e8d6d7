package app.core;

/** The comparison a version range pattern asks for. */
enum VersionOperator {
    LT, LTE, GT, GTE
}
