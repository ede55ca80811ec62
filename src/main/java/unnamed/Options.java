/*
 * Typed option map used as a cache key: values are set and read through Option keys, equality and
 * hash delegate to the backing map, and updateDiskCacheKey feeds each entry into a digest through
 * its option's updater.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements DigestableKey {
	public final CollectionArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<Option<?>, Object>();

	public void putAll(Options other) {
		values.putAll(other.values);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Options) {
			Options other = (Options) o;
			return values.equals(other.values);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return StringUtils2.newBuilder("Options{values=")
				.append(values)
				.append('}')
				.toString();
	}

	public <T> Options set(Option<T> option, T value) {
		values.put(option, value);
		// Returns this so calls can be chained.
		return this;
	}

	public <T> T get(Option<T> option) {
		// A key stored with a null value returns null; only an absent key falls back to the
		// option's default.
		return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.defaultValue;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Entries are digested in the map's index order.
		for (int i = 0; i < values.size; i++) {
			Option<?> key = values.keyAt(i);
			Object value = values.valueAt(i);
			Option.CacheKeyUpdater<Object> keyUpdater = (Option.CacheKeyUpdater<Object>) key.updater;
			// key bytes are computed once and cached on the option
			if (key.keyBytes == null) {
				// The cache lives on the shared option, so every Options holding it reuses these
				// bytes.
				key.keyBytes = key.key.getBytes(DigestableKey.CHARSET);
			}
			keyUpdater.update(key.keyBytes, value, messageDigest);
		}
	}
}
