/*
 * Builds a chain in mode 1 with three interceptors in order: secondary(2), primary, secondary(1).
 */
package unnamed;

public class DefaultInterceptors extends ChainBase {
    public DefaultInterceptors() {
        setMode(1);
        add(new SecondaryInterceptor(2));
        add(new PrimaryInterceptor());
        add(new SecondaryInterceptor(1));
    }
}
