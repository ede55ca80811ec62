/* Stand-in for Firebase Dynamic Links' ShortDynamicLink (firebase-dynamic-links is not served):
 * only its nested Warning type, which a shortened link's warnings implement. */
package com.google.firebase.dynamiclinks;

public interface ShortDynamicLink {
    interface Warning {
    }
}
