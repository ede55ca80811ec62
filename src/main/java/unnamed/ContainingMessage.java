package unnamed;

/**
 * A message that a {@link GeneratedExtension} extends.
 */
public interface ContainingMessage {
}
