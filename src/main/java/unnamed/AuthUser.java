/*
 * Abstract parcelable base for a signed-in user: subclasses supply the app handle, provider,
 * tenant, photo URL and anonymity flag, and accept provider data, zzwq metadata and multi-factor
 * info. Both concrete methods look up the FirebaseAuth instance for this user's own app handle and
 * hand the work to it.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public abstract class AuthUser extends AbstractSafeParcelable implements UserInfo {
   public abstract AppHandle getAppHandle();

   public abstract String getProviderId();

   public abstract String getTenantIdentifier();

   public abstract boolean isAnonymous();

   /**
    * Passes this user and false to the auth instance's a method, then chains a ReloadContinuation
    * built on this user onto that task and returns the continuation's task.
    */
   public Task<Void> delete() {
      return FirebaseAuth.getInstance(getAppHandle()).a(this, false).continueWithTask(new ReloadContinuation(this));
   }

   public Task<AuthResult> linkWithCredential(AuthCredential credential) {
      // A null credential throws here, before any auth instance is looked up.
      Preconditions.checkNotNull(credential);
      return FirebaseAuth.getInstance(getAppHandle()).a(this, credential);
   }

   public abstract Uri getPhotoUrl();

   public abstract AuthUser setProviderData(List<? extends UserInfo> providerData);

   public abstract void setMetadata(zzwq metadata);

   public abstract void setMultiFactorInfo(List<JsonParcelable> multiFactorInfo);
}
