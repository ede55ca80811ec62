package unnamed;

/**
 * One call of a remote method on a channel, sending RequestT messages and receiving ResponseT.
 */
public abstract class ClientCall<RequestT, ResponseT> {
}
