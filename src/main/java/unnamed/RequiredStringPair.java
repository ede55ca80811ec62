package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A pair of strings that must both be non-empty.
 */
public final class RequiredStringPair extends CredentialBase {

   public RequiredStringPair(String str1, String str2) {
        Preconditions.checkNotEmpty(str1);
        Preconditions.checkNotEmpty(str2);
   }
}
