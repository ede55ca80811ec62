package unnamed;

import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

/**
 * Chains onto a task whose result is a SafetyNet client, turning it into an attestation task keyed
 * by the configured API key.
 */
public class AttestationContinuation implements Continuation {
    public final SafetyNetConfig request;

    public AttestationContinuation(SafetyNetConfig request) {
        this.request = request;
    }

    @Override
    public Object then(Task task) throws Exception {
        // A failed upstream task is passed on as a failed task carrying the same exception instead
        // of calling attest. Each attestation gets a fresh random nonce, so its result belongs to
        // this request alone.
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        return task.isSuccessful() ? ((SafetyNetClient)task.getResult()).attest(nonce, request.apiKey) : Tasks.forException(task.getException());
    }
}
