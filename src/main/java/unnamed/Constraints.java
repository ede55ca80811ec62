package unnamed;

import android.os.Build;

import androidx.work.Constraints.ContentUriTrigger;
import androidx.work.NetworkType;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of requirements: network type, charging, device idle, battery and storage levels,
 * and content URI triggers.
 */
public final class Constraints {

    /**
     * The default set of constraints, built from a fresh {@link Builder}.
     */
    public static final Constraints DEFAULT = new Constraints(new Builder());
    public NetworkType requiredNetworkType;
    public boolean requiresCharging;

    public boolean requiresDeviceIdle;

    public boolean requiresBatteryNotLow;

    public boolean requiresStorageNotLow;

    public Set<ContentUriTrigger> contentUriTriggers;

    /**
     * Leaves requiredNetworkType and contentUriTriggers null, unlike the constructors that take a
     * Builder.
     */
    public Constraints() {

    }

    /**
     * @return Set of {@link ContentUriTrigger}s that mark content changes
     */
    public Set<ContentUriTrigger> getContentUriTriggers() {
        return contentUriTriggers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Constraints that = (Constraints) o;
        if (requiredNetworkType != that.requiredNetworkType) {
            return false;
        }
        if (requiresCharging != that.requiresCharging) {
            return false;
        }
        if (requiresDeviceIdle != that.requiresDeviceIdle) {
            return false;
        }
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) {
            return false;
        }
        if (requiresStorageNotLow != that.requiresStorageNotLow) {
            return false;
        }
        // Null triggers equal only null triggers.
        return contentUriTriggers != null ? contentUriTriggers.equals(that.contentUriTriggers)
                : that.contentUriTriggers == null;
    }

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0 after the result is multiplied by 31. For example,
        // requiresCharging alone contributes 31^4 = 923521 more than the same constraints without
        // it.
        int result = requiredNetworkType != null ? requiredNetworkType.hashCode() : 0;
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        result = 31 * result + (contentUriTriggers != null ? contentUriTriggers.hashCode() : 0);
        return result;
    }

    /**
     * Copies field by field. contentUriTriggers is the same object as in other, so changes to it
     * show in both.
     */
    public Constraints(Constraints other) {
        requiresCharging = other.requiresCharging;
        requiresDeviceIdle = other.requiresDeviceIdle;
        requiredNetworkType = other.requiredNetworkType;
        requiresBatteryNotLow = other.requiresBatteryNotLow;
        requiresStorageNotLow = other.requiresStorageNotLow;
        contentUriTriggers = other.contentUriTriggers;
    }

    public Constraints(Builder builder) {
        requiresCharging = builder.requiresCharging;
        // Device idle is only honoured on API 23+, content URI triggers on API 24+.
        requiresDeviceIdle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.requiresDeviceIdle;
        requiredNetworkType = builder.requiredNetworkType;
        requiresBatteryNotLow = builder.requiresBatteryNotLow;
        requiresStorageNotLow = builder.requiresStorageNotLow;
        // Below API 24 a freshly created set is stored, and the builder's triggers are not used.
        contentUriTriggers =
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? builder.contentUriTriggers : new HashSet<>();
    }

    /**
     * Holds the values a {@link Constraints} is created from.
     */
    public static final class Builder {
        /**
         * By default nothing is required and the network type is NetworkType.NOT_REQUIRED. DEFAULT is built
         * from these values.
         */
        public boolean requiresCharging = false;
        public boolean requiresDeviceIdle = false;
        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
        public boolean requiresBatteryNotLow = false;
        public boolean requiresStorageNotLow = false;
        public Set<ContentUriTrigger> contentUriTriggers = new HashSet<>();
    }
}
