/*
 * Builds a new EventChannelImpl on each call to create.
 */
package app.channel;

import org.jetbrains.annotations.NotNull;

public final class ChannelFactory {
    @NotNull
    public static final EventChannel create() {
        return new EventChannelImpl();
    }
}
