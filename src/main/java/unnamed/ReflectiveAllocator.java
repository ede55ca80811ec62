/*
 * Builds objects for deserialization of types without a no-argument constructor. construct asks
 * UnsafeAllocator for an instance of rawType without running any constructor, so every field
 * starts at its default value until it is filled.
 */
package unnamed;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

/**
 * Makes an instance of a class that has no no-argument constructor, without running a
 * constructor.
 */
public class ReflectiveAllocator implements ObjectSupplier {
    public final Class<?> rawType;
    public final Type type;

    public ReflectiveAllocator(InstanceCreatorRegistry registry, Class<?> rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }

    @Override
    public Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(rawType);
        } catch (Exception e) {
            // Any allocation failure is rethrown unchecked, with the full generic type in the
            // message and the cause kept.
            throw new RuntimeException("Unable to invoke no-args constructor for " + type
                    + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
