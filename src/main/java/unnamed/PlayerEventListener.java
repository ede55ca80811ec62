package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * Reports the trim screen's player to its view model: whether it plays, and each playback state
 * (1 idle, 2 buffering, 3 ready, 4 ended) as a progress event.
 */
public class PlayerEventListener implements Player.Listener {
    public final TrimVideoViewModel viewModel;

    public PlayerEventListener(TrimVideoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        viewModel.playingState.set(isPlaying);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        viewModel.progressState.set(new Event<>(playbackState));
    }
}
