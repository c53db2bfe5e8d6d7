/*
 * Wraps a ChannelBuffer so it can be sent through an event channel as a ChannelItem.
 */
package app.channel;

import org.jetbrains.annotations.NotNull;

public final class ReceiveWrapper implements ChannelItem {
    @NotNull
    private final ChannelBuffer delegate;

    public ReceiveWrapper(@NotNull ChannelBuffer delegate) {
        this.delegate = delegate;
    }
}
