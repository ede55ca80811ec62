package unnamed;

/**
 * A request to the social graph API, told apart by identity while its bytes are counted.
 */
public class ResponseCallbacks {
}
