/*
 * Turns a finished sign-in task into an already completed AuthOutcome task. On success the result
 * goes to the owner's storage and refresher, and an outcome built from its token is passed to
 * every listener. On failure the error is wrapped in a FirebaseException beside a fixed fallback
 * token, so the returned task never fails.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class AuthResultContinuation implements Continuation<SignInResult, Task<AuthOutcome>> {
	public final AppCheckTokenManager owner;
	
	public AuthResultContinuation(AppCheckTokenManager owner) {
		this.owner = owner;
	}
	
	@Override
	public Task<AuthOutcome> then(Task<SignInResult> authResultTask) throws Exception {
		
		if (authResultTask.isSuccessful()) {
			SignInResult payload = authResultTask.getResult();
			owner.storage.save(payload);
			owner.refresher.onTokenReceived(payload);
			Preconditions.checkNotNull(payload);
			AuthOutcome result = new AuthOutcome(((DefaultSignInResult) payload).token, null);
			for (TokenListener authListener : owner.listeners)
				authListener.onAuthResult(result);
			return Tasks.forResult(result);
		} else {
			Exception exception = authResultTask.getException();
			FirebaseException firebaseException =
					new FirebaseException(exception.getMessage(), exception);
			// Listeners are not notified on this path.
			return Tasks.forResult(
					new AuthOutcome("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==",
							Preconditions.checkNotNull(firebaseException)));
		}
	}
}
