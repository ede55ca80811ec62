/*
 * Holds one int and passes it to onValueChanged of each listener given to invokeListener.
 */
package unnamed;

public final class ValueDispatcher implements BasePlayer.b {
    private final int value;

    public ValueDispatcher(int value) {
        this.value = value;
    }

    @Override
    public final void invokeListener(ExoPlayerControl.PlayerListener listener) {
        listener.onValueChanged(this.value);
    }
}
