/*
 * Holds a map of extensions keyed by an object compared by identity and a field number, plus one
 * shared instance. getInstance uses double-checked locking on the volatile sInstance. The first
 * caller invokes getEmptyRegistry by reflection on FullRegistryLocator.registryClass, if that is
 * set. It falls back to EMPTY_REGISTRY when the class is absent, the call throws or the result is
 * null.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A table of known extensions, keyed by an object and a field number.
 */
public class ProtoExtensionRegistry {

  public static final ProtoExtensionRegistry EMPTY_REGISTRY = new ProtoExtensionRegistry(true);

  public static volatile ProtoExtensionRegistry sInstance;

  public static ProtoExtensionRegistry getInstance() {
    ProtoExtensionRegistry localRef = sInstance;
    if (localRef == null) {
      synchronized (ProtoExtensionRegistry.class) {
        // Re-read under the lock so a thread that waited keeps the instance another thread already
        // stored.
        localRef = sInstance;
        if (localRef == null) {
          Class clazz = FullRegistryLocator.registryClass;
          if (clazz != null) {
            try {
              localRef = (ProtoExtensionRegistry) clazz.getDeclaredMethod("getEmptyRegistry").invoke(null);
            } catch (Exception ignore) {
              localRef = null;
            }
          } else {
            localRef = null;
          }
          if (localRef == null) {
            localRef = EMPTY_REGISTRY;
          }
          sInstance = localRef;
        }
      }
    }
    return localRef;
  }

  /**
   * An object, compared by identity, paired with a field number.
   */
  public static final class ObjectIntPair {
    public ObjectIntPair(Object object, int number) {
      this.object = object;
      this.number = number;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof ObjectIntPair)) {
        return false;
      }
      ObjectIntPair other = (ObjectIntPair) o;
      return object == other.object && number == other.number;
    }

    @Override
    public int hashCode() {
      // Mixes the identity hash with the number. Identity hash 10 and number 3, for example, give
      // 10 * 65535 + 3 = 655353. Identity hashing matches the == test in equals.
      return System.identityHashCode(object) * ((1 << 16) - 1) + number;
    }

    public final Object object;
    public final int number;
  }

  public final Map<ObjectIntPair, ProtoMessage.Extension<?, ?>> extensionByNumber;

  public ProtoExtensionRegistry() {
    this.extensionByNumber = new HashMap<ObjectIntPair, ProtoMessage.Extension<?, ?>>();
  }

  public ProtoExtensionRegistry(boolean empty) {
    // The boolean is ignored; this constructor uses an immutable empty map, so EMPTY_REGISTRY
    // gains no entries.
    this.extensionByNumber = Collections.<ObjectIntPair, ProtoMessage.Extension<?, ?>>emptyMap();
  }
}
