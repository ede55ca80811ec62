package unnamed;

import java.util.ArrayDeque;

public class ArrayDequeFactory implements ObjectSupplier {
  /**
   * The context is not kept; every create call returns a new empty deque.
   */
  public ArrayDequeFactory(ViewContext context) {
  }

  @Override
  public Object create() {
    return new ArrayDeque<>();
  }
}
