package unnamed;

import com.google.firebase.abt.AbtException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One running experiment as the server sends it (a map of strings): its id, the variant this
 * install is in, when it started, and the trigger event, trigger timeout and time to live.
 */
public final class ExperimentPayload {
    public static final String[] REQUIRED_KEYS = {
            "experimentId", "experimentStartTime", "timeToLiveMillis", "triggerTimeoutMillis", "variantId"};

    public final String name;
    public final String variantId;
    public final String triggerEventName;
    public final long startTimeMillis;
    public final long triggerTimeoutMillis;
    public final long timeToLiveMillis;

    public ExperimentPayload(String name, String variantId, String triggerEventName, long startTimeMillis,
            long triggerTimeoutMillis, long timeToLiveMillis) {
        this.name = name;
        this.variantId = variantId;
        this.triggerEventName = triggerEventName;
        this.startTimeMillis = startTimeMillis;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    /** Reads an experiment; a missing key or a value that does not parse is an AbtException. */
    public static ExperimentPayload fromMap(Map<String, String> map) throws AbtException {
        List<String> missing = new ArrayList<>();
        for (String key : REQUIRED_KEYS) {
            if (!map.containsKey(key)) {
                missing.add(key);
            }
        }
        if (!missing.isEmpty()) {
            throw new AbtException("The following keys are missing from the experiment info map: " + missing);
        }
        try {
            SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            long startTime = startTimeFormat.parse(map.get("experimentStartTime")).getTime();
            String triggerEvent = map.get("triggerEvent");
            return new ExperimentPayload(map.get("experimentId"), map.get("variantId"),
                    triggerEvent == null || triggerEvent.isEmpty() ? null : triggerEvent, startTime,
                    Long.parseLong(map.get("triggerTimeoutMillis")), Long.parseLong(map.get("timeToLiveMillis")));
        } catch (ParseException e) {
            throw new AbtException("Could not process experiment: parsing experiment start time failed.");
        } catch (NumberFormatException e) {
            throw new AbtException("Could not process experiment: one of the durations could not be converted into a long.");
        }
    }

    /** The conditional user property that stands for this experiment, set under the origin. */
    public AnalyticsUserProperties.ConditionalProperty toConditionalProperty(String origin) {
        AnalyticsUserProperties.ConditionalProperty property = new AnalyticsUserProperties.ConditionalProperty();
        property.origin = origin;
        property.name = name;
        property.value = variantId;
        property.creationTimestamp = startTimeMillis;
        property.triggerEventName = triggerEventName;
        property.triggerTimeout = triggerTimeoutMillis;
        property.timeToLive = timeToLiveMillis;
        return property;
    }
}
