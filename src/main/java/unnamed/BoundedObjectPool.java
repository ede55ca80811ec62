/*
 * A fixed-capacity stack pool: acquire pops the most recently released item, or returns null when
 * the pool is empty.
 */
package unnamed;

public class BoundedObjectPool<T> {

  public final Object[] items;
  public int size;

  public BoundedObjectPool(int maxSize) {
    if (maxSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    items = new Object[maxSize];
  }

  @SuppressWarnings("unchecked")
  public T acquire() {
    if (size > 0) {
      final int lastPooledIndex = size - 1;
      T instance = (T) items[lastPooledIndex];
      // Clears the slot so the pool no longer references the handed-out item.
      items[lastPooledIndex] = null;
      size = lastPooledIndex;
      return instance;
    }
    return null;
  }

  public boolean release(T instance) {
    if (size < items.length) {
      items[size] = instance;
      size++;
      return true;
    }
    return false;
  }

  /**
   * Stores items in order until the pool is full and silently drops the rest; with capacity 2 and
   * size 1, releasing three items keeps only the first.
   */
  public void releaseAll(T[] instances, int length) {
    if (length > instances.length){
      length = instances.length;
    }
    for (int i = 0; i < length; i++) {
      T instance = instances[i];
      if (size < items.length) {
        items[size] = instance;
        size++;
      }
    }
  }
}
