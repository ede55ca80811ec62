package unnamed;

import java.security.MessageDigest;

public final class Options2 implements DigestableKey {
	public final CollectionArrayMap<Option2<?>, Object> values = new n30<Option2<?>, Object>();

	public void putAll(Options2 other) {
		values.putAll(other.values);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Options2) {
			Options2 other = (Options2) o;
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

	/**
	 * Replaces any earlier value for the option and returns this for chaining.
	 */
	public <T> Options2 set(Option2<T> option, T value) {
		values.put(option, value);
		return this;
	}

	public <T> T get(Option2<T> option) {
		// A key stored with a null value returns null. Only an absent key falls back to the
		// option's default.
		return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.defaultValue;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// Entries feed the digest in the map's index order, so the digest depends on that order.
		for (int i = 0; i < values.size; i++) {
			Option2<?> key = (Option2<?>) values.keyAt(i);
			Object value = values.valueAt(i);
			Option2.CacheKeyUpdater<Object> keyUpdater = (Option2.CacheKeyUpdater<Object>) key.updater;
			// key bytes are computed once and cached on the option
			if (key.keyBytes == null) {
				// The cache lives on the shared option, so every Options2 holding it reuses these
				// bytes.
				key.keyBytes = key.key.getBytes(DigestableKey.CHARSET);
			}
			keyUpdater.update(key.keyBytes, value, messageDigest);
		}
	}
}
