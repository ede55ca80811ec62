package unnamed;

/**
 * Marks a module object, such as {@link ModuleSingleton}.
 */
public interface ModuleMarker {
}
