/*
 * Every method here takes a Player.PlayerListener plus one event's arguments and has an empty
 * body, so a call never reaches the listener and changes nothing. None reads or keeps state, so
 * calls may come in any order, and a null listener causes no error.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Empty default handlers for {@link Player.PlayerListener} events.
 */
public final class PlayerEventDispatch {

  /**
   * manifest and reason are accepted along with the timeline but ignored, like every argument in
   * this class.
   */
  public static void notifyTimelineChanged(
      Player.PlayerListener listener, Timeline timeline, Object manifest, int reason) {}

  public static void notifyTracksChanged(
      Player.PlayerListener listener, ElementArray trackGroups, TrackSelectionArray trackSelections) {}

  public static void notifyPlaybackParametersChanged(
      Player.PlayerListener listener, PlaybackParameters playbackParameters) {}

  public static void notifyLoadingChanged(Player.PlayerListener listener, boolean isLoading) {}

  public static void notifyPlaybackState(Player.PlayerListener listener, int state) {}

  /**
   * The error is dropped here; PlaybackErrorEvent is the type that actually hands one to
   * onPlayerError.
   */
  public static void notifyPlayerError(Player.PlayerListener listener, ExoPlaybackException error) {}

  public static void notifyPlayWhenReadyChanged(
      Player.PlayerListener listener, boolean playWhenReady, int reason) {}

  public static void notifyRepeatModeChanged(Player.PlayerListener listener, int repeatMode) {}

  public static void notifyShuffleModeChanged(
      Player.PlayerListener listener, boolean shuffleModeEnabled) {}

  public static void notifyIsPlayingChanged(Player.PlayerListener listener, boolean isPlaying) {}

  public static void notifyPositionDiscontinuity(Player.PlayerListener listener, int reason) {}

  public static void notifyIdle(Player.PlayerListener listener) {}
}
