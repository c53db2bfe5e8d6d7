/*
 * Walks a ViewState tree and decides for each node whether it is masked. It does this by starting
 * from NoMask and feeding the decision through a chain of rules, one MaskResolverKt.resolve call
 * per rule. The chain is chosen by the kind of view: plain text, image, other non-input views, and
 * views with any input field. configuration and the mutable maskingSource are shared by every node
 * in a walk. A node's decision is written before its children are visited with that node as their
 * parent.
 */
package app.masking;

import app.masking2.MaskingRuleResolver;
import app.replay.snapshot.ViewState;
import masking.rules.AllImageMaskRule;
import masking.rules.AllImageRemoteRule;
import masking.rules.AllTextRemoteRule;
import masking.rules.DefaultMaskRule;
import masking.rules.DefaultTextMaskRule;
import masking.rules.EditableTextRemoteRule;
import masking.rules.ForceMaskRule;
import masking.rules.InstanceOrTypeRule;
import masking.rules.MaskDecision;
import masking.rules.MaskResolverKt;
import masking.rules.ParentMaskRule;
import masking.rules.TextMaskRule;

import kotlin.jvm.internal.Intrinsics;

public final class ViewMaskingProcessor {
    /**
     * Passed to the remote, text, image and default rules in every chain.
     */
    public final MaskingRuleResolver configuration;
    /**
     * Public and mutable, starting at NONE; each node's ForceMaskRule reads the value current at
     * that moment, so a change during a walk affects only the nodes visited afterward.
     */
    public ForceMaskingReason maskingSource;

    public ViewMaskingProcessor(
            MaskingRuleResolver sessionReplayConfiguration
    ) {
        Intrinsics.checkNotNullParameter(sessionReplayConfiguration, "sessionReplayConfiguration");
        maskingSource = ForceMaskingReason.NONE;
        configuration = sessionReplayConfiguration;
    }

    /**
     * parentViewLight is not null-checked here, unlike viewLight, so the root of a walk can be
     * passed a null parent.
     */
    public final void applyMasking(ViewState viewLight, ViewState parentViewLight) {
        Intrinsics.checkNotNullParameter(viewLight, "viewLight");
        MaskDecision resultMask;

        // Each kind of view gets its own chain of masking rules.
        if (viewLight.getText() != null
                && viewLight.getInputText() == null
                && viewLight.getInputHint() == null
                && viewLight.getInputType() == null) {
            // Plain text views, meaning text is set and no input text, hint or type is present,
            // use the text chain: forcing, all-text remote, text rule, instance or type, parent,
            // then the default text rule. The order of rules matters, because each resolve call
            // receives the decision left by the rules before it.
            resultMask = MaskDecision.NoMask.INSTANCE;
            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(maskingSource, "forceMaskingSource");
            resultMask = MaskResolverKt.resolve(resultMask, new ForceMaskRule(maskingSource));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
            resultMask = MaskResolverKt.resolve(resultMask, new AllTextRemoteRule(configuration));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(viewLight, "viewLight");
            Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
            resultMask =
                    MaskResolverKt.resolve(
                        resultMask,
                        new TextMaskRule(configuration, viewLight)
                    );

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(viewLight, "viewLight");
            resultMask = MaskResolverKt.resolve(resultMask, new InstanceOrTypeRule(viewLight));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            resultMask = MaskResolverKt.resolve(resultMask, new ParentMaskRule(parentViewLight));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
            resultMask = MaskResolverKt.resolve(resultMask, new DefaultTextMaskRule(configuration));
        } else if (viewLight.getInputText() == null
                && viewLight.getInputHint() == null
                && viewLight.getInputType() == null) {
            // Views with no input fields and no text, or with text cut out by the first branch,
            // are split here by isImage.
            if (viewLight.isImage()) {
                resultMask = MaskDecision.NoMask.INSTANCE;
                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(maskingSource, "forceMaskingSource");
                resultMask = MaskResolverKt.resolve(resultMask, new ForceMaskRule(maskingSource));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
                // The image chain adds AllImageRemoteRule after forcing, and AllImageMaskRule
                // between the parent rule and the default rule.
                resultMask = MaskResolverKt.resolve(resultMask, new AllImageRemoteRule(configuration));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(viewLight, "viewLight");
                resultMask = MaskResolverKt.resolve(resultMask, new InstanceOrTypeRule(viewLight));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                resultMask = MaskResolverKt.resolve(resultMask, new ParentMaskRule(parentViewLight));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
                resultMask = MaskResolverKt.resolve(resultMask, new AllImageMaskRule(configuration));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
                resultMask = MaskResolverKt.resolve(resultMask, new DefaultMaskRule(configuration));
            } else {
                // Views that are neither text nor image get only the generic rules: forcing,
                // instance or type, parent, then default.
                resultMask = MaskDecision.NoMask.INSTANCE;
                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(maskingSource, "forceMaskingSource");
                resultMask = MaskResolverKt.resolve(resultMask, new ForceMaskRule(maskingSource));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(viewLight, "viewLight");
                resultMask = MaskResolverKt.resolve(resultMask, new InstanceOrTypeRule(viewLight));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                resultMask = MaskResolverKt.resolve(resultMask, new ParentMaskRule(parentViewLight));

                Intrinsics.checkNotNullParameter(resultMask, "<this>");
                Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
                resultMask = MaskResolverKt.resolve(resultMask, new DefaultMaskRule(configuration));
            }
        } else {
            // Any input text, hint or type lands a view here even if it also has text, e.g. a
            // field with only a hint set. Both the all-text and editable-text remote rules apply.
            resultMask = MaskDecision.NoMask.INSTANCE;
            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(maskingSource, "forceMaskingSource");
            resultMask = MaskResolverKt.resolve(resultMask, new ForceMaskRule(maskingSource));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
            resultMask = MaskResolverKt.resolve(resultMask, new AllTextRemoteRule(configuration));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
            resultMask = MaskResolverKt.resolve(resultMask, new EditableTextRemoteRule(configuration));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(viewLight, "viewLight");
            resultMask = MaskResolverKt.resolve(resultMask, new InstanceOrTypeRule(viewLight));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            resultMask = MaskResolverKt.resolve(resultMask, new ParentMaskRule(parentViewLight));

            Intrinsics.checkNotNullParameter(resultMask, "<this>");
            Intrinsics.checkNotNullParameter(configuration, "sessionReplayConfiguration");
            resultMask = MaskResolverKt.resolve(resultMask, new DefaultMaskRule(configuration));
        }
        // A final NoMask leaves the view's mask value and source exactly as they were.
        if (!Intrinsics.areEqual(resultMask, MaskDecision.NoMask.INSTANCE)) {
            // Only Mask and Unmask write to the view; any other kind of decision is ignored.
            if (resultMask instanceof MaskDecision.Mask) {
                viewLight.maskValue(true);
                viewLight.setMaskSource(((MaskDecision.Mask) resultMask).source);
            } else if (resultMask instanceof MaskDecision.Unmask) {
                viewLight.maskValue(false);
                viewLight.setMaskSource(((MaskDecision.Unmask) resultMask).source);
            }
        }

        // Recurses once per child with this view as the parent, so the depth of the call stack
        // follows the depth of the tree.
        for (final ViewState childViewLight : viewLight.getChildren()) {
            applyMasking(childViewLight, viewLight);
        }
    }
}
