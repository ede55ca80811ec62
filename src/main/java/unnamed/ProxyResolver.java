package unnamed;

/**
 * Decides whether, and through which proxy, a transport reaches its server.
 */
public interface ProxyResolver {
}
