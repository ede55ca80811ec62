/* Stand-in for SafetyNet's SafetyNet (play-services-safetynet is not served): hands out the
 * client whose attestation is not available here. */
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
