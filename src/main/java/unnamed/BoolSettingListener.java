package unnamed;

/**
 * Passes the same fixed flag to every listener it is invoked on.
 */
public final class BoolSettingListener implements ListenerDispatcher.ListenerInvoker {
   private final boolean enabled;

   public BoolSettingListener(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void invokeListener(Playback.PlayerListener listener) {
      listener.onStateChanged(this.enabled);
   }
}
