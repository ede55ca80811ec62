/*
 * Builds object pools that create an instance when the backing pool is empty and run a reset step
 * before an object goes back into it. FactoryPool wraps any Pool with a Factory and a Resetter.
 * Objects implementing Poolable also have the inPool flag of their pool state turned off on
 * acquire and on on release.
 */
package unnamed;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import android.util.Log;

import java.util.List;

public final class PoolFactory {
    /**
     * Shared by every element type through an unchecked cast, which works because the resetter
     * ignores its argument.
     */
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset( Object obj) {
        }
    };

    /**
     * The size argument sets the capacity of the backing SimplePool.
     */
    public static <T extends Poolable> Pool<T> createPool(int i, Factory<T> factory) {
        return newPool( new SimplePool( i), factory, (Resetter<T>) (Resetter<?>) noOpResetter);
    }

    public static <T> Pool<List<T>> createListPool() {
        // Up to 20 released lists are kept for reuse.
        return newPool( new SimplePool( 20), new ListFactory(), new ListResetter());
    }

    public static <T> Pool<T> newPool( Pool<T> pool,  Factory<T> factory,  Resetter<T> resetter) {
        return new FactoryPool<>( pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool( Pool<T> pool,  Factory<T> factory,  Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public  T acquire() {

            // An empty backing pool returns null, which falls through to the factory; log level 2
            // is Log.VERBOSE.
            Object instance = this.pool.acquire();

            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable( "FactoryPools", 2)) {
                    Log.v( "FactoryPools", StringUtils2.newBuilder( "Created new ").append(instance.getClass()).toString());
                }
            }
            if (instance instanceof Poolable) {
                ((PoolState.State) ((Poolable) instance).getPoolState()).inPool = false;
            }

            return (T) instance;
        }

        @Override
        public boolean release( T t) {

            if (t instanceof Poolable) {
                ((PoolState.State) ((Poolable) t).getPoolState()).inPool = true;
            }

            // The reset runs before release, so the object is cleared even when a full backing
            // pool returns false and drops it.
            this.resetter.reset( t);
            return this.pool.release( t);
        }
    }

    public interface Factory<T> {
         T create();
    }

    public interface Poolable {
         PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset( T t);
    }
}
