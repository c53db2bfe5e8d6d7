/*
 * Supplies a one-argument function that returns true for any input, including null, so every rule
 * passed to findMatchingRule counts as enabled.
 */
package app.masking2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueSelector extends Lambda implements Function1 {

    public static final AlwaysTrueSelector INSTANCE = new AlwaysTrueSelector();


    public AlwaysTrueSelector() {
        super(1);
    }

    /**
     * Invoke method for a single parameter
     */
    @Override
    public final Boolean invoke( final Object rule ) {
        return true;
    }

}
