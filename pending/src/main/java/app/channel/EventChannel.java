/*
 * Declares a channel of ChannelItem values, readable as an EventSource, with a suspending send and
 * a non-suspending offer.
 */
package app.channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventChannel extends EventSource {
    @Nullable
    Object send(@NotNull ChannelItem channelItem, @NotNull Continuation<? super Unit> continuation);

    boolean offer(@NotNull ChannelItem channelItem);
}
