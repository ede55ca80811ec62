package unnamed;

/**
 * The answer of the log back end to one request.
 */
public abstract class ResponseBase {
}
