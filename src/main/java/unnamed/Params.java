package unnamed;

/**
 * Parameters handed to a {@link ParamHolder}.
 */
public interface Params {
}
