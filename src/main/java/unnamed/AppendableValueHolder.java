package unnamed;

/** Holder for a specific value type. */
public class AppendableValueHolder<T> implements AppendableValue {

    public T value;

    public AppendableValueHolder(T value) {
        this.value = value;
    }

    /**
     * Appends whatever value holds now; the field is public and mutable.
     */
    @Override
    public void accept(ChainableAppender c) {
        c.append(this.value);
    }
}
