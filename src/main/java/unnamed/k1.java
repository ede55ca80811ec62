package unnamed;

/**
 * A listener kept by an {@link l1}.
 */
public interface k1 {
}
