/*
 * Takes a credential response for a user, rejects null arguments, stores the response as the
 * user's token response and then passes both to the FirebaseAuth instance.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.auth.FirebaseAuth;

@VisibleForTesting
public class FirebaseAuthCredentialCallback implements CredentialResponseCallback {
  public final FirebaseAuth auth;

  public FirebaseAuthCredentialCallback(com.google.firebase.auth.FirebaseAuth auth) {
    this.auth = auth;
  }

  @Override
  public final void onCredentialResponse(zzwq response, AuthUser phoneUser) {
    // Each check throws NullPointerException before the user is changed.
    Preconditions.checkNotNull(response);
    Preconditions.checkNotNull(phoneUser);
    phoneUser.setTokenResponse(response);
    this.auth.a(phoneUser, response);
  }
}
