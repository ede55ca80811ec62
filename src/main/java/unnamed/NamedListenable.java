/*
 * Declares something with a name that accepts a ParamBinder through bind.
 */
package unnamed;

public interface NamedListenable {
    String getName();
    void bind(ParamBinder binder);
}
