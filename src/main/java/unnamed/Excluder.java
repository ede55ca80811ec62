package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * Decides which classes and fields JSON reading and writing leave out: by version, modifiers,
 * inner and anonymous classes, and custom strategies.
 */
public final class Excluder {
    /** -1.0 means versions are ignored. */
    public double version = -1.0d;
    public int modifiers = Modifier.TRANSIENT | Modifier.STATIC;
    public boolean serializeInnerClasses = true;
    public boolean requireExpose;
    public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

    /** True when the class is left out for its version, for being an inner class, or for being anonymous or local. */
    public boolean excludeClassChecks(Class<?> clazz) {
        if (version != -1.0d && !isValidVersion(clazz.getAnnotation(Since.class), clazz.getAnnotation(Until.class))) {
            return true;
        }
        if (!serializeInnerClasses && isInnerClass(clazz)) {
            return true;
        }
        return isAnonymousOrLocal(clazz);
    }

    /** True when a strategy for this direction skips the class. */
    public boolean excludeClassInStrategy(Class<?> clazz, boolean serialize) {
        List<ExclusionStrategy> list = serialize ? serializationStrategies : deserializationStrategies;
        for (ExclusionStrategy exclusionStrategy : list) {
            if (exclusionStrategy.shouldSkipClass(clazz)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAnonymousOrLocal(Class<?> clazz) {
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    public boolean isInnerClass(Class<?> clazz) {
        return clazz.isMemberClass() && (clazz.getModifiers() & Modifier.STATIC) == 0;
    }

    /** True when version lies within [since, until). */
    public boolean isValidVersion(Since since, Until until) {
        if (since != null && since.value() > version) {
            return false;
        }
        return until == null || until.value() > version;
    }
}
