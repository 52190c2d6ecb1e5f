// Stands in for the pointer-event scope block that forwards every event into a channel.
package unnamed;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;

public final class ForwardEventsBlock implements Function2 {
    public final byte kind;
    public final Channel channel;

    public ForwardEventsBlock(byte kind, Continuation unused, Channel channel) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return GestureDetectors.forward((AwaitPointerEventScope) scope, channel, (Continuation) continuation);
    }
}
