package unnamed;

public interface Clock2 {

  class SystemClock2 implements Clock2 {
    /**
     * Returns the current time, in milliseconds.
     */
    public long getTime() {
      return System.currentTimeMillis();
    }
  }
}
