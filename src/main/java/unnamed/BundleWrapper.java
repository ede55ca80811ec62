/*
 * Wraps a single Android Bundle, fixed at construction in a public final field.
 */
package unnamed;

import android.os.Bundle;

public class BundleWrapper {

    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }
}
