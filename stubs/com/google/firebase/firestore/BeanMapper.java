/* Stand-in for Cloud Firestore's class mapping (firebase-firestore is not served): turns the
 * app's model objects into document data and back, through their public getters, setters and
 * fields, honouring @Exclude and @DocumentId. */
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class BeanMapper {
    private static final int MAX_DEPTH = 500;
    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private BeanMapper() {
    }

    // ---- writing ----

    /** The stored form of a value given to set, update or a query. */
    static Object serialize(Object value) {
        return serialize(value, 0);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> serializeDocument(Object value) {
        Object data = serialize(value, 0);
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was "
                    + (value == null ? "null" : "of type: " + value.getClass().getName()));
        }
        return (Map<String, Object>) data;
    }

    private static Object serialize(Object value, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates there's an object cycle");
        }
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof DocumentReference || value instanceof FieldValue
                || value instanceof byte[] || value instanceof GeoPoint) {
            return value;
        }
        // This stub widens Integer, Short and Byte to long and turns every other Number except
        // Long and Double into a double, such as Float or BigDecimal. Firestore's own mapper keeps
        // int, long, float and double values and throws for other number types such as Short.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Character) {
            throw new IllegalArgumentException("Characters are not supported, please use Strings");
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), serialize(entry.getValue(), depth + 1));
            }
            return result;
        }
        if (value instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object element : (Collection<?>) value) result.add(serialize(element, depth + 1));
            return result;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        return bean(value.getClass()).write(value, depth);
    }

    // ---- reading ----

    static <T> T toObject(Map<String, Object> data, Class<T> type, DocumentReference reference) {
        return type.cast(deserialize(data, type, reference, 0));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object deserialize(Object value, Type type, DocumentReference reference, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates there's an object cycle");
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            type = bounds.length > 0 ? bounds[0] : Object.class;
        }
        if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            type = bounds.length > 0 ? bounds[0] : Object.class;
        }
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported");
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            if (value == null) return null;
            if (List.class.isAssignableFrom(raw) || Collection.class == raw || Set.class.isAssignableFrom(raw)) {
                if (!(value instanceof List)) throw mismatch(value, raw);
                Collection<Object> result = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
                for (Object element : (List<?>) value) {
                    result.add(deserialize(element, parameterized.getActualTypeArguments()[0], reference, depth + 1));
                }
                return result;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(value instanceof Map)) throw mismatch(value, raw);
                Map<String, Object> result = raw.isInterface() ? new HashMap<>() : (Map<String, Object>) newInstance(raw);
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    result.put((String) entry.getKey(),
                            deserialize(entry.getValue(), parameterized.getActualTypeArguments()[1], reference, depth + 1));
                }
                return result;
            }
            return deserialize(value, raw, reference, depth);
        }
        Class<?> target = (Class<?>) type;
        if (value == null) {
            if (target.isPrimitive()) return primitiveDefault(target);
            return null;
        }
        if (target == Object.class) return Values.copy(value);
        if (target == String.class) {
            if (value instanceof String) return value;
            throw mismatch(value, target);
        }
        if (target == Integer.class || target == int.class) {
            if (value instanceof Number) {
                double d = ((Number) value).doubleValue();
                if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("Numeric value out of 32-bit integer range: " + value);
                }
                return ((Number) value).intValue();
            }
            throw mismatch(value, target);
        }
        if (target == Long.class || target == long.class) {
            // Any Number is narrowed with longValue, so a double beyond the long range saturates
            // and NaN gives 0. Firestore's mapper throws for a double outside the 64-bit range.
            if (value instanceof Number) return ((Number) value).longValue();
            throw mismatch(value, target);
        }
        if (target == Double.class || target == double.class) {
            if (value instanceof Number) return ((Number) value).doubleValue();
            throw mismatch(value, target);
        }
        if (target == Float.class || target == float.class) {
            if (value instanceof Number) return ((Number) value).floatValue();
            throw mismatch(value, target);
        }
        if (target == Boolean.class || target == boolean.class) {
            if (value instanceof Boolean) return value;
            throw mismatch(value, target);
        }
        if (target == Number.class) {
            if (value instanceof Number) return value;
            throw mismatch(value, target);
        }
        if (target == Date.class) {
            if (value instanceof Date) return new Date(((Date) value).getTime());
            throw mismatch(value, target);
        }
        if (target == DocumentReference.class) {
            if (value instanceof DocumentReference) return value;
            throw mismatch(value, target);
        }
        if (target == GeoPoint.class) {
            if (value instanceof GeoPoint) return value;
            throw mismatch(value, target);
        }
        if (target == byte[].class) {
            if (value instanceof byte[]) return value;
            throw mismatch(value, target);
        }
        if (target.isEnum()) {
            if (value instanceof String) return Enum.valueOf((Class<? extends Enum>) target, (String) value);
            throw mismatch(value, target);
        }
        if (target.isArray()) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported");
        }
        if (List.class.isAssignableFrom(target) || target == Collection.class) {
            if (value instanceof List) return Values.copy(value);
            throw mismatch(value, target);
        }
        if (Map.class.isAssignableFrom(target)) {
            if (value instanceof Map) return Values.copy(value);
            throw mismatch(value, target);
        }
        if (target.isPrimitive() || target == Short.class || target == Byte.class || target == Character.class) {
            throw new IllegalArgumentException("Deserializing values to " + target.getSimpleName() + " is not supported");
        }
        if (!(value instanceof Map)) throw mismatch(value, target);
        return bean(target).read((Map<String, Object>) value, reference, depth);
    }

    private static Object primitiveDefault(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        if (type == int.class) return 0;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return (char) 0;
    }

    private static RuntimeException mismatch(Object value, Class<?> target) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + target.getSimpleName());
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName()
                    + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. " + e, e);
        }
    }

    private static Bean bean(Class<?> type) {
        Bean bean = BEANS.get(type);
        if (bean == null) {
            bean = new Bean(type);
            BEANS.put(type, bean);
        }
        return bean;
    }

    /** The properties of one model class. */
    private static final class Bean {
        final Class<?> type;
        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, List<Method>> setters = new HashMap<>();
        final Map<String, Field> fields = new LinkedHashMap<>();
        final Set<String> documentIds = new HashSet<>();

        Bean(Class<?> type) {
            this.type = type;
            for (Method method : type.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String name = method.getName();
                boolean excluded = annotated(method, Exclude.class);
                if (annotated(method, DocumentId.class)) documentIds.add(property(name));
                if (method.getParameterCount() == 0 && method.getReturnType() != void.class
                        && (name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2)) {
                    if (!excluded) getters.put(property(name), method);
                } else if (method.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3) {
                    if (!excluded) setters.computeIfAbsent(property(name), k -> new ArrayList<>()).add(method);
                }
            }
            for (Field field : type.getFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) continue;
                if (field.isAnnotationPresent(DocumentId.class)) documentIds.add(field.getName());
                if (field.isAnnotationPresent(Exclude.class)) continue;
                fields.put(field.getName(), field);
            }
        }

        /** True when the method or a method it overrides carries the annotation. */
        private boolean annotated(Method method, Class<? extends java.lang.annotation.Annotation> annotation) {
            for (Class<?> c = method.getDeclaringClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    if (c.getDeclaredMethod(method.getName(), method.getParameterTypes()).isAnnotationPresent(annotation)) {
                        return true;
                    }
                } catch (NoSuchMethodException ignored) {
                    // not declared on this class
                }
            }
            return false;
        }

        private static String property(String methodName) {
            String name = methodName.startsWith("is") ? methodName.substring(2) : methodName.substring(3);
            char[] chars = name.toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }

        Map<String, Object> write(Object object, int depth) {
            if (getters.isEmpty() && fields.isEmpty()) {
                throw new IllegalArgumentException("No properties to serialize found on class " + type.getName());
            }
            Map<String, Object> result = new LinkedHashMap<>();
            Set<String> names = new java.util.LinkedHashSet<>(getters.keySet());
            names.addAll(fields.keySet());
            for (String name : names) {
                if (documentIds.contains(name)) continue;
                Object value;
                try {
                    Method getter = getters.get(name);
                    value = getter != null ? getter.invoke(object) : fields.get(name).get(object);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
                result.put(name, serialize(value, depth + 1));
            }
            return result;
        }

        Object read(Map<String, Object> data, DocumentReference reference, int depth) {
            Object object = newInstance(type);
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String name = entry.getKey();
                if (documentIds.contains(name)) continue;
                Object value = entry.getValue();
                try {
                    Method setter = chooseSetter(name, value);
                    if (setter != null) {
                        setter.invoke(object, deserialize(value, setter.getGenericParameterTypes()[0], reference, depth + 1));
                    } else if (fields.containsKey(name) && !Modifier.isFinal(fields.get(name).getModifiers())) {
                        Field field = fields.get(name);
                        field.set(object, deserialize(value, field.getGenericType(), reference, depth + 1));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not deserialize object. Could not set " + name + " on "
                            + type.getName() + ": " + (e.getCause() != null ? e.getCause() : e), e);
                }
            }
            if (reference != null) {
                for (String name : documentIds) setDocumentId(object, name, reference);
            }
            return object;
        }

        /** Of overloaded setters, the one whose parameter takes the stored value. */
        private Method chooseSetter(String name, Object value) {
            // Firestore's mapper throws when a class has setter overloads of one name. This stub
            // keeps every overload and uses the first one whose parameter accepts the stored
            // value, or else the first one listed. For example, with a stored Long and
            // setAge(String) listed before setAge(long), accepts rejects String, so setAge(long)
            // is used.
            List<Method> candidates = setters.get(name);
            if (candidates == null) return null;
            if (candidates.size() == 1) return candidates.get(0);
            for (Method method : candidates) {
                if (accepts(method.getParameterTypes()[0], value)) return method;
            }
            return candidates.get(0);
        }

        private static boolean accepts(Class<?> parameter, Object value) {
            if (value == null) return !parameter.isPrimitive();
            if (value instanceof Number) {
                return parameter == long.class || parameter == int.class || parameter == double.class
                        || parameter == float.class || Number.class.isAssignableFrom(parameter) || parameter == Object.class;
            }
            if (value instanceof Boolean) return parameter == boolean.class || parameter.isInstance(value);
            if (value instanceof Map) return !parameter.isPrimitive() && parameter != String.class && !List.class.isAssignableFrom(parameter)
                    && parameter != Date.class && !Number.class.isAssignableFrom(parameter);
            if (value instanceof String) return parameter == String.class || parameter.isEnum() || parameter == Object.class;
            return parameter.isInstance(value);
        }

        private void setDocumentId(Object object, String name, DocumentReference reference) {
            try {
                List<Method> candidates = setters.get(name);
                if (candidates != null) {
                    for (Method method : candidates) {
                        Class<?> parameter = method.getParameterTypes()[0];
                        if (parameter == String.class) {
                            method.invoke(object, reference.getId());
                            return;
                        }
                        if (parameter == DocumentReference.class) {
                            method.invoke(object, reference);
                            return;
                        }
                    }
                }
                Field field = fields.get(name);
                if (field == null) {
                    try {
                        field = type.getField(name);
                    } catch (NoSuchFieldException e) {
                        return;
                    }
                }
                // A @DocumentId property whose type is neither String nor DocumentReference is
                // left unset here, where Firestore's mapper throws for such a property.
                if (field.getType() == String.class) field.set(object, reference.getId());
                else if (field.getType() == DocumentReference.class) field.set(object, reference);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
