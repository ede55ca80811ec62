/*
 * Checks only that the token is non-empty and the info is non-null; neither value is stored.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ProviderCredential extends CredentialBase {
   public ProviderCredential(String token, JsonParcelable info) {
      Preconditions.checkNotEmpty(token);
      Preconditions.checkNotNull(info);
   }
}
