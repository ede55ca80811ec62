/*
 * An insertion-ordered map that rejects null keys and values and can be frozen through its mutable
 * flag. Every mutator calls checkMutable first, so a frozen map such as the shared EMPTY instance
 * throws on change. equals and hashCode compare byte-array values by content, so two maps holding
 * equal arrays are equal and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
	public static final ImmutableLinkedHashMap EMPTY
		= new ImmutableLinkedHashMap();

	public boolean mutable = true;

	static {
		// Set after construction, because the field initializer leaves every instance mutable.
		EMPTY.mutable = false;
	}

	public ImmutableLinkedHashMap() {
	}

	/**
	 * Byte arrays are hashed by content, matching the Arrays.equals check in equals. Numbered keys
	 * throw, and a null key fails at hashCode().
	 */
	public static int hashOf(Object key) {
		if (key instanceof byte[])
			return ProtoUtil.hashBytes((byte[]) key);
		if (key instanceof ProtoUtil.Numbered)
			throw new UnsupportedOperationException();
		return key.hashCode();
	}

	public final void checkMutable() {
		if (!mutable) {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void clear() {
		checkMutable();
		super.clear();
	}

	/**
	 * The result is always a new, mutable instance, even when copying the frozen EMPTY map.
	 */
	public ImmutableLinkedHashMap<K, V> copy() {
		return isEmpty() ? new ImmutableLinkedHashMap<>() :
				new ImmutableLinkedHashMap<>(this);
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return isEmpty() ? Collections.emptySet() : super.entrySet();
	}

	/**
	 * Labeled breaks pick the result: break inner falls through to return true, and break outer
	 * skips to return false. The same object is equal at once. A size mismatch, a missing key or
	 * an unequal value gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Map)) {
			return false;
		}

		final Map other = (Map) o;

		outer:
		{
			inner:
			{
				if (this != other) {
					if (size() == other.size()) {
						for (Map.Entry<K, V> entry : entrySet()) {
							if (!other.containsKey(entry.getKey())) {
								break outer;
							}

							Object lhs = entry.getValue();
							Object rhs = other.get(entry.getKey());
							if (lhs instanceof byte[] && rhs instanceof byte[]) {
								if (!Arrays.equals((byte[]) lhs, (byte[]) rhs)) {
									break outer;
								}
							} else {
								if (!lhs.equals(rhs)) {
									break outer;
								}
							}
						}

						break inner;
					}

					break outer;
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		int result = 0;

		for (Map.Entry<K, V> entry : entrySet()) {
			// Summing per-entry key-XOR-value hashes makes the result independent of insertion
			// order, as equals also ignores order.
			result += hashOf(entry.getKey()) ^ hashOf(entry.getValue());
		}

		return result;
	}

	@Override
	public V put(K k, V v) {
		checkMutable();
		ProtoUtil.checkNotNull(k);
		if (v == null) {
			throw new NullPointerException();
		}
		return super.put(k, v);
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		checkMutable();

		// All keys and values are checked before any is inserted, so a null anywhere leaves the
		// map unchanged.
		for (K key : map.keySet()) {
			ProtoUtil.checkNotNull(key);
			ProtoUtil.checkNotNull(map.get(key));
		}

		super.putAll(map);
	}

	@Override
	public V remove(Object object) {
		checkMutable();
		return super.remove(object);
	}

	public ImmutableLinkedHashMap(Map<K, V> map) {
		super(map);
	}
}
