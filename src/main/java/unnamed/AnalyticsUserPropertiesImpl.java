/*
 * Converts ConditionalProperty objects to and from the Bundle form that the measurement SDK uses,
 * keyed by the SDK's ConditionalUserProperty constants. Writing builds one bundle from a property
 * and passes it to setConditionalUserProperty. Reading turns each returned bundle into a new
 * ConditionalProperty. Clearing is passed straight through. Every call goes to the connector given
 * at construction.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes conditional user properties through the measurement SDK, which keeps them as
 * bundles.
 */
public final class AnalyticsUserPropertiesImpl implements AnalyticsUserProperties {
    public final AppMeasurementSdk connector;

    public AnalyticsUserPropertiesImpl(AppMeasurementSdk connector) {
        this.connector = connector;
    }

    public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        connector.clearConditionalUserProperty(name, clearEventName, clearEventParams);
    }

    public void addConditionalUserProperty(ConditionalProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.ORIGIN, property.origin);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.NAME, property.name);
        // A null value is left out of the bundle. Any other value is stored as its toString()
        // text, so an Integer 5 is written as "5".
        if (property.value != null) {
            bundle.putString(AppMeasurementSdk.ConditionalUserProperty.VALUE, property.value.toString());
        }
        // The three long fields are always written, so a property whose timeout, time to live or
        // timestamp was never set sends 0.
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_EVENT_NAME, property.triggerEventName);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_TIMEOUT, property.triggerTimeout);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TIME_TO_LIVE, property.timeToLive);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.CREATION_TIMESTAMP, property.creationTimestamp);
        connector.setConditionalUserProperty(bundle);
    }

    /** The properties set under the origin whose names start with the prefix ("" for all). */
    public List<ConditionalProperty> getConditionalUserProperties(String origin, String namePrefix) {
        List<ConditionalProperty> properties = new ArrayList<>();
        // Builds one new ConditionalProperty per returned bundle, in the SDK's order; if the SDK
        // returns nothing, the result is an empty list.
        for (Bundle bundle : connector.getConditionalUserProperties(origin, namePrefix)) {
            ConditionalProperty property = new ConditionalProperty();
            property.origin = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.ORIGIN);
            property.name = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.NAME);
            // The untyped get returns whatever type the SDK stored, or null when the value key is
            // absent, as it is after a null value was written.
            property.value = bundle.get(AppMeasurementSdk.ConditionalUserProperty.VALUE);
            property.triggerEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_EVENT_NAME);
            // getLong gives 0 for a missing key, the same value addConditionalUserProperty writes
            // for an unset field.
            property.triggerTimeout = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_TIMEOUT);
            property.timeToLive = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TIME_TO_LIVE);
            property.creationTimestamp = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.CREATION_TIMESTAMP);
            properties.add(property);
        }
        return properties;
    }
}
