package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * A message that is sent through a {@link PlayerMessageSender} and handled by a
 * {@link MessageHandler} on the thread of a {@link Handler}.
 */
public final class PlayerMessage {

  /**
   * A sender of {@link PlayerMessage}s.
   */
  public interface PlayerMessageSender {
  }

  /**
   * A handler of {@link PlayerMessage}s.
   */
  public interface MessageHandler {

    void handleMessage(int messageType, Object message) throws ExoPlaybackException;

  }

  public final PlayerMessageSender sender;
  public final MessageHandler handler;
  public final Timeline timeline;

  public int type;
  public Object payload;
  public Handler handlerLooper;
  public int windowIndex;
  public long positionMs;
  public boolean deleteAfterDelivery;
  public boolean sent;
  public boolean processed;
  public boolean delivered;
  public boolean canceled;

  /**
   * Creates a new message.
   *
   * @param sender         A {@link PlayerMessageSender} used to send the message.
   * @param defaultHandler A {@link MessageHandler} used to handle messages.
   * @param timeline       The {@link Timeline} of the message.
   * @param defaultWindowIndex The default window index.
   * @param defaultHandlerLooper A {@link Handler} that specifies the thread on which the message
   *     will be handled.
   */
  public PlayerMessage(
      PlayerMessageSender sender,
      MessageHandler defaultHandler,
      Timeline timeline,
      int defaultWindowIndex,
      Handler defaultHandlerLooper) {
    this.sender = sender;
    this.handler = defaultHandler;
    this.timeline = timeline;
    this.handlerLooper = defaultHandlerLooper;
    this.windowIndex = defaultWindowIndex;
    // Unset position.
    positionMs = -9223372036854775807L;
    deleteAfterDelivery = true;
  }

  /**
   * Sets the message type.
   */
  public PlayerMessage setType(int type) {
    // Setters only work before send(); afterwards checkState throws.
    Assertions.checkState(!sent);
    this.type = type;
    return this;
  }

  /**
   * Sets the message payload.
   */
  public PlayerMessage setPayload(Object payload) {
    Assertions.checkState(!sent);
    this.payload = payload;
    return this;
  }

  /**
   * Returns whether the message is deleted after it was successfully delivered. Default is true.
   */
  public boolean isDeleteAfterDelivery() {
    return deleteAfterDelivery;
  }

  /**
   * Sends the message. The message cannot be modified after this call.
   */
  public PlayerMessage send() {
    Assertions.checkState(!sent);
    // A message with no position must be deleted after delivery, or checkArgument throws.
    if (positionMs == -9223372036854775807L) {
      Assertions.checkArgument(deleteAfterDelivery);
    }
    // Set before handing the message off, so setters called afterwards fail.
    sent = true;
    ((PlayerImplInternal) sender).sendMessage(this);
    return this;
  }

  /**
   * Blocks until after the message has been processed.
   *
   * @return Whether the message was delivered successfully.
   */
  public synchronized boolean blockUntilDelivered() throws InterruptedException {
    Assertions.checkState(sent);
    // Waiting on the handler's own thread would deadlock, because that thread must process the
    // message before the wait can end.
    Assertions.checkState(handlerLooper.getLooper().getThread() != Thread.currentThread());
    // The loop covers spurious wakeups. wait() releases the monitor, so markProcessed can enter
    // and notify.
    while (!processed) {
      wait();
    }
    return delivered;
  }

  /**
   * Returns whether the message has been canceled.
   */
  public synchronized boolean isCanceled() {
    return canceled;
  }

  /**
   * Marks the message as processed.
   *
   * @param getDeliveryResult Whether the message was successfully delivered to its target.
   */
  public synchronized void markProcessed(boolean getDeliveryResult) {
    // Delivery results are ORed, so a later false never clears an earlier true.
    delivered = getDeliveryResult | delivered;
    processed = true;
    notifyAll();
  }

}
