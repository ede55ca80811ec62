package unnamed;

/**
 * Single-method listener that receives one CallbackEvent per call.
 */
public interface ResultCallback7 {
   void onEvent(CallbackEvent event);
}
