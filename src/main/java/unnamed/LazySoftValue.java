/*
 * Computes a value lazily through the initializer and keeps it only behind a SoftReference. The
 * garbage collector may therefore drop it under memory pressure, and getValue then computes it
 * again. A null result is stored as NULL_VALUE so that it still counts as cached.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.lang.ref.SoftReference;

public class LazySoftValue<T> extends ComputedValue<T> {
    public volatile SoftReference<Object> softValue = null;
    public final Function0<T> initializer;

    public LazySoftValue(T value, Function0<T> initializer) {
        if (initializer == null) {
            String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "initializer",
                    "kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal", "<init>");
            throw new IllegalArgumentException(message);
        }
        this.initializer = initializer;
        if (value != null) {
            this.softValue = new SoftReference<>(value);
        }
    }

    @Override
    public T getValue() {
        Object value;
        SoftReference<Object> valueRef = softValue;
        if (valueRef != null) {
            value = valueRef.get();
            if (value != null) {
                //noinspection unchecked
                return value == NULL_VALUE ? null : (T) value;
            }
        }
        value = initializer.invoke();
        // NULL_VALUE replaces null because a reference holding null cannot be told apart from a
        // cleared one.
        this.softValue = new SoftReference<>(value == null ? NULL_VALUE : value);
        return (T) value;
    }
}
