/*
 * Loads model definitions as JSON, saving a fresh fetch to preferences or falling back to the
 * saved copy, then registers each readable model by key. Depending on which keys loaded, it
 * registers the suggested-events and address-filtering features. Any exception ends the run
 * silently.
 */
package unnamed;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModelsLoader implements Runnable {
    @Override
    public void run() {
        try {
            // store freshly fetched definitions, or fall back to the stored copy
            JSONObject definitions = ModelRegistry.fetchModels();

            // A fresh fetch replaces the saved copy, so the fallback reads the latest successful
            // fetch.
            if (definitions != null) {
                ModelRegistry.preferences.edit().putString("models", definitions.toString()).apply();
            } else {
                definitions = new JSONObject(ModelRegistry.preferences.getString("models", ""));
            }

            try {
                for (Iterator<String> it = definitions.keys(); it.hasNext(); ) {
                    String k = it.next();
                    // A model for which parseModel returns null is skipped without stopping the
                    // loop.
                    ModelDefinition model = ModelRegistry.parseModel(definitions.getJSONObject(k));
                    if (model != null)
                        ModelRegistry.models.put(k, model);
                }
            } catch (JSONException jse) { // stops at the first model that can't be read
            }

            if (ModelRegistry.models.containsKey("SUGGEST_EVENT")) {
                Locale l = null;
                try {
                    // If reading the locale throws, it stays null, which still allows the feature
                    // below.
                    l = SdkContext.getApplicationContext().getResources().getConfiguration().locale;
                } catch (Exception e) {
                    // locale stays unknown
                }

                // suggested events are only enabled for English or unknown locales
                if (l == null || l.getLanguage().contains("en")) {
                    // Example: a language of "en" passes, while "fr" does not.
                    AppUtils.registerFeature(SecondDependency.SuggestedEvents, new SuggestedEventsStarter());
                }
            }

            if(ModelRegistry.models.containsKey("DATA_DETECTION_ADDRESS")){
                // Registered for any locale, unlike suggested events.
                AppUtils.registerFeature(SecondDependency.PIIFiltering, new AddressFilterStarter());
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
