package unnamed;

/**
 * The player contract under the name the event helpers use; it is {@link ExoPlayerControl}, so
 * Player.PlayerListener is ExoPlayerControl.PlayerListener.
 */
public interface Player extends ExoPlayerControl {
}
