/*
 * Binding2 implementation with no state; its constructor takes two modules and stores neither.
 */
package unnamed;

public class ServiceBinding implements Binding2 {

    public ServiceBinding(ModuleA moduleA, ModuleB moduleB) {
    }
}
