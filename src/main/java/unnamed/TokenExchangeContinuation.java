package unnamed;

import android.text.TextUtils;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

/**
 * Turns a SafetyNet attestation into an App Check token through the App Check backend. The
 * backend can't be reached from here, so an attestation is refused.
 */
public class TokenExchangeContinuation implements Continuation<SafetyNetApi.AttestationResponse, Task<SignInResult>> {
    public final SafetyNetConfig config;

    public TokenExchangeContinuation(SafetyNetConfig config) {
        this.config = config;
    }

    @Override
    public Task<SignInResult> then(Task<SafetyNetApi.AttestationResponse> task) {
        // A failed attestation is passed on with its own exception.
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        String jwsResult = task.getResult().getJwsResult();
        if (TextUtils.isEmpty(jwsResult)) {
            return Tasks.forException(new FirebaseException("SafetyNet attestation gave an empty result"));
        }
        return Tasks.forException(new FirebaseException("The App Check backend is not reachable for project "
                + config.projectId));
    }
}
