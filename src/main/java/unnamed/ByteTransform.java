package unnamed;

/**
 * A step in a chain of transforms; each step keeps a reference to the step before it.
 */
public abstract class ByteTransform {

    /**
     * Root of every chain: no parent, zero offset and zero length.
     */
    public static final ByteTransform IDENTITY = new FirstTransform(null, 0, 0);

    public final ByteTransform parent;

    public ByteTransform(ByteTransform parent) {
        this.parent = parent;
    }

    /**
     * Applies this step to the given bit array and bytes.
     */
    public abstract void apply(BitArray bitArray, byte[] bytes);

    /**
     * Creates a new {@link FirstTransform} step that follows this one.
     */
    public final ByteTransform thenFirst(int destOffset, int length) {
        // This step is never modified. Each call returns a new step pointing back here, so several
        // chains can branch from one shared step.
        return new FirstTransform(this, destOffset, length);
    }

    /**
     * Creates a new {@link SecondTransform} step that follows this one.
     */
    public final ByteTransform thenSecond(int srcOffset, int length) {
        return new SecondTransform(this, srcOffset, length);
    }
}
