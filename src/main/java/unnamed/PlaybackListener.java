/*
 * Forwards playback listener callbacks to a presenter, setting its adapter's state from the given
 * selection or the player's current playing flag.
 */
package unnamed;

public class PlaybackListener implements PlaybackEvents.ErrorListener {

    public PlaybackListener(PlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    public final PlaybackPresenter presenter;

    @Override
public void onStateChanged(boolean selectedState) {
        presenter.adapter.applyState(selectedState, true);
    }

    @Override
public void onRetry() {
        PlaybackPresenter presenter = this.presenter;
        // Retry reapplies whether the player is actually playing.
        presenter.adapter.applyState(presenter.player.isPlaying(), true);
    }

    @Override
public void onMessage(String message) {
        ErrorListenerDefaults.handleMessage(this, message);
    }
}
