/*
 * Generic callback that reports a RESULT on success, a cancellation, or a FacebookException.
 */
package unnamed;

import com.facebook.FacebookException;

public interface RequestCallback<RESULT> {

    void onSuccess(RESULT data);
    void onCancel();
    void onError(FacebookException exception);
}
