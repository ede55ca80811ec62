package unnamed;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

/**
 * Turns on suggested events once the feature is known to be on.
 */
public final class SuggestedEventsStarter implements FirstDependency {
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            SuggestedEventsManager.enable();
        }
    }
}
