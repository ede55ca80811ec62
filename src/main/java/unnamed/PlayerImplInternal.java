package unnamed;

/**
 * The player side that delivers sent {@link PlayerMessage}s.
 */
public interface PlayerImplInternal extends PlayerMessage.PlayerMessageSender {
    void sendMessage(PlayerMessage message);
}
