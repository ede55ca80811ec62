package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Simple implementation of a {@link Handler} that forwards all messages to a {@link MessageDispatcher}.
 */
public class MessageForwardingHandler extends Handler {
    public final MessageDispatcher dispatcher;

    public MessageForwardingHandler(MessageDispatcher dispatcher, Looper looper) {
        // Messages are handled on the given looper's thread, not the sender's.
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(Message message) {
        dispatcher.dispatch(message);
    }
}
