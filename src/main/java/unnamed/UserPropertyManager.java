/*
 * Brings the Analytics SDK's conditional user properties for one origin in line with a list of
 * experiment maps. replaceExperiments clears current properties whose names are absent from the
 * list, leaves matching names untouched and adds the new ones. It evicts the oldest remaining
 * properties when the SDK's per-origin limit would be exceeded. The limit is fetched once and
 * cached in the instance.
 */
package unnamed;

import com.google.firebase.abt.AbtException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AnalyticsUserProperties.ConditionalProperty;

/**
 * Clears and replaces experiment-related conditional user properties in the Analytics SDK.
 */
public class UserPropertyManager {

    public final ComponentProvider<AnalyticsUserProperties> analyticsProvider;
    public final String originName;
    /**
     * Null until the first non-empty replacement reads the limit for originName; later calls reuse
     * it.
     */
    public Integer cachedMaxUserProperties;

    public UserPropertyManager(ComponentProvider<AnalyticsUserProperties> analyticsProvider, String originName) {
        this.analyticsProvider = analyticsProvider;
        this.originName = originName;
        this.cachedMaxUserProperties = null;
    }

    /** Erases, then sets the SDK's user properties to the provided ones.*/
    public void replaceExperiments(List<Map<String, String>> replacementExperiments) throws AbtException {
        checkAnalyticsAvailable();
        // The availability check comes first, so a missing SDK throws AbtException even for a null
        // list.
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }

        List<ExperimentPayload> replacementPayloads = new ArrayList<>();
        for (Map<String, String> map : replacementExperiments) {
            replacementPayloads.add(ExperimentPayload.fromMap(map));
        }
        if (replacementPayloads.isEmpty()) {
            // An empty replacement list clears all current properties.
            checkAnalyticsAvailable();
            clearConditionalUserProperties(getConditionalUserProperties());
            return;
        }

        Set<String> replacementNames = new HashSet<>();
        for (ExperimentPayload payload : replacementPayloads) {
            replacementNames.add(payload.name);
        }

        List<ConditionalProperty> currentConditionalUserProperties = getConditionalUserProperties();

        Set<String> currentPropertyNames = new HashSet<>();
        for (ConditionalProperty conditionalProperty : currentConditionalUserProperties) {
            currentPropertyNames.add(conditionalProperty.name);
        }

        // For current {A, B} and replacement {B, C}: A is cleared here, B is kept as it is, and C
        // is added below.
        ArrayList<ConditionalProperty> leftoverProperties = new ArrayList<>();
        for (ConditionalProperty property : currentConditionalUserProperties) {
            if (!replacementNames.contains(property.name)) {
                leftoverProperties.add(property);
            }
        }

        clearConditionalUserProperties(leftoverProperties);

        ArrayList<ExperimentPayload> newProperties = new ArrayList<>();
        for (ExperimentPayload payload : replacementPayloads) {
            // Properties whose names already exist are not set again, even if their payload
            // differs.
            if (!currentPropertyNames.contains(payload.name)) {
                newProperties.add(payload);
            }
        }

        // Track the effects of our addConditionalUserProperty calls, so we don't overrun the Analytics limit.
        Deque<ConditionalProperty> trailingConditionalUserProperties = new ArrayDeque<>(getConditionalUserProperties());

        if (cachedMaxUserProperties == null) {
            cachedMaxUserProperties = ((AnalyticsUserPropertiesImpl) analyticsProvider.get()).connector.getMaxUserProperties(originName);
        }
        int maxUserProperties = cachedMaxUserProperties;

        for (ExperimentPayload payload : newProperties) {
            // Evicts from the head until there is room: with a limit of 2 and [B] remaining, C is
            // added to give [B, C], then D clears B and gives [C, D].
            while (trailingConditionalUserProperties.size() >= maxUserProperties) {
                String nameToVacate = trailingConditionalUserProperties.pollFirst().name;
                ((AnalyticsUserPropertiesImpl) analyticsProvider.get()).clearConditionalUserProperty(nameToVacate, null, null);
            }

            ConditionalProperty toSet = payload.toConditionalProperty(originName);
            ((AnalyticsUserPropertiesImpl) analyticsProvider.get()).addConditionalUserProperty(toSet);
            // New properties join the tail, so those set in this call are evicted only after every
            // older one.
            trailingConditionalUserProperties.offer(toSet);
        }
    }

    public final void checkAnalyticsAvailable() throws AbtException {
        // Throws whenever the provider yields null; callers run it before touching the SDK.
        if (analyticsProvider.get() == null) {
            throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    public final void clearConditionalUserProperties(Collection<ConditionalProperty> conditionalUserProperties) {
        // Each property is cleared by name alone, with null for the other two arguments.
        for (ConditionalProperty conditionalUserProperty : conditionalUserProperties) {
            String name = conditionalUserProperty.name;
            ((AnalyticsUserPropertiesImpl) analyticsProvider.get()).clearConditionalUserProperty(name, null, null);
        }
    }

    /** Gets the conditional user properties list stored in the Analytics SDK. */
    public final List<ConditionalProperty> getConditionalUserProperties() {
        // Fetches the properties for originName; both replaceExperiments paths rely on it for the
        // current state.
        return ((AnalyticsUserPropertiesImpl) analyticsProvider.get()).getConditionalUserProperties(originName, "");
    }
}
