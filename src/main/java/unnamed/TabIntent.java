/*
 * Builder creates one ACTION_VIEW intent, and its color scheme builder writes the toolbar colors
 * as extras straight into that same intent. build wraps the intent and the start animation bundle
 * without copying either; the bundle is null unless it was set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * An intent that opens a web page in a browser tab, with its toolbar colours and start animation
 * (AppUtils.openCustomTab). The colours travel as the custom-tab extras.
 */
public final class TabIntent {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    public TabIntent(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public static final class Builder {
        public final Intent intent = new Intent(Intent.ACTION_VIEW);
        /**
         * Shares the builder's intent, so colors set even after build still reach the built
         * TabIntent.
         */
        public final ColorSchemeBuilder colorSchemeBuilder = new ColorSchemeBuilder(intent);
        public Bundle startAnimationBundle;

        public TabIntent build() {
            return new TabIntent(intent, startAnimationBundle);
        }
    }

    public static final class ColorSchemeBuilder {
        private final Intent intent;

        ColorSchemeBuilder(Intent intent) {
            this.intent = intent;
        }

        public ColorSchemeBuilder setToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            // Returns this so that color calls can be chained.
            return this;
        }

        public ColorSchemeBuilder setSecondaryToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", color);
            return this;
        }
    }
}
