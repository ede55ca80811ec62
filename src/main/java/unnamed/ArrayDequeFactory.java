package unnamed;

import java.util.ArrayDeque;

public class ArrayDequeFactory implements ObjectSupplier {
  /**
   * The context is not kept; every construct call returns a new empty deque.
   */
  public ArrayDequeFactory(ViewContext context) {
  }

  @Override
  public Object construct() {
    return new ArrayDeque<>();
  }
}
