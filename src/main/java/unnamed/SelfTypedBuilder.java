/*
 * Adds a self-referencing type parameter S to BuilderBase for subclasses.
 */
package unnamed;

public abstract class SelfTypedBuilder<S extends SelfTypedBuilder<S>> extends BuilderBase<S> {
    public SelfTypedBuilder(FirstBuilderArg firstBuilderArg, SecondBuilderArg secondBuilderArg) {
        super(firstBuilderArg, secondBuilderArg);
    }
}
