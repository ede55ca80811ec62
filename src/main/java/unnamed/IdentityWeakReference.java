/*
 * Weak reference to a Throwable whose equality and hash follow the referent's identity. The hash
 * is captured at construction, so it stays fixed after the referent is collected, which keeps it
 * usable as a key in hash-based collections.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class IdentityWeakReference extends WeakReference<Throwable> {
    public final int identityHash;

    public IdentityWeakReference(Throwable t, ReferenceQueue<Throwable> queue) {
        super(t, queue);
        identityHash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass() == IdentityWeakReference.class) {
            if (this == o) {
                return true;
            }
            IdentityWeakReference ref = (IdentityWeakReference) o;
            // Two cleared references with the same stored hash compare equal, because both get()
            // calls return null.
            return identityHash == ref.identityHash && get() == ref.get();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return identityHash;
    }
}
