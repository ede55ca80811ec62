/*
 * Component that, when constructed, takes the byte array pool from the module and builds a Session
 * from the module's pool 0.
 */
package unnamed;

public class DependencyHolder2 implements Component3 {

    public final ByteArrayPool sessionStore;
    public final Session sessionManager;

    public DependencyHolder2(Provider3 module) {
        sessionStore = module.getByteArrayPool();
        sessionManager = new Session(module.getPool(0));
    }
}
