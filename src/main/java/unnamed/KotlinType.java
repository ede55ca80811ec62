package unnamed;

/**
 * A type of the Kotlin type system.
 */
public interface KotlinType {
}
