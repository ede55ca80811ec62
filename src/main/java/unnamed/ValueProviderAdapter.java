package unnamed;

/**
 * Provides the value held by the state of a {@link StateHolder}.
 */
public class ValueProviderAdapter extends ValueProvider {

  public final StateHolder mHolder;

  public ValueProviderAdapter(StateHolder holder) {
    super();
    mHolder = holder;
  }

  @Override
  public Object getValue() {
    // The holder's state is read on every call, so the current value is returned rather than one
    // captured earlier.
    return mHolder.state.value;
  }
}
