package unnamed;

import android.os.Message;

/**
 * Receives the messages that a handler forwards.
 */
public interface MessageDispatcher {
    void dispatch(Message message);
}
