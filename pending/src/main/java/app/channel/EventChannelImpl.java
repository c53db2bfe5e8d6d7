/*
 * Implements EventChannel on a Kotlin MutableSharedFlow with no replay and a 16-item buffer that
 * discards the oldest item on overflow. Because of DROP_OLDEST, emitters never wait for buffer
 * space, and items sent while no collector is active are not replayed later.
 */
package app.channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class EventChannelImpl implements EventChannel {
    // No replay; up to 16 buffered items, dropping the oldest when full.
    @NotNull
    private final MutableSharedFlow<ChannelItem> channel = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public EventChannelImpl() {
    }

    @Override
    @Nullable
    public Object send(@NotNull ChannelItem channelItem, @NotNull Continuation<? super Unit> continuation) {
        // emit returns the COROUTINE_SUSPENDED marker when the caller must suspend; that marker is
        // passed back unchanged so the coroutine machinery resumes the caller later.
        Object sendResult = getChannel().emit(channelItem, continuation);
        if (sendResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return sendResult;
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean offer(@NotNull ChannelItem channelItem) {
        // tryEmit fails only when it would have to suspend, so with DROP_OLDEST it returns true
        // and may discard the oldest buffered item.
        return getChannel().tryEmit(channelItem);
    }

    @NotNull
    public MutableSharedFlow<ChannelItem> getChannel() {
        return channel;
    }
}
