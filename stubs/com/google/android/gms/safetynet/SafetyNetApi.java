/* Stand-in for SafetyNet's SafetyNetApi (play-services-safetynet is not served): the answer
 * type of an attestation. */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

    interface AttestationResponse {
        String getJwsResult();
    }
}
