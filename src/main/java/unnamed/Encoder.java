/*
 * Listener interface with one method, onEvent, which receives a CallbackEvent.
 */
package unnamed;

public interface Encoder {
   void onEvent(CallbackEvent event);
}
