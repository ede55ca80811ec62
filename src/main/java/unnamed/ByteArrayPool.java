package unnamed;

/**
 * Pool for byte arrays.
 */
public class ByteArrayPool {

  public final BoundedByteArrayPool pool;
  public final b95<byte[]> releaser;

  public ByteArrayPool(r85 registry, ni5 params) {
    // Rejects params whose e field is not positive.
    AppUtils.checkArg(params.e > 0);
    pool = new BoundedByteArrayPool(registry, params, ji5.c());
    // A single shared releaser hands every acquired array back to the bounded pool.
    releaser = new b95<byte[]>() {
      @Override
      public void a(byte[] value) {
        pool.a(value);
      }
    };
  }

  /**
   * Gets a pooled byte array for the given size, handed back to the pool through the releaser.
   */
  public z85<byte[]> acquire(int size) {
    // The pooled array is wrapped together with the releaser, so the array goes back to the pool
    // when the wrapper releases it.
    return z85.a(pool.get(size), releaser);
  }


  public static class BoundedByteArrayPool extends bi5 {
    public BoundedByteArrayPool(
        r85 registry,
        ni5 params,
        oi5 statsTracker) {
      super(registry, params, statsTracker);
    }

    @Override
    public rh5<byte[]> g(int size) {
      return new ki5<>(size, c.e, 0);
    }
  }
}
