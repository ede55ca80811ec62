package unnamed;

/**
 * Holds the built-ins module once it is set; {@link BuiltInsModuleSetter} sets it once only.
 */
public class BuiltInsHolder {
    public BuiltInsModule builtInsModule;
}
