package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A {@link BreadcrumbsListener} that listens for Firebase Analytics events and records them
 * to breadcrumbs.
 */
public class FirebaseBreadcrumbListener implements AnalyticsSink, BreadcrumbsListener {
    public BreadcrumbLogger breadcrumbLogger;

    @Override
    public void setBreadcrumbLogger(BreadcrumbLogger logger) {
        // Just remember the breadcrumb logger. We'll use it in onAnalyticsEvent as needed.
        this.breadcrumbLogger = logger;
        // Only the logger is kept; events arriving before this call are dropped.
        CrashlyticsLogger.logger.logDebug("Registered Firebase Analytics event receiver for breadcrumbs", null);
    }

    @Override
    public void onAnalyticsEvent(String className, Bundle params) {
        // If no breadcrumb logger has been registered then do nothing for the event.
        if (breadcrumbLogger == null) {
            return;
        }

        // Format the event and its parameters into a human-readable, machine-parsable string.
        String logEventString;
        try {
            // The "$A$:" prefix marks the breadcrumb as an analytics event, ahead of the JSON
            // body.
            logEventString = "$A$:" + serializeEvent(className, params);
        } catch (JSONException e) {
            CrashlyticsLogger.logger.logWarning("Unable to serialize Firebase Analytics event to breadcrumb.");
            return;
        }

        // Record the message into breadcrumbs.
        breadcrumbLogger.log(logEventString);
    }

    /**
     * Given an event name and parameter bundle, returns a JSON string encoding of the event.
     * Sets the "name" key to the event name and includes all parameters as the value of the
     * "parameters" key.
     *
     * <p>Example: {@code {"name":"EVENT_NAME","parameters":{"paramA":"valueA"}}}
     */
    public static String serializeEvent(String name, Bundle params) throws JSONException {
        JSONObject paramsJson = new JSONObject();
        // Each bundle value is passed to JSONObject.put as is, so a value it cannot encode makes
        // this method throw. A null params throws before any output.
        for (String key : params.keySet()) {
            paramsJson.put(key, params.get(key));
        }

        JSONObject analyticsJson = new JSONObject();
        analyticsJson.put("name", name);
        analyticsJson.put("parameters", paramsJson);
        return analyticsJson.toString();
    }
}
