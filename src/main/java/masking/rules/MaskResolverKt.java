/*
 * Chains masking rules. Each resolve call takes the decision so far and calls the rule only while
 * nothing is decided. In NoMask.INSTANCE resolved with A and then with B, a Mask from A means B
 * never runs.
 */
package masking.rules;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class MaskResolverKt {
    // A decided result is kept; only an undecided one falls through to the next rule
    public static final MaskDecision resolve(MaskDecision maskDecision, Function0<? extends MaskDecision> rule) {
        Intrinsics.checkNotNullParameter(maskDecision, "<this>");
        Intrinsics.checkNotNullParameter(rule, "rule");
        if (maskDecision instanceof MaskDecision.Unmask) {
            return maskDecision;
        }
        if (maskDecision instanceof MaskDecision.Mask) {
            return maskDecision;
        }
        if (Intrinsics.areEqual(maskDecision, MaskDecision.NoMask.INSTANCE)) {
            return (MaskDecision) rule.invoke();
        }
        // Reached only by a NoMask object other than INSTANCE, or by another subclass.
        throw new NoWhenBranchMatchedException();
    }
}
