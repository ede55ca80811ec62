/*
 * Holds one fixed boolean and reports it to each player listener it is invoked with.
 */
package unnamed;

public final class BoolSettingListener implements BasePlayer.b {
   private final boolean enabled;

   public BoolSettingListener(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void invokeListener(ExoPlayerControl.PlayerListener listener) {
      listener.onStateChanged(this.enabled);
   }
}
