/*
 * Registry of loader factories keyed by a model class and a data class, kept in registration
 * order. Lookups build a loader from each matching factory and return either all loaders for a
 * model class or one loader for a model and data pair; several matches are merged by the combining
 * factory b. Because each factory receives this registry, set c marks entries that are under
 * construction, nested lookups skip those entries, and any failure clears c.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class iy {
    /**
     * e is the combining factory that every instance uses, and f is the result when only
     * in-progress entries were seen.
     */
    public static final c e = new c();
    public static final ey<Object, Object> f = new a();
    public final List<b<?, ?>> a;
    // Entries currently being built; they are skipped to avoid building loaders recursively.
    public final Set<b<?, ?>> c;
    public final kc<List<Throwable>> d;
    public final c b;

    public iy(kc<List<Throwable>> pool) {
        c factory = iy.e;
        a = new ArrayList<>();
        c = new HashSet<>();
        this.d = pool;
        b = factory;
    }

    public synchronized <Model, Data> void a(Class<Model> modelClass, Class<Data> dataClass, fy<? extends Model, ? extends Data> factory) {
        b entry = new b<>(modelClass, dataClass, factory);
        List entries = a;
        // Appends at the end, so earlier registrations come first in every lookup and in every
        // combined result.
        entries.add(entries.size(), entry);
    }

    public synchronized List<Class<?>> b(Class<?> modelClass) {
        List list = new ArrayList<>();
        for (b<?, ?> entry : a) {
            // Each data class is listed once, for entries whose model class equals modelClass or
            // is a supertype of it.
            if (!list.contains(entry.b) && entry.a.isAssignableFrom(modelClass)) {
                list.add(entry.b);
            }
        }
        return list;
    }

    public synchronized <Model> List<ey<Model, ?>> a(Class<Model> modelClass) {
        try {
            List list = new ArrayList<>();
            for (b<?, ?> entry : a) {
                if (c.contains(entry) || !entry.a.isAssignableFrom(modelClass)) {
                    continue;
                }
                c.add(entry);
                list.add(a(entry));
                c.remove(entry);
            }
            return list;
        } catch (Throwable e) {
            // Clearing c after a failure keeps a broken lookup from leaving entries skipped for
            // good.
            c.clear();
            throw e;
        }
    }

    public synchronized <Model, Data> ey<Model, Data> a(Class<Model> modelClass, Class<Data> dataClass) {
        try {
            List list = new ArrayList<>();
            Iterator iterator = a.iterator();
            int skipped = 0;
            while (iterator.hasNext()) {
                b entry = (b) iterator.next();
                // skipped is set for any entry in c, whether or not its classes fit this request.
                if (c.contains(entry)) {
                    skipped = 1;
                    continue;
                }
                if ((entry.a.isAssignableFrom(modelClass) && entry.b.isAssignableFrom(dataClass) ? 1 : 0) != 0) {
                    c.add(entry);
                    list.add(a(entry));
                    c.remove(entry);
                }
            }
            // Two or more matches are combined with the pool d. With no match and nothing skipped,
            // an exception is thrown.
            if (list.size() > 1) {
                return b.a(list, d);
            }
            if (list.size() == 1) {
                return (ey) list.get(0);
            }
            // Nothing matched at all: only then is it an error; otherwise a matching entry is already being built.
            if (skipped == 0) {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
            return (ey<Model, Data>) f;
        } catch (Throwable e) {
            c.clear();
            throw e;
        }
    }

    public final <Model, Data> ey<Model, Data> a(b<?, ?> entry) {
        // The factory receives this registry, so it may call back into the lookups above.
        ey loader = entry.c.a(this);
        vn.a(loader, "Argument must not be null");
        return loader;
    }

    /**
     * Loader used as f: the four-argument a always returns null, and a(Object) always returns
     * false.
     */
    public static class a implements ey<Object, Object> {
        @Override
        public ey.a<Object> a(Object input, int first, int second, uu config) {
            return null;
        }

        @Override
        public boolean a(Object input) {
            return false;
        }
    }

    public static class c {
        public <Model, Data> hy<Model, Data> a(List<ey<Model, Data>> loaders, kc<List<Throwable>> pool) {
            return new hy<>(loaders, pool);
        }
    }

    /**
     * A single registration, holding model class a, data class b and factory c.
     */
    public static class b<Model, Data> {
        public final Class<Model> a;
        public final Class<Data> b;
        public final fy<? extends Model, ? extends Data> c;

        public b(Class<Model> modelClass, Class<Data> dataClass, fy<? extends Model, ? extends Data> factory) {
            a = modelClass;
            b = dataClass;
            c = factory;
        }
    }
}
