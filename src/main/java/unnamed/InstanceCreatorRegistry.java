/*
 * Chooses, for a Gson type token, an ObjectSupplier that creates empty instances of that type. It
 * tries in order: a registered InstanceCreator for the exact type, one for the raw class, the
 * class's no-argument constructor, a default implementation for collection and map types, and
 * finally a ReflectiveAllocator. MapTypeAdapterFactory relies on it for the maps it fills, and
 * each supplier it builds is given this registry.
 */
package unnamed;

import com.google.gson.InstanceCreator;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class InstanceCreatorRegistry implements ViewContext {
   public final ReflectionAccessor accessor = ReflectionAccessor.INSTANCE;
   public final Map<Type, InstanceCreator<?>> instanceCreators;

   public InstanceCreatorRegistry(Map<Type, InstanceCreator<?>> instanceCreators) {
      this.instanceCreators = instanceCreators;
   }

   /**
    * The choice is made once per call; the returned supplier does the actual creation each time
    * construct is called.
    */
   public <T> ObjectSupplier<T> get(TypeToken<T> typeToken) {
      final Type type = typeToken.getType();
      Class<? super T> rawType = typeToken.getRawType();
      // The exact type is checked first, so for a List<String> token a creator registered for
      // List<String> wins over one registered for List.
      final InstanceCreator typeCreator = this.instanceCreators.get(type);
      if (typeCreator != null) {
         return new ObjectSupplier<T>() {
            @Override
            public T construct() {
               return (T) typeCreator.createInstance(type);
            }
         };
      } else {
         final InstanceCreator rawTypeCreator = this.instanceCreators.get(rawType);
         if (rawTypeCreator != null) {
            return new ObjectSupplier<T>() {
               @Override
               public T construct() {
                  // Even the raw-class creator receives the full generic type, so it can read the
                  // type arguments.
                  return (T) rawTypeCreator.createInstance(type);
               }
            };
         } else {
            ObjectSupplier constructorInstantiator;
            try {
               // getDeclaredConstructor also finds non-public constructors, which are then made
               // accessible. Only NoSuchMethodException leads on to the fallbacks below; any other
               // exception propagates.
               Constructor<? super T> constructor = rawType.getDeclaredConstructor();
               if (!constructor.isAccessible()) {
                  this.accessor.makeAccessible(constructor);
               }

               constructorInstantiator = new ConstructorInstantiator(this, constructor);
            } catch (NoSuchMethodException e) {
               constructorInstantiator = null;
            }

            if (constructorInstantiator != null) {
               return constructorInstantiator;
            } else {
               // Order matters: SortedSet and EnumSet are both Sets, so they are tested before the
               // general Set check. Any other Collection, such as a List, falls through to
               // ArrayListFactory.
               if (Collection.class.isAssignableFrom(rawType)) {
                  Object collectionSupplier;
                  if (SortedSet.class.isAssignableFrom(rawType)) {
                     collectionSupplier = new TreeSetFactory(this);
                  } else if (EnumSet.class.isAssignableFrom(rawType)) {
                     // Only this collection supplier receives the generic type, since an EnumSet
                     // cannot be created without its element enum.
                     collectionSupplier = new EnumSetConstructor(this, type);
                  } else if (Set.class.isAssignableFrom(rawType)) {
                     collectionSupplier = new LinkedHashSetFactory(this);
                  } else if (Queue.class.isAssignableFrom(rawType)) {
                     collectionSupplier = new ArrayDequeFactory(this);
                  } else {
                     collectionSupplier = new ArrayListFactory(this);
                  }

                  return (ObjectSupplier)collectionSupplier;
               } else {
                  Object supplier;
                  if (Map.class.isAssignableFrom(rawType)) {
                     // A ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it has
                     // to be tested first; otherwise a less specific factory would be picked.
                     if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                        supplier = new ConcurrentNavigableMapFactory(this);
                        return (ObjectSupplier)supplier;
                     }

                     if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                        supplier = new ConcurrentMapFactory(this);
                        return (ObjectSupplier)supplier;
                     }

                     if (SortedMap.class.isAssignableFrom(rawType)) {
                        supplier = new TreeMapFactory(this);
                        return (ObjectSupplier)supplier;
                     }

                     // A raw Map has no type arguments, so it skips the key check and gets
                     // LinkedTreeMapFactory.
                     if (type instanceof ParameterizedType) {
                        Type keyType = ((ParameterizedType)type).getActualTypeArguments()[0];
                        if (keyType == null) {
                           throw new NullPointerException();
                        }

                        // Maps whose keys are not strings need a key-preserving map
                        if (!String.class.isAssignableFrom(GenericTypes.getRawType(GenericTypes.canonicalize(keyType)))) {
                           supplier = new ComplexKeyMapFactory(this);
                           return (ObjectSupplier)supplier;
                        }
                     }

                     supplier = new LinkedTreeMapFactory(this);
                     return (ObjectSupplier)supplier;
                  }

                  // Reached by any class without a no-argument constructor that is neither a
                  // Collection nor a Map; ReflectiveAllocator is given both the raw class and the
                  // full type.
                  supplier = new ReflectiveAllocator(this, rawType, type);
                  return (ObjectSupplier)supplier;
               }
            }
         }
      }
   }

   @Override
   public String toString() {
      return this.instanceCreators.toString();
   }
}
