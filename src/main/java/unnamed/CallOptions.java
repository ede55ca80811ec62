package unnamed;

/**
 * The options a function call is sent with.
 */
public class CallOptions {
}
