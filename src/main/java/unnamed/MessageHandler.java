/*
 * Handler tied to a given Looper; each message it receives is passed on to the dispatcher on that
 * looper's thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import android.os.Handler;

/**
 * Forwards every message to the dispatcher.
 */
public final class MessageHandler extends Handler {

  public final MessageDispatcher dispatcher;

  public MessageHandler(MessageDispatcher dispatcher, Looper looper) {
    super(looper);
    this.dispatcher = dispatcher;
  }

  @Override
  public final void handleMessage(Message msg) {
    dispatcher.dispatch(msg);
  }
}
