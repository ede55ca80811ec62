package unnamed;

/** A request a RequestHandler handles (ForwardingCallback pairs two of them). */
public abstract class Request {
}
