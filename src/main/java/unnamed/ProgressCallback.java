/*
 * Callbacks for completion and tagged progress, plus a token getter.
 */
package unnamed;

public interface ProgressCallback {
    void onComplete();

    void onProgress(long progress, String tag);

    String getToken();
}
