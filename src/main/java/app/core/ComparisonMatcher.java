/*
 * Tests a version string against a trimmed comparison pattern: the pattern's prefix picks the
 * operator, the rest is parsed as a SemVersion and compared with the parsed value. Both parsed
 * versions come from SemVersion.Companion and are handed back to its recycle method before
 * returning, so neither may be kept after the call.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class ComparisonMatcher {

  /**
   * Single shared instance; matches is static and keeps no state of its own.
   */
  public static final ComparisonMatcher INSTANCE = new ComparisonMatcher();

  private ComparisonMatcher() {}

  /**
   * Evaluates whether a version string satisfies a comparison pattern.
   *
   * Supported operators: {@code >}, {@code <}, {@code >=}, {@code <=}.
   * A pattern without one of the other prefixes is treated as {@code >}.
   */
  public static boolean matches(String patternStr, String value) {
    Intrinsics.checkNotNullParameter(patternStr, "patternStr");
    Intrinsics.checkNotNullParameter(value, "value");
    SemVersion.Companion companion = SemVersion.Companion;
    SemVersion currentVersion = companion.parse(value);

    String pattern = StringsKt.trim((CharSequence) patternStr).toString();
    VersionOperator operator;
    SemVersion comparedVersion;

    // "<=" has to be tested before "<", because every "<=" pattern also starts with "<"; in the
    // same way ">=" comes before the fallback branch.
    if (StringsKt.startsWith(pattern, "<=", false)) {
      operator = VersionOperator.LTE;
      comparedVersion = companion.parse(StringsKt.drop(pattern, 2));
    } else if (StringsKt.startsWith(pattern, "<", false)) {
      operator = VersionOperator.LT;
      comparedVersion = companion.parse(StringsKt.drop(pattern, 1));
    } else if (StringsKt.startsWith(pattern, ">=", false)) {
      operator = VersionOperator.GTE;
      comparedVersion = companion.parse(StringsKt.drop(pattern, 2));
    } else {
      // The fallback always drops exactly one character, whether or not the pattern begins with
      // ">".
      operator = VersionOperator.GT;
      comparedVersion = companion.parse(StringsKt.drop(pattern, 1));
    }

    boolean result;

    // The sign of compare's result decides the outcome, e.g. GTE accepts zero or any positive
    // value.
    switch (operator) {
      case LT:
        result = currentVersion.compare(comparedVersion, operator) < 0;
        break;
      case LTE:
        result = currentVersion.compare(comparedVersion, operator) <= 0;
        break;
      case GT:
        result = currentVersion.compare(comparedVersion, operator) > 0;
        break;
      case GTE:
        result = currentVersion.compare(comparedVersion, operator) >= 0;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    // Both versions are returned to the companion once the result is known, so they must not be
    // used after this point.
    companion.recycle(comparedVersion);
    companion.recycle(currentVersion);
    return result;
  }
}
