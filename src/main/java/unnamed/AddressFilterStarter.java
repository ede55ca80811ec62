package unnamed;

import com.facebook.appevents.integrity.IntegrityManager;

/**
 * Turns on the filtering of personal data (such as addresses) out of event parameters once the
 * feature is known to be on.
 */
public final class AddressFilterStarter implements FirstDependency {
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            IntegrityManager.enable();
        }
    }
}
