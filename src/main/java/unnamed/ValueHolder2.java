package unnamed;

/** Holder for a specific value type. */
public class ValueHolder2<T> implements AppendableValue {

    public T value;

    public ValueHolder2(T value) {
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
