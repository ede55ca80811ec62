/*
 * Resolves generic types, handing raw-type lookup, canonical forms and type-variable resolution to
 * Gson's $Gson$Types. getSupertype first checks that the supertype relation holds.
 * genericSupertype then walks the raw type's interfaces and superclass chain to find how the
 * supertype is declared. Finally $Gson$Types.resolve replaces that declaration's type variables
 * with the arguments that context supplies.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Works with generic types: raw types, canonical forms and resolved supertypes.
 */
public final class GenericTypes {
    private GenericTypes() {
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    /**
     * Returns the generic form of supertype as context sees it; for context
     * {@code HashMap<String, Integer>} and supertype Map, this is {@code Map<String, Integer>}.
     */
    public static Type getSupertype(Type context, Class<?> contextRawType, Class<?> supertype) {
        // A wildcard such as ? extends List<String> is treated as its first upper bound,
        // List<String>.
        if (context instanceof WildcardType) {
            context = ((WildcardType) context).getUpperBounds()[0];
        }
        // Failing here means genericSupertype is only asked for a type that the raw class really
        // extends or implements.
        if (!supertype.isAssignableFrom(contextRawType)) {
            throw new IllegalArgumentException(supertype + " is not a supertype of " + contextRawType);
        }
        return $Gson$Types.resolve(context, contextRawType, genericSupertype(context, contextRawType, supertype));
    }

    private static Type genericSupertype(Type context, Class<?> rawType, Class<?> toResolve) {
        if (toResolve == rawType) {
            return context;
        }
        // Only direct interfaces are compared. When toResolve is reached through one of them, the
        // search recurses with that interface's generic form as the new context. For example,
        // ArrayList reaches Collection through List.
        if (toResolve.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i] == toResolve) {
                    return rawType.getGenericInterfaces()[i];
                } else if (toResolve.isAssignableFrom(interfaces[i])) {
                    return genericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
                }
            }
        }
        // Climbs one superclass at a time and stops at Object. When a superclass only inherits
        // toResolve, the search recurses from its generic form.
        if (!rawType.isInterface()) {
            while (rawType != Object.class) {
                Class<?> rawSupertype = rawType.getSuperclass();
                if (rawSupertype == toResolve) {
                    return rawType.getGenericSuperclass();
                } else if (toResolve.isAssignableFrom(rawSupertype)) {
                    return genericSupertype(rawType.getGenericSuperclass(), rawSupertype, toResolve);
                }
                rawType = rawSupertype;
            }
        }
        // Falls back to the raw class, which leaves no type arguments to resolve.
        return toResolve;
    }
}
