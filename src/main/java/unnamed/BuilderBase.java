package unnamed;

/**
 * Base of the builders that return their own type.
 */
public abstract class BuilderBase<S extends BuilderBase<S>> {
    public final FirstBuilderArg firstArg;
    public final SecondBuilderArg secondArg;

    public BuilderBase(FirstBuilderArg firstArg, SecondBuilderArg secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
