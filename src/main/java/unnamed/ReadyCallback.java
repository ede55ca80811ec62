/*
 * Callback type whose one no-argument method, onReady, extends BaseCallback.
 */
package unnamed;

public interface ReadyCallback extends BaseCallback {

    void onReady();
}
