package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.firebase.FirebaseException;

/**
 * Listens for events relating to a verification flow.
 */
public abstract class VerificationCallbacks {

    /**
     * Shared by all instances and tagged "PhoneAuthProvider".
     */
    public static final Logger logger = new Logger("PhoneAuthProvider");

    /**
     * This callback will be invoked when the phone number verification has been completed.
     */
    public abstract void onVerificationCompleted(ProviderAuthCredential credential);

    /**
     * This callback is invoked when the verification has failed.
     */
    public abstract void onVerificationFailed(FirebaseException e);

    /**
     * This callback is invoked when a verification code has been sent.
     */
    public void onCodeSent(String verificationId, ForceResendingToken token) {
    }


    /**
     * This callback is invoked when the automatic SMS code retrieval has timed out.
     */
    public void onCodeAutoRetrievalTimeOut(String verificationId) {
        // The default implementation only logs. Subclasses that need to react to the timeout must
        // override this method.
        logger.i("Sms auto retrieval timed-out.");
    }


}
