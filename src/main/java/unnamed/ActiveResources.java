/*
 * Keeps track of resources that are currently in use, keyed by DigestableKey, through weak
 * references that are registered on resourceQueue. activate replaces any earlier reference for a
 * key, and deactivate drops the reference for a key. getActiveResource returns the live resource,
 * or cleans up the entry when the garbage collector has already cleared it. cleanupReference
 * removes the entry and, if the reference still holds a cacheable CacheValue, wraps that value in
 * a new EngineResource and hands it to the listener's onResourceReleased. The constructor starts
 * one background thread that runs ResourceQueueMonitor with this instance. Every access to the map
 * happens under the instance lock.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ActiveResources {
  /**
   * This flag is combined with each resource's own flag in ResourceWeakReference, and the
   * CacheValue is kept only when both are true.
   */
  public final boolean isMemoryCacheable;

  public final Map<DigestableKey, ResourceWeakReference> activeResources = new HashMap<>();

  /**
   * The garbage collector enqueues a ResourceWeakReference here once its EngineResource has been
   * collected.
   */
  public final ReferenceQueue<EngineResource<?>> resourceQueue = new ReferenceQueue<>();

  public EngineResource.ResourceListener listener;

  public volatile boolean shutdown;

  public ActiveResources(boolean isMemoryCacheable) {
    // Each instance builds its own single-thread executor, so a second ActiveResources starts a
    // second monitor thread.
    Executor monitorExecutor =
        Executors.newSingleThreadExecutor(
            new ThreadFactory() {
              @Override
              public Thread newThread(final Runnable r) {
                return new Thread(
                    new Runnable() {
                      @Override
                      public void run() {
                        // Background priority is set on the new thread itself, before the queued
                        // task runs.
                        android.os.Process.setThreadPriority(
                            android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                      }
                    },
                    "glide-active-resources");
              }
            });
    this.isMemoryCacheable = isMemoryCacheable;
    monitorExecutor.execute(new ResourceQueueMonitor(this));
  }

  public void setResourceListener(EngineResource.ResourceListener listener) {
    synchronized (listener) {
      synchronized (this) {
          this.listener = listener;
      }
    }
  }

  public synchronized EngineResource<?> getActiveResource(DigestableKey key) {
    ResourceWeakReference activeRef = activeResources.get(key);
    if (activeRef == null) {
      return null;
    }

    // The map entry can outlive the resource. In that case the entry is cleaned up, its CacheValue
    // is passed on, and the caller still gets null.
    EngineResource<?> active = activeRef.get();
    if (active == null) {
      cleanupReference(activeRef);
    }
    return active;
  }

  public synchronized void activate(DigestableKey key, EngineResource<?> resource) {
    ResourceWeakReference toPut =
        new ResourceWeakReference(key, resource, resourceQueue, isMemoryCacheable);

    ResourceWeakReference removed = activeResources.put(key, toPut);
    if (removed != null) {
      // Clearing both the held value and the referent means that, if this reference reaches
      // cleanupReference anyway, it finds resource null and returns without calling the listener.
      removed.resource = null;
      removed.clear();
    }
  }

  public synchronized void deactivate(DigestableKey key) {
    ResourceWeakReference removed = activeResources.remove(key);
    if (removed != null) {
      removed.resource = null;
      removed.clear();
    }
  }


  /**
   * Precondition: listener must already be set when a cacheable reference with a non-null resource
   * arrives, because it is cast and called without a check.
   */
  public void cleanupReference(ResourceWeakReference ref) {
    CacheValue<?> resource;
    // Only the map removal and the field reads take the lock; the wrapping EngineResource is built
    // and the listener is called outside it.
    synchronized (this) {
      activeResources.remove(ref.key);

      if (!ref.isCacheable) {
        return;
      }
      resource = ref.resource;
      if (resource == null) {
        return;
      }
    }
    // The surviving CacheValue is rewrapped as memory-cacheable and not recyclable, under the same
    // key and listener.
    EngineResource<?> cacheValue =
        new EngineResource<>(
                resource, /*isMemoryCacheable=*/ true, /*isRecyclable=*/ false, ref.key,
            this.listener);
    ((CacheEntryListener) listener).onResourceReleased(ref.key, cacheValue);
  }

  /**
   * Holds the key and a strong reference to the inner CacheValue, so the value survives after the
   * EngineResource that wraps it is collected.
   */
  public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
    public final DigestableKey key;
    public final boolean isCacheable;

    public CacheValue<?> resource;

    public ResourceWeakReference(
        DigestableKey key,
        EngineResource<?> referent,
        ReferenceQueue<? super EngineResource<?>> queue,
        boolean isMemoryCacheable) {
      super(referent, queue);
      BindingAdapters.requireNonNull(key, "Argument must not be null");
      this.key = key;
      CacheValue<?> cachedResource;
      // For example, a cacheable referent inside a cacheable ActiveResources keeps
      // referent.resource, which must then be non-null. If either flag is false, null is stored.
      if (referent.isMemoryCacheable && isMemoryCacheable) {
        cachedResource = referent.resource;
        BindingAdapters.requireNonNull(cachedResource, "Argument must not be null");
      } else {
        cachedResource = null;
      }
      this.resource = cachedResource;
      // This records only the referent's flag. So when ActiveResources is not cacheable,
      // isCacheable can be true while resource is null, and cleanupReference stops at its null
      // check.
      isCacheable = referent.isMemoryCacheable;
    }
  }
}
