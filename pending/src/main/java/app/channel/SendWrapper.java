/*
 * Wraps a ChannelBuffer as a ChannelItem, keeping the buffer as a fixed, non-null delegate.
 */
package app.channel;

import org.jetbrains.annotations.NotNull;

public final class SendWrapper implements ChannelItem {
    @NotNull
    private final ChannelBuffer delegate;

    public SendWrapper(@NotNull ChannelBuffer delegate) {
        this.delegate = delegate;
    }
}
