package unnamed;

/**
 * A part that the {@link ComponentOptions} of a content component are made of.
 */
public interface Component {
}
