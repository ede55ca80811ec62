/*
 * Exposes a single shared ModuleMarker instance through the INSTANCE constant.
 */
package unnamed;

public class ModuleSingleton implements ModuleMarker {
    public static final ModuleSingleton INSTANCE = new ModuleSingleton();
}
