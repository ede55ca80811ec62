/*
 * Stores an ordered list of string key/value pairs in two parallel arrays. The size field counts
 * the filled slots, and every slot at or above it is null. Keys made of a slash followed by at
 * least one character are internal. They stay in the arrays and are found by lookups, but size(),
 * iteration, asList, addAll and HTML output skip them. Lookups scan linearly by exact or
 * case-insensitive key. put replaces the first match, while add appends without checking, so
 * duplicates can build up until deduplicate removes them.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jsoup.SerializationException;

public class Attributes implements Iterable<Attribute>, Cloneable {
  /**
   * Shared zero-length array used as the initial backing store, so a new instance allocates
   * nothing until its first add.
   */
  public static final String[] EMPTY_STRINGS = new String[0];

  /**
   * Raw count of stored pairs, internal keys included; size() gives the visible count instead.
   */
  public int size = 0;
  public String[] keys = EMPTY_STRINGS;
  public String[] values = EMPTY_STRINGS;

  public static void removeAt(Attributes attributes, int index) {
    attributes.remove(index);
  }

  public static int getSize(Attributes attributes) {
    return attributes.size;
  }

  /**
   * Builds a key in the form isInternalKey treats as internal, e.g. "x" becomes "/x".
   */
  public static String withSlashPrefix(String s) {
    return "/" + s;
  }



  /**
   * Grows both arrays together so they keep equal lengths. The new length is at least minNewSize,
   * and at least twice the size once the arrays hold two or more slots. Example: length 0 with
   * minNewSize 1 gives 2; length 2, size 2, minNewSize 3 gives 4. Asking for less than size fails
   * the argument check.
   */
  public final void ensureCapacity(int minNewSize) {
    Checks.checkArg(minNewSize >= size);
    int curSize = keys.length;
    if (curSize >= minNewSize) {
      return;
    }

    int initialGrowthSize = curSize >= 2 ? size * 2 : 2;
    int newSize = minNewSize > initialGrowthSize ? minNewSize : initialGrowthSize;
    keys = copyOf(keys, newSize);
    values = copyOf(values, newSize);
  }


  public int indexOfKey(String key) {
    Checks.requireNonNull(key);

    for (int i = 0; i < size; i++) {
      if (key.equals(keys[i])) {
        return i;
      }
    }
    return -1;
  }


  /**
   * Returns the first match, so with "A" stored before "a", a lookup of "a" gives index 0.
   */
  public final int indexOfKeyIgnoreCase(String key) {
    Checks.requireNonNull(key);

    for (int i = 0; i < size; i++) {
      if (key.equalsIgnoreCase(keys[i])) {
        return i;
      }
    }
    return -1;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // The exact class test means a subclass instance never equals a plain Attributes.
    if (o == null || Attributes.class != o.getClass()) {
      return false;
    }
    Attributes that = (Attributes) o;

    if (size != that.size) {
      return false;
    }
    if (!Arrays.equals(keys, that.keys)) {
      return false;
    }
    return Arrays.equals(values, that.values);
  }

  /**
   * A lone "/" has length 1 and is not internal; a null key is never internal.
   */
  public final boolean isInternalKey(String key) {
    return key != null && key.length() > 1 && key.charAt(0) == '/';
  }

  @Override
  public int hashCode() {
    int result = size;
    result = 31 * result + Arrays.hashCode(keys);
    result = 31 * result + Arrays.hashCode(values);
    return result;
  }

  @Override
  public Iterator<Attribute> iterator() {
    return new Iterator<Attribute>() {
      int i = 0;

      @Override
      public boolean hasNext() {
        // Internal keys are skipped here rather than in next(), so next() relies on hasNext()
        // having been called first to land on a visible slot.
        while (i < size && isInternalKey(keys[i])) {
          i++;
        }

        return i < size;
      }

      @Override
      public Attribute next() {
        final Attribute attr = new Attribute(keys[i], values[i], Attributes.this);
        i++;
        return attr;
      }

      @Override
      public void remove() {
        // Steps i back before removing, because removal shifts the following pair into the slot
        // just returned; without the decrement the iterator would skip that pair.
        Attributes.this.removeAt(Attributes.this, --i);
      }
    };
  }

  public final void remove(int index) {
    Checks.checkState(index < size);
    // Example: with size 4, index 1 moves the pairs at 2 and 3 down to 1 and 2, then clears slot
    // 3.
    int shifted = size - index - 1;
    if (shifted > 0) {
      System.arraycopy(keys, index + 1, keys, index, shifted);
      System.arraycopy(values, index + 1, values, index, shifted);
    }
    size--;
    keys[size] = null; // release hold
    values[size] = null;
  }

  @SuppressWarnings("WeakerAccess")
  public int size() {
    // Counts only visible pairs, so the result can be smaller than the size field; each call is a
    // full scan.
    int s = 0;
    for (int i = 0; i < size; i++) {
      if (!isInternalKey(keys[i])) {
        s++;
      }
    }
    return s;
  }

  @Override
  public String toString() {
    // Writes through appendHtml into a pooled builder; release returns the built string, and the
    // IOException required by the Appendable contract is rethrown unchecked.
    StringBuilder builder = StringBuilderPool.acquire();
    try {
      appendHtml(builder, new OutputSettings("").syntax);
    } catch (IOException exception) {
      throw new SerializationException(exception);
    }
    return StringBuilderPool.release(builder);
  }

  /**
   * Pads with nulls when growing and truncates when shrinking; e.g. length 3 grown to 5 keeps 3
   * entries and adds 2 nulls.
   */
  public static String[] copyOf(String[] original, int length) {
    String[] copy = new String[length];
    int end = Math.min(original.length, length);
    System.arraycopy(original, 0, copy, 0, end);
    return copy;
  }

  @SuppressWarnings("WeakerAccess")
  public String getIgnoreCase(String key) {
    final int i = indexOfKeyIgnoreCase(key);

    // A missing key and a stored null value both give the empty string.
    return -1 != i ? emptyIfNull(values[i]) : "";
  }

  @Override
  public Attributes clone() {
    final Attributes clone;
    try {
      clone = (Attributes) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
    clone.size = size;
    // the clone keeps the current arrays; this instance takes trimmed copies
    keys = copyOf(keys, size);
    values = copyOf(values, size);
    return clone;
  }

  /**
   * Replaces only the first exact-case match, and internal keys are matched too.
   */
  public Attributes put(String key, String value) {
    Checks.requireNonNull(key);
    final int i = indexOfKey(key);
    if (i != -1) {
      values[i] = value;
    } else {
      add(key, value);
    }
    return this;
  }

  public String get(String key) {
    final int i = indexOfKey(key);
    return i == -1 ? "" : emptyIfNull(values[i]);
  }

  public boolean hasKey(String key) {
    return indexOfKey(key) != -1;
  }

  @SuppressWarnings("WeakerAccess")
  public List<Attribute> asList() {
    List<Attribute> list = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      if (isInternalKey(keys[i])) {
        continue;
      }
      Attribute attr = new Attribute(keys[i], values[i], this);
      list.add(attr);
    }
    return Collections.unmodifiableList(list);
  }

  /**
   * Appends without a duplicate check, so adding an existing key leaves two pairs with that key.
   */
  public Attributes add(String key, String value) {
    ensureCapacity(size + 1);
    keys[size] = key;
    values[size] = value;
    size++;
    return this;
  }

  /**
   * Values stored through this path are never null, and the attribute is re-owned by this
   * collection after the put.
   */
  public Attributes putAttribute(Attribute attribute) {
    Checks.requireNonNull(attribute);
    put(attribute.key, emptyIfNull(attribute.value));
    attribute.owner = this;
    return this;
  }

  public int deduplicate(AttributeQuery query) {
    if (size == 0) return 0;

    // When the query is not case-sensitive, keys differing only in case count as duplicates; the
    // first occurrence is kept and later ones are removed.
    final boolean preserve = query.caseSensitive;
    int dupes = 0;
    for (int i = 0; i < keys.length; i++) {
      for (int j = i + 1; j < keys.length; j++) {
        if (keys[j] == null) break; // keys.length doesn't shrink when removing, so re-test
        if ((!preserve && keys[i].equalsIgnoreCase(keys[j])) || (preserve && keys[i].equals(keys[j]))) {
          dupes++;
          remove(j);
          // remove shifted the next pair into slot j, so j steps back to test it.
          j--;
        }
      }
    }
    return dupes;
  }

  public void addAll(Attributes incoming) {
    // The early exit uses the visible count, so an incoming set holding only internal keys adds
    // nothing; the capacity reserve below uses the raw count.
    if (incoming.size() == 0) {
      return;
    }
    ensureCapacity(size + incoming.size);

    int i = 0;
    while (true) {
      while (i < Attributes.getSize(incoming) && incoming.isInternalKey(incoming.keys[i])) {
        i++;
      }
      if (i >= Attributes.getSize(incoming)) {
        return;
      }
      Attribute attribute = new Attribute(incoming.keys[i], incoming.values[i], incoming);
      i++;
      // putAttribute replaces a same-key pair instead of appending, and takes ownership of the
      // Attribute created with incoming as owner.
      putAttribute(attribute);
    }
  }

  public final void appendHtml(Appendable accum, OutputSettings.Syntax syntax) throws IOException {
    int sz = size;
    for (int i = 0; i < sz; i++) {
      if (isInternalKey(keys[i])) continue;
      final String key = keys[i];
      final String val = values[i];
      // Each pair is written as a space and the key, optionally followed by ="escaped value"; a
      // null value is escaped as empty.
      accum.append(' ').append(key);

      // the value is omitted when the attribute collapses
      if (!Attribute.shouldCollapse(key, val, syntax)) {
        accum.append("=\"");
        Entities.escape(accum, val == null ? "" : val, syntax, true, false, false);
        accum.append('"');
      }
    }
  }

  public static String emptyIfNull(String val) {
    return val == null ? "" : val;
  }
}
