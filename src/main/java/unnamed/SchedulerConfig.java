/*
 * Immutable value object pairing a Clock with a map of config values per key. The constructor
 * rejects nulls, so equals, hashCode and toString never meet a null field.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfig extends AbstractSchedulerConfig {
    public final Clock clock;
    public final Map<ConfigKey, AbstractSchedulerConfig.ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<ConfigKey, AbstractSchedulerConfig.ConfigValue> map) {
        // The clock is checked first, so when both arguments are null the message names the clock.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        } else {
            this.clock = clock;
            if (map == null) {
                throw new NullPointerException("Null values");
            } else {
                this.values = map;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else {
            if (o instanceof AbstractSchedulerConfig) {
                AbstractSchedulerConfig other = (AbstractSchedulerConfig)o;
                if (!this.clock.equals(((SchedulerConfig)other).clock) || !this.values.equals(((SchedulerConfig)other).values)) {
                    result = false;
                }

                return result;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // XORs the clock hash with 1000003, multiplies by 1000003 with int overflow wrapping, then
        // XORs in the map's hash.
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public String toString() {
        // Produces "SchedulerConfig{clock=…, values=…}" from each field's own toString.
        StringBuilder builder = new StringBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }
}
