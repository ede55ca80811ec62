package unnamed;

/**
 * A part that a {@link ServiceBinding} is made from or stands for.
 */
public interface ModuleA {
}
